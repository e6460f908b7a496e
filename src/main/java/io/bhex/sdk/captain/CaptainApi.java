package io.bhex.sdk.captain;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.captain.bean.ActivityAssetListResponse;
import io.bhex.sdk.captain.bean.CaptainApplyStatusResponse;
import io.bhex.sdk.captain.bean.CaptainExitStatusResponse;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;
import io.bhex.sdk.captain.bean.CaptainKpiListListResponse;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;
import io.bhex.sdk.captain.bean.PartnerRepurchaseRecordResponse;
import io.bhex.sdk.captain.bean.ReleaseHistoryResponse;
import io.bhex.sdk.captain.bean.ReleasePlanListResponse;
import io.bhex.sdk.captain.bean.UnderWeightRecordResponse;
import io.bhex.baselib.network.response.ResultResponse;

/**
 * The captain (partner) program endpoints. Every call is a POST through the shared HttpUtils;
 * the paged lists take the id of the last row already shown as fromId ("" for the first page).
 */
public class CaptainApi {

    /**
     * Rows a page of the lists whose callers take a shorter page as the last one.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 队长信息: profile, totals, tool links and the apply and quit statuses.
     */
    public static void getCaptainInfo(SimpleResponseListener<CaptainInfoResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_INFO)
                .build();
        HttpUtils.getInstance().request(params, CaptainInfoResponse.class, listener);
    }

    /**
     * 申请成为队长, with a WeChat and a Telegram contact (either may be empty); the answer is the
     * application's status.
     */
    public static void applyCaptain(String wechat, String telegram, SimpleResponseListener<CaptainApplyStatusResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_APPLY)
                .addParam("wechat", wechat)
                .addParam("telegram", telegram)
                .build();
        HttpUtils.getInstance().request(params, CaptainApplyStatusResponse.class, listener);
    }

    /**
     * Only the application's status, without the rest of getCaptainInfo.
     */
    public static void getCaptainApplyStatus(SimpleResponseListener<CaptainApplyStatusResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_APPLY_STATUS)
                .build();
        HttpUtils.getInstance().request(params, CaptainApplyStatusResponse.class, listener);
    }

    /**
     * 申请退出队长计划.
     */
    public static void exitCaptain(SimpleResponseListener<CaptainExitStatusResponse> listener) {
        // The answer is the status of the quit request.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_QUIT)
                .build();
        HttpUtils.getInstance().request(params, CaptainExitStatusResponse.class, listener);
    }

    /**
     * 复购奖励列表.
     */
    public static void getCaptainRepurchaseList(String fromId, int limit, SimpleResponseListener<CaptainRepurchaseListResponse> listener) {
        // Unlike the other lists, the caller picks the page size, so a caller that stops on a
        // short page must compare against its own limit.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_REPURCHASE_LIST)
                .addParam("fromId", fromId)
                .addParam("limit", limit)
                .build();
        HttpUtils.getInstance().request(params, CaptainRepurchaseListResponse.class, listener);
    }

    /**
     * KPI流水.
     */
    public static void getHobbitKpiList(String fromId, SimpleResponseListener<CaptainKpiListListResponse> listener) {
        // fromId is the id of a row from this same list; an id from another list does not page it.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_KPI_LIST)
                .addParam("fromId", fromId)
                .addParam("limit", PAGE_SIZE)
                .build();
        HttpUtils.getInstance().request(params, CaptainKpiListListResponse.class, listener);
    }

    /**
     * 释放方案 of one repurchase reward.
     */
    public static void getHobbitReleasePlanList(String rewardId, SimpleResponseListener<ReleasePlanListResponse> listener) {
        // Not paged: a reward's plan comes whole. rewardId is the id of a row of
        // getCaptainRepurchaseList.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_RELEASE_PLAN)
                .addParam("id", rewardId)
                .build();
        HttpUtils.getInstance().request(params, ReleasePlanListResponse.class, listener);
    }

    /**
     * 解锁记录 of the activity account.
     */
    public static void getHobbitReleaseHistory(String fromId, SimpleResponseListener<ReleaseHistoryResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_RELEASE_HISTORY)
                .addParam("fromId", fromId)
                .addParam("limit", PAGE_SIZE)
                .build();
        HttpUtils.getInstance().request(params, ReleaseHistoryResponse.class, listener);
    }

    /**
     * 合伙人加仓记录 (the activity account's reward records).
     */
    public static void getHobbitPartnerRepurchaseRecord(String fromId, SimpleResponseListener<PartnerRepurchaseRecordResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_PARTNER_REPURCHASE_RECORDS)
                .addParam("fromId", fromId)
                .addParam("limit", PAGE_SIZE)
                .build();
        HttpUtils.getInstance().request(params, PartnerRepurchaseRecordResponse.class, listener);
    }

    /**
     * 活动账户 balances: available, locked and what can be reduced (underweighted) of each token.
     */
    public static void getUnderWeightAvail(SimpleResponseListener<ActivityAssetListResponse> listener) {
        // Named for the amount that can be reduced, though the reply carries all of the activity
        // account's balances.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_ACTIVITY_ASSET)
                .build();
        HttpUtils.getInstance().request(params, ActivityAssetListResponse.class, listener);
    }

    /**
     * 减仓: asks to reduce amount of HBC.
     */
    public static void doUnderWeight(String amount, SimpleResponseListener<ResultResponse> listener) {
        // amount is sent as the string given, so no floating-point rounding happens on the way.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_UNDERWEIGHT)
                .addParam("amount", amount)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * 减仓记录: one page of the user's reduction requests, older than fromId.
     */
    public static void getUnderWeightRecords(String fromId, SimpleResponseListener<UnderWeightRecordResponse> listener) {
        // Each row's status tells whether its request is still being processed; see
        // UnderWeightRecordResponse.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_CAPTAIN_UNDERWEIGHT_RECORDS)
                .addParam("fromId", fromId)
                .addParam("limit", PAGE_SIZE)
                .build();
        HttpUtils.getInstance().request(params, UnderWeightRecordResponse.class, listener);
    }
}
