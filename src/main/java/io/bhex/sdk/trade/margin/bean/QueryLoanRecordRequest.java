/*
 * Loan-record query filter with public fields; limit and status read 0 unless assigned.
 */
package io.bhex.sdk.trade.margin.bean;

public class QueryLoanRecordRequest {

    public String token_id;
    public String loan_id;
    public String account_id;
    public int limit;
    public int status;
    public String from_loan_id;

}
