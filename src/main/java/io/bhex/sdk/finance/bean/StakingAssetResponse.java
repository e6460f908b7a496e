/*
 * Groups staking assets: overall btcValue and usdtValue totals as text, and a list of
 * AssetInfoListBean groups, each tagging a list of StakingAssetsBean with an int type.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class StakingAssetResponse extends BaseResponse {


    private String btcValue;
    private String usdtValue;
    /**
     * Null until set, and the getter returns this same list. The two values above are Strings, so
     * no sum of the entries is computed here or checked against them.
     */
    private List<AssetInfoListBean> assetInfoList;

    public List<AssetInfoListBean> getAssetInfoList() {
        return assetInfoList;
    }

    public String getBtcValue() {
        return btcValue;
    }

    public String getUsdtValue() {
        return usdtValue;
    }

    public void setAssetInfoList(List<AssetInfoListBean> assetInfoList) {
        this.assetInfoList = assetInfoList;
    }

    public void setBtcValue(String btcValue) {
        this.btcValue = btcValue;
    }

    public void setUsdtValue(String usdtValue) {
        this.usdtValue = usdtValue;
    }

    public static class AssetInfoListBean {

        private int type;
        private List<StakingAssetsBean> assets;

        public List<StakingAssetsBean> getAssets() {
            return assets;
        }

        public int getType() {
            return type;
        }

        public void setAssets(List<StakingAssetsBean> assets) {
            this.assets = assets;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
