/*
 * Repay-record query filter with public fields; limit reads 0 unless assigned.
 */
package io.bhex.sdk.trade.margin.bean;

public class QueryRepayRecordRequest {

    public String account_id;
    public String end_repay_id;
    public String loan_order_id;
    public String token_id;
    public int limit;
    public String from_repay_id;

}
