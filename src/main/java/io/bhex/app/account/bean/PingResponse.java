/*
 * Network response that carries a pong string and a long send time on top of the fields its
 * BaseResponse parent provides.
 */
package io.bhex.app.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class PingResponse extends BaseResponse {

    private String pong;
    private long sendTime;

    public String getPong() {
        return pong;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setPong(String pong) {
        this.pong = pong;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
