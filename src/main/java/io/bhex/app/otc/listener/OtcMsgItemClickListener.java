/*
 * Callback asking the host to upload proof for the given order, given the view that triggered it.
 */
package io.bhex.app.otc.listener;

import android.view.View;

import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

/**
 * 列表点击统一接口
 */
public interface OtcMsgItemClickListener {

    void uploadProof(View view, OtcOrderInfoResponse orderInfoData);
}
