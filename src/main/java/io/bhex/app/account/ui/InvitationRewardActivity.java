/*
 * Shows the invite-friends reward screen: two tabs, the invitation records and the reward list,
 * plus the user's invite code with copy, share and poster buttons. The fragments in fragments line
 * up index for index with mTitles. The "isInviteList" extra picks tab 0 when true or missing, and
 * tab 1 when false. share info from FriendRegInfoResponse comes in through showShareInfo and is
 * kept for the click handlers.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.bhex.app.R;
import io.bhex.app.account.presenter.InvitationRewardPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.share.ShareUtils;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.invite.bean.FriendRegInfoResponse;

import java.util.ArrayList;

/**
 * 邀请
 */
public class InvitationRewardActivity
        extends BaseActivity<InvitationRewardPresenter, InvitationRewardPresenter.InvitationRewardUI>
        implements InvitationRewardPresenter.InvitationRewardUI, View.OnClickListener {

    @Override
    protected InvitationRewardPresenter createPresenter() {
        return new InvitationRewardPresenter();
    }

    @Override
    protected InvitationRewardPresenter.InvitationRewardUI getUI() {
        return this;
    }


    private String[] mTitles;
    private SegmentTabLayout titleSegment;
    /**
     * Order matters: position 0 pairs with the invite-detail title and position 1 with the
     * reward-detail title.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView inviteCode;
    private FriendRegInfoResponse shareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_reward_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitles = new String[]{getString(R.string.string_title_invite_detail),
                getString(R.string.string_title_reward_detail)};
        fragments.add(new InviteRecordsFragment());
        fragments.add(new RewardListFragment());

        titleSegment = findViewById(R.id.title_segment);
        // The tab layout swaps these fragments inside R.id.frameLayout as tabs are chosen.
        titleSegment.setTabData(mTitles, this, R.id.frameLayout, fragments);

        Intent intent = getIntent();
        if (intent != null) {
            // An intent without the extra falls back to true, so the screen opens on the
            // invitation records.
            boolean isInviteList = intent.getBooleanExtra("isInviteList", true);
            titleSegment.setCurrentTab(isInviteList ? 0 : 1);
        }

        inviteCode = viewFinder.find(R.id.invite_code);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        // The selection callbacks do nothing; switching fragments is handled by the tab layout
        // itself.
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
    public void showShareInfo(FriendRegInfoResponse friendRegInfoResponse) {
        // A null argument clears the stored info, which disables share and poster again, but
        // leaves the shown invite code unchanged.
        this.shareInfo = friendRegInfoResponse;
        if (shareInfo != null) {
            inviteCode.setText(shareInfo.getInviteCode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_btn:
                // Copies the text currently displayed, so before any info arrives it copies
                // whatever the layout shows by default.
                CommonUtil.copyText(this, viewFinder.textView(R.id.invite_code).getText().toString());
                break;
            case R.id.btn_share_invite_friends:
                // Share and poster act only after a non-null FriendRegInfoResponse has been
                // stored.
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
