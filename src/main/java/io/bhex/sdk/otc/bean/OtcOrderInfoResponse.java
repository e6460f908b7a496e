package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * An order as its viewer sees it: side 0 the viewer buys, 1 sells; status 10 waiting for
 * payment, 20 paid (waiting for release), 30 in appeal, 40 cancelled, 50 completed. target* is
 * the other trader; transferLastSeconds the time left to pay, appealLastSeconds the time left
 * before an appeal may be raised; paymentTermList the seller's channels to pay to.
 */
public class OtcOrderInfoResponse extends BaseResponse {

    private String id;
    /**
     * side is relative to the viewer, so the same order reads 0 for its buyer and 1 for its
     * seller.
     */
    private int side;
    private int status;
    private String tokenName;
    private String currencyId;
    private String price;
    private String quantity;
    private String amount;
    private long createDate;
    private String nickName;
    private String targetNickName;
    private String targetAccountId;
    /**
     * The field name must match the server's key, spelling included, or the value will not be
     * parsed.
     */
    private String targetConnectInfomation;
    private int recentOrderNum;
    private String recentExecuteRate;
    /**
     * Seconds as a string; parse before counting down, e.g. "900" is 15 minutes.
     */
    private String transferLastSeconds;
    /**
     * Also seconds as a string; while it is above 0 no appeal may be raised.
     */
    private String appealLastSeconds;
    /**
     * The seller's channels; for a buyer at status 10 these are where to pay. May be null.
     */
    private List<OtcPaymentChannelBean> paymentTermList;

    public String getId() {
        return id;
    }

    public int getSide() {
        return side;
    }

    public int getStatus() {
        return status;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public String getTargetConnectInfomation() {
        return targetConnectInfomation;
    }

    public int getRecentOrderNum() {
        return recentOrderNum;
    }

    public String getRecentExecuteRate() {
        return recentExecuteRate;
    }

    public String getTransferLastSeconds() {
        return transferLastSeconds;
    }

    public String getAppealLastSeconds() {
        return appealLastSeconds;
    }

    public List<OtcPaymentChannelBean> getPaymentTermList() {
        return paymentTermList;
    }
}
