/*
 * Static entry points for the invitation features. Each method builds a POST request with
 * BParamsBuilder for one endpoint in Urls, adds any paging arguments as form parameters, and hands
 * the request to the shared HttpUtils instance along with the response class to bind the reply to.
 * Nothing is returned and no state is kept between calls, so every outcome reaches the caller only
 * through the supplied listener. The methods are independent of one another and can be called in
 * any order.
 */
package io.bhex.sdk.invite;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.Urls;
import io.bhex.sdk.invite.bean.FriendRegInfoResponse;
import io.bhex.sdk.invite.bean.InviteLederInfoResponse;
import io.bhex.sdk.invite.bean.InviteRelationListResponse;
import io.bhex.sdk.invite.bean.InviteResponse;
import io.bhex.sdk.invite.bean.InviteRewardListResponse;
import io.bhex.sdk.invite.bean.LeaderRewardListResponse;

public class InviteApi {

    /**
     * Targets the original share-poster endpoint. inviteShareInfo below binds the same
     * InviteResponse class but posts to the newer endpoint, so both calls deliver the same shape.
     */
    public static void invite(SimpleResponseListener<InviteResponse> listener) {
        PostParams params = BParamsBuilder
                .post()
                .url(Urls.API_INVITATION_SHARE_POSTER)
                .build();
        HttpUtils.getInstance()
                .request(params, InviteResponse.class, listener);
    }

    public static void inviteShareInfo(SimpleResponseListener<InviteResponse> listener) {
        PostParams params = BParamsBuilder
                .post()
                .url(Urls.API_INVITATION_SHARE_POSTER_NEW)
                .build();
        HttpUtils.getInstance()
                .request(params, InviteResponse.class, listener);
    }

    /**
     * 获取邀请信息
     * @param listener
     */
    public static void getInviteInfo(SimpleResponseListener<FriendRegInfoResponse> listener) {
        PostParams params = BParamsBuilder
                .post()
                .url(Urls.API_INVITATION_INFO)
                .build();
        HttpUtils.getInstance().request(params, FriendRegInfoResponse.class, listener);
    }

    /**
     * 获取直推团队信息
     * @param inviteLeader
     * @param fromId
     * @param limit
     * @param listener
     */
    public static void getInviteRelationList(boolean inviteLeader, String fromId, int limit,
                                             SimpleResponseListener<InviteRelationListResponse> listener) {
        PostParams params = BParamsBuilder
                .post()
                .url(Urls.API_INVITATION_RELATION_LIST)
                .addParam("from_id", fromId)
                .addParam("limit", limit)
                .addParam("invite_leader", inviteLeader)
                .build();
                HttpUtils.getInstance().request(params, InviteRelationListResponse.class, listener);
    }

    /**
     * 获取邀请返佣信息
     * @param beforeId
     * @param limit
     * @param listener
     */
    public static void getInviteRewardList(String beforeId, int limit, SimpleResponseListener<InviteRewardListResponse> listener) {
        PostParams params = BParamsBuilder
                .post()
                .url(Urls.API_INVITATION_REWARD_LIST)
                .addParam("beforeId", beforeId)
                .addParam("limit", limit)
                .build();
        HttpUtils.getInstance().request(params, InviteRewardListResponse.class, listener);
    }

    /**
     * 获取盟主信息
     * @param listener
     */
    public static void getLeaderInviteInfo(SimpleResponseListener<InviteLederInfoResponse> listener) {
        PostParams params = BParamsBuilder
                .post()
                .url(Urls.API_INVITATION_LEADER_INFO)
                .build();
        HttpUtils.getInstance().request(params, InviteLederInfoResponse.class, listener);
    }

    /**
     * 获取队长复购信息
     * @param fromId
     * @param limit
     * @param listener
     */
    public static void getLeaderRewardList(String fromId, int limit, SimpleResponseListener<LeaderRewardListResponse> listener) {
        PostParams params = BParamsBuilder
                .post()
                .url(Urls.API_CAPTAIN_REPURCHASE_LIST)
                .addParam("fromId", fromId)
                .addParam("limit", limit)
                .build();
        HttpUtils.getInstance().request(params, LeaderRewardListResponse.class, listener);
    }


}
