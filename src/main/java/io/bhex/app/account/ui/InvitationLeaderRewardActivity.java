/*
 * Hosts two tabs, the leader invitation records and the leader reward list, over one frame layout,
 * together with the invite code and share actions. The boolean extra "isInviteList" chooses the
 * starting tab; when it is missing, it defaults to true, which selects tab 0. The presenter
 * delivers share info through showShareInfo, and the copy, share and poster buttons use that info.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.bhex.app.R;
import io.bhex.app.account.presenter.InvitationLeaderRewardPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.share.ShareUtils;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.invite.bean.InviteLederInfoResponse;

import java.util.ArrayList;

/**
 * 邀请
 */
public class InvitationLeaderRewardActivity
        extends BaseActivity<InvitationLeaderRewardPresenter, InvitationLeaderRewardPresenter.InvitationRewardUI>
        implements InvitationLeaderRewardPresenter.InvitationRewardUI, View.OnClickListener {

    @Override
    protected InvitationLeaderRewardPresenter createPresenter() {
        return new InvitationLeaderRewardPresenter();
    }

    @Override
    protected InvitationLeaderRewardPresenter.InvitationRewardUI getUI() {
        return this;
    }


    private String[] mTitles;
    private SegmentTabLayout titleSegment;
    /**
     * Fragments are added in the same order as mTitles, so tab index 0 is the records fragment and
     * index 1 is the reward list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView inviteCode;
    private InviteLederInfoResponse shareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_leader_reward_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitles = new String[]{getString(R.string.string_title_invite_detail),
                getString(R.string.string_invite_leader_reward_detail)};
        fragments.add(new InviteLeaderRecordsFragment());
        fragments.add(new LeaderRewardListFragment());

        titleSegment = findViewById(R.id.title_segment);
        // SegmentTabLayout puts each fragment into R.id.frameLayout and switches which one is
        // visible when a tab is tapped.
        titleSegment.setTabData(mTitles, this, R.id.frameLayout, fragments);

        Intent intent = getIntent();
        if (intent != null) {
            boolean isInviteList = intent.getBooleanExtra("isInviteList", true);
            // Selecting a tab here happens before addEvent registers any listener, so no selection
            // callback fires for the starting tab.
            titleSegment.setCurrentTab(isInviteList ? 0 : 1);
        }

        inviteCode = viewFinder.find(R.id.invite_code);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        // Both callbacks are empty; tab switching relies on the fragments that setTabData already
        // wired up.
        titleSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewFinder.find(R.id.copy_btn).setOnClickListener(this);
        viewFinder.find(R.id.btn_share_invite_friends).setOnClickListener(this);
        viewFinder.find(R.id.btn_poster).setOnClickListener(this);

    }

    @Override
    public void showShareInfo(InviteLederInfoResponse inviteLederResponse) {
        // The field is replaced even when the argument is null, which turns share and poster back
        // into no-ops; the code text keeps its last value.
        this.shareInfo = inviteLederResponse;
        if (shareInfo != null) {
            inviteCode.setText(shareInfo.getInviteCode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_btn:
                CommonUtil.copyText(this, viewFinder.textView(R.id.invite_code).getText().toString());
                break;
            case R.id.btn_share_invite_friends:
                // Share and poster do nothing until showShareInfo has stored non-null info.
                if (null != shareInfo) {
                    ShareUtils.shareWeb(this, shareInfo.getShareUrl(),
                            shareInfo.getShareTitle(),
                            shareInfo.getShareContent()
                    );
                }
                break;
            case R.id.btn_poster:
                if (null != shareInfo) {
                    IntentUtils.goInvitePoster(this, shareInfo);
                }
                break;
        }
    }

}
