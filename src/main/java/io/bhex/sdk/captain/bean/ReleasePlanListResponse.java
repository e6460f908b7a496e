/*
 * Describes one token release plan, with plan-wide amounts and ids at the top level and a list of
 * unlock entries in unlockInfoList. Amounts, ids and times are Strings, while each entry's status
 * and type are ints with the codes noted on those fields. The class only stores values; it never
 * checks that total, lastAmount and releaseAmount agree or that entry amounts add up.
 */
package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

//获取释放计划
//备注：总量和未释放数量
public class ReleasePlanListResponse extends BaseResponse {


    /**
     * id : 1
     * userId : 1
     * tokenId : BHK
     * time : 1557288035000
     * lastAmount : 5000
     * releaseAmount : 2000
     * total : 10000
     * unlockInfoList : [{"total":"一期的数量","number":"1","rate":"5","status":"2","tokenId":"1","time":"-1","type":1,"recordId":"1","releaseAmount":2100}]
     * activeAccountId : 11242123
     */

    private String id;
    private String userId;
    private String tokenId;
    /**
     * A String, so callers must parse it before treating it as a time.
     */
    private String time;
    private String lastAmount;//剩余数量
    /**
     * Plain text with no link to the entry list; this class does not sum the entry releaseAmount
     * values.
     */
    private String releaseAmount;//当前可释放数量
    private String total;//总量
    /**
     * Null when absent; the getter returns the stored list itself, so edits made through it affect
     * this object.
     */
    private List<UnlockInfoListBean> unlockInfoList;
    /**
     * Two account ids are kept side by side; accountId and activeAccountId are set and read
     * separately, and neither is derived from the other.
     */
    private String accountId;
    private String activeAccountId; //资产账户

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getActiveAccountId() {
        return activeAccountId;
    }

    public void setActiveAccountId(String activeAccountId) {
        this.activeAccountId = activeAccountId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLastAmount() {
        return lastAmount;
    }

    public void setLastAmount(String lastAmount) {
        this.lastAmount = lastAmount;
    }

    public String getReleaseAmount() {
        return releaseAmount;
    }

    public void setReleaseAmount(String releaseAmount) {
        this.releaseAmount = releaseAmount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    public List<UnlockInfoListBean> getUnlockInfoList() {
        return unlockInfoList;
    }

    public void setUnlockInfoList(List<UnlockInfoListBean> unlockInfoList) {
        this.unlockInfoList = unlockInfoList;
    }



    /**
     * One entry of unlockInfoList, keeping two separate int codes, status and type, each of which
     * defaults to 0 when unset.
     */
    public static class UnlockInfoListBean {
        /**
         * total : 一期的数量
         * number : 1
         * rate : 5
         * status : 2
         * tokenId : 1
         * time : -1
         * type : 1
         * recordId : 1
         * releaseAmount : 2100
         */

        private String total;
        private String number;
        /**
         * Kept as text; this class applies no scaling or percent conversion.
         */
        private String rate;
        /**
         * An unset value reads as 0, which matches none of the three listed codes.
         */
        private int status;//1 准备中 2进行中 3已完成
        private String tokenId;
        /**
         * A String, so any special value must be compared as text, not as a number.
         */
        private String time;
        /**
         * Unlike status, 0 is a listed code here, so an unset type cannot be told apart from that
         * state.
         */
        private int type;//0 未生效  1 生效中 2 已完成
        private String recordId;
        /**
         * Per-entry amount as a String, separate from the plan-level releaseAmount above.
         */
        private String releaseAmount;//释放数量

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getReleaseAmount() {
            return releaseAmount;
        }

        public void setReleaseAmount(String releaseAmount) {
            this.releaseAmount = releaseAmount;
        }
    }
}
