/*
 * Static wrappers that fetch app configuration through the SDK's HTTP layer. Each method builds
 * parameters with BParamsBuilder, points them at a Urls constant, and passes them to HttpUtils
 * with the response class to parse into and the caller's listener, which receives the result.
 * Every request is a POST except requestBackupDomain, which sends a GET to an address the caller
 * supplies. The class keeps no state, so calls can be made in any order and repeated freely.
 */
package io.bhex.sdk.config;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.config.bean.ConfigBean;
import io.bhex.sdk.config.bean.IndexConfigBean;
import io.bhex.sdk.config.bean.IndexMudulesResponse;
import io.bhex.sdk.config.bean.KycCardTypeResponse;
import io.bhex.sdk.config.bean.KycInfoConfigResponse;
import io.bhex.sdk.config.bean.LanguageListResponse;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.config.bean.TokenBriefIntroductionBean;
import io.bhex.sdk.finance.bean.StakingConfigResponse;
import io.bhex.sdk.utils.bean.IndexWarningConfigResponse;
import io.bhex.sdk.utils.bean.MarginConfigResponse;

public class ConfigApi {

    /**
     * 获取App所有配置信息
     *
     * @param listener
     */
    public static void getConfig(SimpleResponseListener<ConfigBean> listener) {
        // Only the URL is sent, with no parameters, and the whole reply is parsed as one
        // ConfigBean.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_BASIC_CONFIG_URL)
                .build();
        HttpUtils.getInstance().request(postParams, ConfigBean.class, listener);
    }

    public static void getCustomKV(
            String customKeys,
            SimpleResponseListener<KycInfoConfigResponse> listener) {
        // The four getCustomKV methods post the same custom_keys value to the same endpoint and
        // differ only in the class the reply is parsed into. The keys passed must therefore ask
        // for data shaped like that class; here that is KycInfoConfigResponse.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_BASIC_CUSTOM_KV_URL)
                .addParam("custom_keys", customKeys)
                .build();
        HttpUtils.getInstance().request(postParams, KycInfoConfigResponse.class, listener);
    }

    public static void getCustomKVIndexWarningConfig(
            String customKeys,
            SimpleResponseListener<IndexWarningConfigResponse> listener) {
        // This is the same request as getCustomKV, with the reply read as
        // IndexWarningConfigResponse.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_BASIC_CUSTOM_KV_URL)
                .addParam("custom_keys", customKeys)
                .build();
        HttpUtils.getInstance().request(postParams, IndexWarningConfigResponse.class, listener);
    }


    public static void getCustomKVMarginConfig(
            String customKeys,
            SimpleResponseListener<MarginConfigResponse> listener) {
        // This is the same request as getCustomKV, with the reply read as MarginConfigResponse.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_BASIC_CUSTOM_KV_URL)
                .addParam("custom_keys", customKeys)
                .build();
        HttpUtils.getInstance().request(postParams, MarginConfigResponse.class, listener);
    }

    public static void getCustomKVStakingConfig(
            String customKeys,
            SimpleResponseListener<StakingConfigResponse> listener) {
        // This is the same request as getCustomKV, with the reply read as StakingConfigResponse.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_BASIC_CUSTOM_KV_URL)
                .addParam("custom_keys", customKeys)
                .build();
        HttpUtils.getInstance().request(postParams, StakingConfigResponse.class, listener);
    }


    public static void getFunctionConfig(SimpleResponseListener<ConfigBean> listener) {
        // The reply is parsed into ConfigBean, as in getConfig, but it comes from the
        // functions-config endpoint rather than the full config one.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_BASIC_FUNCTIONS_CONFIG_URL)
                .build();
        HttpUtils.getInstance().request(postParams, ConfigBean.class, listener);
    }

    /**
     * 获取证件类型
     *
     * @param listener
     */
    public static void getIdCardTypes(SimpleResponseListener<KycCardTypeResponse> listener) {
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_BASIC_ID_CARD_TYPE_URL)
                .build();
        HttpUtils.getInstance().request(postParams, KycCardTypeResponse.class, listener);
    }

    /**
     * 首页营销数据配置接口地址
     *
     * @param listener
     */
    public static void getIndexConfig(SimpleResponseListener<IndexConfigBean> listener) {
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_INDEX_CONFIG_URL)
                .build();
        HttpUtils.getInstance().request(postParams, IndexConfigBean.class, listener);
    }


    /**
     * 首页模块配置接口地址
     *
     * @param listener
     */
    public static void getIndexModules(
            String moduleTypes,
            int lightModel,
            SimpleResponseListener<IndexMudulesResponse> listener) {
        // moduleTypes goes as one string and lightModel as an int. The reply is parsed into
        // IndexMudulesResponse, whose lists type1 to type4 hold the returned modules.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_INDEX_MODULES_URL)
                // 需要的模块类型
                .addParam("moduleTypes", moduleTypes)
                // 是不是精简模式
                .addParam("lightModel", lightModel)
                .build();
        HttpUtils.getInstance().request(postParams, IndexMudulesResponse.class, listener);
    }


    /**
     * 获取配置语言列表
     *
     * @param listener
     */
    public static void getLanguage(SimpleResponseListener<LanguageListResponse> listener) {
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_COMMON_LANGUAGE_LIST_URL)
                .build();
        HttpUtils.getInstance().request(postParams, LanguageListResponse.class, listener);
    }

    /**
     * 分享配置
     *
     * @param listener
     */
    public static void getShareConfig(SimpleResponseListener<ShareConfigBean> listener) {
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_SHARE_CONFIG_URL)
                .build();
        HttpUtils.getInstance().request(postParams, ShareConfigBean.class, listener);
    }

    public static void getTokenInfo(String tokenId, SimpleResponseListener<TokenBriefIntroductionBean> listener) {
        // token_id picks which token's details come back in TokenBriefIntroductionBean.
        PostParams postParams = BParamsBuilder.post()
                .url(Urls.API_TOKEN_BRIEF_INTRODUCTION_URL)
                .addParam("token_id", tokenId)
                .build();
        HttpUtils.getInstance().request(postParams, TokenBriefIntroductionBean.class, listener);
    }

    /**
     * 备用域名获取
     *
     * @param domain
     * @param listener
     */
    public static void requestBackupDomain(String domain, SimpleResponseListener<BackupDomainResponse> listener) {
        // domain is used as the whole request URL, so the caller must pass a complete address. No
        // parameters are added to the GET.
        GetParams getParams = BParamsBuilder.get()
                .url(domain)
                .build();

        HttpUtils.getInstance().request(getParams, BackupDomainResponse.class, listener);
    }
}
