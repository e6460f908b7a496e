/*
 * Holds one margin account's summary figures, each as a String: loan, margin, occupied margin and
 * total amounts, plus the same four again with a usdt prefix. No value is computed here; the class
 * only stores what its setters receive and returns it unchanged, and any field never set reads as
 * null.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginAllPositionResponse extends BaseResponse {

    /**
     * accountId and orgId say whose figures these are; being Strings, they compare by equals, not
     * ==.
     */
    private String accountId;
    private String loanAmount;
    private String marginAmount;
    private String occupyMargin;
    private String orgId;
    private String total;
    /**
     * The usdt-prefixed fields pair one-to-one with loanAmount, marginAmount, occupyMargin and
     * total above; nothing here checks that the two sets agree.
     */
    private String usdtLoanAmount;
    private String usdtMarginAmount;
    private String usdtOccupyMargin;
    private String usdtTotal;

    public String getAccountId() {
        return accountId;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getMarginAmount() {
        return marginAmount;
    }

    public String getOccupyMargin() {
        return occupyMargin;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getTotal() {
        return total;
    }

    public String getUsdtLoanAmount() {
        return usdtLoanAmount;
    }

    public String getUsdtMarginAmount() {
        return usdtMarginAmount;
    }

    public String getUsdtOccupyMargin() {
        return usdtOccupyMargin;
    }

    public String getUsdtTotal() {
        return usdtTotal;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setMarginAmount(String marginAmount) {
        this.marginAmount = marginAmount;
    }

    public void setOccupyMargin(String occupyMargin) {
        this.occupyMargin = occupyMargin;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsdtLoanAmount(String usdtLoanAmount) {
        this.usdtLoanAmount = usdtLoanAmount;
    }

    public void setUsdtMarginAmount(String usdtMarginAmount) {
        this.usdtMarginAmount = usdtMarginAmount;
    }

    public void setUsdtOccupyMargin(String usdtOccupyMargin) {
        this.usdtOccupyMargin = usdtOccupyMargin;
    }

    public void setUsdtTotal(String usdtTotal) {
        this.usdtTotal = usdtTotal;
    }
}
