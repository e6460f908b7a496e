package io.bhex.sdk.captain.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

//解锁（释放）记录
public class ReleaseHistoryResponse extends BaseResponse {

    /**
     * Null when the reply has no rows; the next page's fromId is the id of its last row.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    /**
     * One release: its amount of tokenId, on the day time (yyyyMMdd).
     */
    public static class ArrayBean {
        private String id;
        private String tokenId;
        private String releaseAmount;
        /**
         * Eight digits with day precision only; parse it with yyyyMMdd, not as a timestamp.
         */
        private String time;

        public String getId() {
            return id;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getReleaseAmount() {
            return releaseAmount;
        }

        public String getTime() {
            return time;
        }
    }
}
