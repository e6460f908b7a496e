/*
 * Socket message whose public data field carries a MarginSafetyResponse.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

public class MarginSafetySocketResponse extends WebSocketBaseBean {
    public MarginSafetyResponse data;
}
