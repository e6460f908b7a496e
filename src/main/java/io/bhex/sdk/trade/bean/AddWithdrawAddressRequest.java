package io.bhex.sdk.trade.bean;

/**
 * A withdrawal address to add for a token: the address (with its tag, address_ext, where the
 * chain needs one), the user's remark, the chain type and the second verification.
 */
public class AddWithdrawAddressRequest {

    /**
     * A plain carrier with no checks. address_ext stays null when the chain needs no tag.
     */
    public String tokenId;
    public String chainType;
    public String address;
    public String address_ext;
    public String addressRemark;
    public TwoVerifyBean verifyBean;
}
