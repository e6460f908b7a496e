/*
 * Wraps a pushed socket message whose public data field holds the same per-token entries as
 * MarginAccountAssetResponse.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

import java.util.List;

public class MarginAssetListSocketResponse extends WebSocketBaseBean {
    public List<MarginAccountAssetResponse.DataBean> data;
}
