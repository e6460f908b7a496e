package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The user's OTC profile: the nickname traders see, whether a fund password and identity
 * verification are in place, and tradeFlag (1: orders need no fund password).
 */
public class OtcUserInfo extends BaseResponse {

    private String nickName;
    /**
     * false means no fund password is set yet, so none can be asked for an order.
     */
    private boolean bindTradePwd;
    private boolean verifyFlag;
    /**
     * Check tradeFlag before asking for a fund password: 1 lets createOrder go without tradePwd.
     */
    private int tradeFlag;

    public String getNickName() {
        return nickName;
    }

    public boolean isBindTradePwd() {
        return bindTradePwd;
    }

    public boolean isVerifyFlag() {
        return verifyFlag;
    }

    public int getTradeFlag() {
        return tradeFlag;
    }
}
