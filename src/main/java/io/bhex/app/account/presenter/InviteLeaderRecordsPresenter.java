/*
 * Loads a paged list of invitation relations for the view: the first page when the UI is bound,
 * and further pages on request. Paging sends the invite id of the last entry held and asks for 20
 * entries, and a response with fewer than 20 ends the list. A first-page load replaces the stored
 * list and a load more appends to it.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.invite.InviteApi;
import io.bhex.sdk.invite.bean.InvitationRelationBean;
import io.bhex.sdk.invite.bean.InviteRelationListResponse;

import java.util.ArrayList;
import java.util.List;

public class InviteLeaderRecordsPresenter extends BaseFragmentPresenter<InviteLeaderRecordsPresenter.InviteRecordsUI> {

    /**
     * Entries shown in the view; the invite id of its last element is the cursor for the next
     * page.
     */
    private List<InvitationRelationBean> invitationList = new ArrayList<>();

    /**
     * With isLoadMore false the cursor stays empty, so the request starts from the first page.
     */
    public void getInvitaionList(boolean isLoadMore) {
        String inviteID = "";
        if (isLoadMore) {
            if (invitationList != null && !invitationList.isEmpty()) {
                inviteID = invitationList.get(invitationList.size() - 1).getInviteId();
            }
        }

        // Passes true as the first argument, where InviteRecordsPresenter passes false. The 20 is
        // the page size that the end check below compares against.
        InviteApi.getInviteRelationList(true, inviteID, 20, new SimpleResponseListener<InviteRelationListResponse>() {
            @Override
            public void onSuccess(InviteRelationListResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<InvitationRelationBean> invitations = response.getData();
                    if (invitations != null) {
                        if (isLoadMore) {
                            if (invitations != null) {
                                invitationList.addAll(invitations);
                            }
                        } else {
                            if (invitations != null) {
                                invitationList.clear();
                                // The field now points to the response's own list, and later pages
                                // are appended into it.
                                invitationList = invitations;
                            }
                        }
                        getUI().showInvationList(invitationList);
                        // For example, 20 entries keeps load more open, while 7 entries calls
                        // loadEnd.
                        if (invitations.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        getUI().loadMoreComplete();
                    }
                } else {
                    // A failed code check marks the load as failed, while a transport error below
                    // only ends the loading state.
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getUI().loadMoreComplete();
            }

            public void onBefore() {
                super.onBefore();
            }
        });
    }


    @Override
    public void onUIReady(BaseCoreActivity activity, InviteRecordsUI ui) {
        super.onUIReady(activity, ui);
        getInvitaionList(false);
    }

    public interface InviteRecordsUI extends AppUI {
        void showInvationList(List<InvitationRelationBean> list);

        void loadMoreComplete();

        void loadEnd();

        void loadMoreFailed();
    }
}
