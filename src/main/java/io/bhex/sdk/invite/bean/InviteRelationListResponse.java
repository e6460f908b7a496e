package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * One page of invited users; null when the server sends no list.
 */
public class InviteRelationListResponse extends BaseResponse {

    /**
     * May be null rather than empty; check before iterating or showing a count.
     */
    private List<InvitationRelationBean> data;

    public List<InvitationRelationBean> getData() {
        return data;
    }
}
