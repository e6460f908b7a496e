package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * A way to receive payment: paymentType 0 bank card (bankName is the bank's id in the OTC
 * config), 1 Alipay, 2 WeChat (qrcode: the path of its QR code image); visible 0 shows it to
 * buyers.
 */
public class OtcPaymentChannelBean extends BaseResponse {

    private String id;
    private int paymentType;
    private String realName;
    private String accountNo;
    /**
     * Holds the bank's id, not a readable name; look it up in OtcConfigResponse.getBank().
     */
    private String bankName;
    private String qrcode;
    /**
     * An int here, though setReceiptChannel takes visible as a String; 0 means buyers see it.
     */
    private int visible;

    public String getId() {
        return id;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getRealName() {
        return realName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getVisible() {
        return visible;
    }
}
