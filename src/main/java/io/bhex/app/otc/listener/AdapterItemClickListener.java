/*
 * Callback receiving a clicked view together with its item as an untyped object.
 */
package io.bhex.app.otc.listener;

import android.view.View;

/**
 * 列表点击统一接口
 */
public interface AdapterItemClickListener {

    void onClick(View view, Object object);
}
