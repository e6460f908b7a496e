/*
 * Shows the invitation screen for a leader account: a poster banner, the invite code, invite
 * counters and a paged list of reward records. initView must run before any presenter callback,
 * because the callbacks write into the views it finds and the adapter it creates. Each time the
 * presenter delivers the invite info, showInviteLederInfo fills the header and keeps the response.
 * That stored response is what the share button, the poster button and the top-bar rule link need;
 * until it arrives, share and poster clicks do nothing. Pull-to-refresh and scroll-to-end both
 * call getLeaderRewardList, which hands pages back through showRewardList and the loadMore*
 * callbacks.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.adapter.LeaderRewardListAdapter;
import io.bhex.app.account.presenter.LeaderInvitationPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.share.ShareUtils;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.invite.bean.InviteLederInfoResponse;
import io.bhex.sdk.invite.bean.LeaderRewardListResponse;

import java.util.List;

/**
 * 邀请
 */
public class InvitationLeaderActivity
        extends BaseActivity<LeaderInvitationPresenter, LeaderInvitationPresenter.LeaderInvitationUI>
        implements LeaderInvitationPresenter.LeaderInvitationUI, View.OnClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @Override
    protected LeaderInvitationPresenter createPresenter() {
        return new LeaderInvitationPresenter(1);
    }

    @Override
    protected LeaderInvitationPresenter.LeaderInvitationUI getUI() {
        return this;
    }


    private TopBar topBar;
    /**
     * The two header rows that open the reward detail screen, one for each value of its boolean
     * argument.
     */
    private RelativeLayout layout_invitation_total, layout_bound_record;
    private RecyclerView recyclerView;
    private List<LeaderRewardListResponse.RewardBean> rewardList;
    private LeaderRewardListAdapter adapter;
    private TextView directNum, indirectNum, inviteCode;
    private SmartRefreshLayout swipeRefresh;
    private NestedScrollView layout_scroll;
    /**
     * Container of the header counters; initToposterAndEmptyView assigns it, and initView needs it
     * there before it looks up directNum and indirectNum.
     */
    private View headerView;
    private View emptyView;
    /**
     * Last invite info the presenter delivered; it stays null until the first delivery, and click
     * handlers check for null before using it.
     */
    private InviteLederInfoResponse inviteLederInfoResponse;
    private ImageView topPoster;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_leader;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setBgColor(ContextCompat.getColor(this, R.color.transparent));
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        // Must run after swipeRefresh is found, because the empty view is inflated against it, and
        // before the header lookups below, which use headerView.
        initToposterAndEmptyView();
        directNum = headerView.findViewById(R.id.invite_direct_num);
        indirectNum = headerView.findViewById(R.id.invite_indirect_num);
        inviteCode = viewFinder.find(R.id.invite_code);
        layout_scroll = findViewById(R.id.layout_scroll);
        layout_invitation_total = findViewById(R.id.layout_invitation_total);
        layout_bound_record = findViewById(R.id.layout_bound_record);

        recyclerView = viewFinder.find(R.id.recyclerView);
        adapter = new LeaderRewardListAdapter(rewardList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
        // rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Sizes the banner to the full screen width and prepares the fixed-height view shown when
     * there are no rewards.
     */
    private void initToposterAndEmptyView() {
        headerView = findViewById(R.id.header_invitation_layout);
        topPoster = findViewById(R.id.top_poster);
        ViewGroup.LayoutParams layoutParams = topPoster.getLayoutParams();
        int screenWidth = PixelUtils.getScreenWidth();
        layoutParams.width = screenWidth;
        // Keeps a 375:211 aspect ratio; on a 1080 px wide screen the height is (int)(1080 * 211 /
        // 375) = (int)607.68 = 607 px.
        layoutParams.height = (int) (screenWidth * 211f / 375f);
        topPoster.setLayoutParams(layoutParams);

        // Passing swipeRefresh as parent without attaching gives the inflated root real layout
        // params; with a null parent getLayoutParams would return null and the next line would
        // throw.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams emptyLp = emptyView.getLayoutParams();
        emptyLp.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(emptyLp);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.copy_btn).setOnClickListener(this);
        viewFinder.find(R.id.btn_share_invite_leader).setOnClickListener(this);
        viewFinder.find(R.id.btn_poster).setOnClickListener(this);
        layout_invitation_total.setOnClickListener(this);
        layout_bound_record.setOnClickListener(this);
    }


    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * True asks the presenter for the next page of rewards.
     */
    @Override
    public void onLoadMoreRequested() {
        getPresenter().getLeaderRewardList(true);
    }

    /**
     * False asks the presenter to reload from the start.
     */
    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        getPresenter().getLeaderRewardList(false);
        // Stops the refresh spinner after 1000 ms, whether or not the reload has finished.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void showInviteLederInfo(InviteLederInfoResponse inviteLederInfoResponse) {
        // A null response leaves the screen and the stored info as they were.
        if (inviteLederInfoResponse == null) {
            return;
        }
        this.inviteLederInfoResponse = inviteLederInfoResponse;
        // Must come after the field is set, since showLanguageList reads the stored response.
        this.showLanguageList();
        // Appending an empty string turns the count into text before it is set on the view.
        directNum.setText(inviteLederInfoResponse.getInviteLeaderCount() + "");
        // The income and its unit are joined with no space, and the unit is upper-cased: income
        // 12.5 with unit "abc" shows "12.5ABC".
        indirectNum.setText(inviteLederInfoResponse.getTotalInviteLeaderIncome() + inviteLederInfoResponse.getKpiUnit().toUpperCase());
        inviteCode.setText(inviteLederInfoResponse.getInviteCode());

        // Glide shows the default banner while the poster loads and again if loading fails;
        // DiskCacheStrategy.ALL caches both the source image and the resized result.
        Glide
                .with(this)
                .load(inviteLederInfoResponse.getInviteTitlePic())
                .fitCenter()
                .error(R.mipmap.icon_default_banner)
                .placeholder(R.mipmap.icon_default_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(topPoster);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_btn: {
                // Copies whatever the invite-code view shows at that moment, which is empty until
                // the info has loaded.
                CommonUtil.copyText(this, viewFinder.textView(R.id.invite_code).getText().toString());
                break;
            }
            case R.id.btn_share_invite_leader: {
                if (inviteLederInfoResponse != null) {
                    ShareUtils.shareWeb(this, inviteLederInfoResponse.getShareUrl(),
                            inviteLederInfoResponse.getShareTitle(),
                            inviteLederInfoResponse.getShareContent()
                    );
                }
                break;
            }
            case R.id.btn_poster: {
                if (inviteLederInfoResponse != null) {
                    IntentUtils.goInvitePoster(this, inviteLederInfoResponse);
                }
                break;
            }
            case R.id.layout_invitation_total: {
                IntentUtils.goLeaderRewardDetail(this, true);
                break;
            }
            case R.id.layout_bound_record: {
                IntentUtils.goLeaderRewardDetail(this, false);
                break;
            }
        }
    }


    /**
     * Adds the rule entry to the top bar only when the info carries a non-empty rule URL; tapping
     * it opens that URL in WebActivity with an empty title.
     */
    public void showLanguageList() {
        if (inviteLederInfoResponse != null) {
            String inviteActivityRuleUrl = inviteLederInfoResponse.getInviteActivityRuleUrl();
            if (!TextUtils.isEmpty(inviteActivityRuleUrl)) {
                topBar.setRightText(getString(R.string.string_title_rule));
                topBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(inviteActivityRuleUrl)) {
                            WebActivity.runActivity(InvitationLeaderActivity.this, "", inviteActivityRuleUrl);
                        }
                    }
                });
            }
            TextUtils.isEmpty(inviteLederInfoResponse.getInviteTitlePic());
        }
    }


    /**
     * The empty view is set only when checkListIsEmpty reports the incoming list and the adapter
     * has no rows yet. Otherwise setNewData replaces the adapter's rows with the incoming list,
     * including when an empty list arrives while rows are already shown.
     */
    @Override
    public void showRewardList(List<LeaderRewardListResponse.RewardBean> list) {
        if (CommonUtil.checkListIsEmpty(list) && adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(list);
        }
    }


}
