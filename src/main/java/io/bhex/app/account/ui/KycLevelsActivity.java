/*
 * Shows the three KYC levels as list items and sets each one's status text, style, icon and
 * clickability from the level data the presenter delivers through showKycLevels and
 * showVerifyInfo. Each level bean is kept in a field, and later steps read those fields: the lock
 * rules between levels, click routing and the LV3 confirmation dialog. The lock rules are
 * re-applied at the end of every showLevelInfo call, so the lock state always reflects every level
 * received so far, whatever order they arrive in. Clicking LV3 outside review or failure goes
 * through a user-info request, and only requestUserInfoSuccess opens the LV3 flow.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.presenter.KycLevelsPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;

import java.util.List;

public class KycLevelsActivity extends BaseActivity<KycLevelsPresenter, KycLevelsPresenter.KycLevelsUI>
        implements KycLevelsPresenter.KycLevelsUI, View.OnClickListener, OnRefreshListener {

    /**
     * Kept from the latest level data and read by the lock rules, onClick and the LV3 dialog. They
     * stay null until a level with a matching display level arrives, and each one keeps its old
     * value across refreshes until it is replaced.
     */
    private KycLevelBean oneLevel;
    private KycLevelBean twoLevel;
    private KycLevelBean threeLevel;

    private View kycOneRl;
    private View kycTwoRl;
    private View kycThreeRl;

    private TextView kycOneTx;
    private TextView kycTwoTx;
    private TextView kycThreeTx;

    private SmartRefreshLayout smartRefresh;

    /**
     * Set from the verify info and passed to the status screen for every level, not only the one
     * it belongs to. It stays empty until showVerifyInfo receives non-null info.
     */
    private String refusedReason = "";

    //按认证状态设置状态文字、样式和图标，已通过的条目不可点击
    private void setAuthStatusTv(View itemView, TextView authStatusTv, KycLevelBean levelBean) {
        // A status outside 0 to 3 leaves the text, style and icon as they were, but the item still
        // becomes clickable, because hasVerify stays false.
        int verifyStatus = levelBean.getVerifyStatus();
        boolean hasVerify = false;
        if (verifyStatus == 0) {
            authStatusTv.setText(getResources().getString(R.string.string_go_auth));
            authStatusTv.setTextAppearance(this, R.style.BodyS_Blue);
            authStatusTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_tips_blue), null, null, null);
        } else if (verifyStatus == 1) {
            authStatusTv.setText(VERIFY_STATUS.getDescByStatus(verifyStatus));
            authStatusTv.setTextAppearance(this, R.style.BodyS_Orange);
            authStatusTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_checking), null, null, null);
        } else if (verifyStatus == 2) {
            authStatusTv.setText(VERIFY_STATUS.getDescByStatus(verifyStatus));
            authStatusTv.setTextAppearance(this, R.style.BodyS_Green);
            authStatusTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_success), null, null, null);
            hasVerify = true;
        } else if (verifyStatus == 3) {
            authStatusTv.setText(VERIFY_STATUS.getDescByStatus(verifyStatus));
            authStatusTv.setTextAppearance(this, R.style.BodyS_Red);
            authStatusTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_failed), null, null, null);
        }

        // Only a passed level (status 2) is made non-clickable here; showLevelInfo may still
        // disable LV2 or LV3 afterwards through its lock rules.
        itemView.setClickable(!hasVerify);
    }



    private void showLevelInfo(KycLevelBean levelBean) {
        if (levelBean != null) {
            // A display level other than "1", "2" or "3" updates no item, but the lock rules below
            // still run against the levels already stored.
            String level = levelBean.getDisplayLevel();//获取kyc验证等级
            if (!TextUtils.isEmpty(level)) {
                if (level.equals("1")) {
                    this.oneLevel = levelBean;

                    viewFinder.find(R.id.kyc_one_item).setVisibility(View.VISIBLE);
                    // The tip is shown only when neither limit is the string "0". For example, a
                    // withdraw limit of "2" with an OTC limit of "0" hides the tip. Every level
                    // fills the same tip template with its own limits and units.
                    if (!levelBean.getWithdrawDailyLimit().equals("0") && !levelBean.getOtcDailyLimit().equals("0")) {
                        viewFinder.find(R.id.kyc_one_tips).setVisibility(View.VISIBLE);
                        viewFinder.textView(R.id.kyc_one_tips).setText(getString(R.string.string_kyc_one_tips,
                                levelBean.getWithdrawDailyLimit(), levelBean.getWithdrawLimitToken(), levelBean.getOtcDailyLimit(), levelBean.getOtcLimitCurrency()));
                    } else {
                        viewFinder.find(R.id.kyc_one_tips).setVisibility(View.GONE);
                    }

                    setAuthStatusTv(kycOneRl, kycOneTx, levelBean);
                } else if (level.equals("2")) {
                    this.twoLevel = levelBean;
                    viewFinder.find(R.id.kyc_two_item).setVisibility(View.VISIBLE);
                    if (!levelBean.getWithdrawDailyLimit().equals("0") && !levelBean.getOtcDailyLimit().equals("0")) {
                        viewFinder.find(R.id.kyc_two_tips).setVisibility(View.VISIBLE);
                        viewFinder.textView(R.id.kyc_two_tips).setText(getString(R.string.string_kyc_one_tips,
                                levelBean.getWithdrawDailyLimit(), levelBean.getWithdrawLimitToken(), levelBean.getOtcDailyLimit(), levelBean.getOtcLimitCurrency()));
                    } else {
                        viewFinder.find(R.id.kyc_two_tips).setVisibility(View.GONE);
                    }
                    setAuthStatusTv(kycTwoRl, kycTwoTx, levelBean);
                } else if (level.equals("3")) {
                    this.threeLevel = levelBean;

                    viewFinder.find(R.id.kyc_three_item).setVisibility(View.VISIBLE);
                    if (!levelBean.getWithdrawDailyLimit().equals("0") && !levelBean.getOtcDailyLimit().equals("0")) {
                        viewFinder.find(R.id.kyc_three_tips).setVisibility(View.VISIBLE);
                        viewFinder.textView(R.id.kyc_three_tips).setText(getString(R.string.string_kyc_one_tips,
                                levelBean.getWithdrawDailyLimit(), levelBean.getWithdrawLimitToken(), levelBean.getOtcDailyLimit(), levelBean.getOtcLimitCurrency()));
                    } else {
                        viewFinder.find(R.id.kyc_three_tips).setVisibility(View.GONE);
                    }
                    setAuthStatusTv(kycThreeRl, kycThreeTx, levelBean);
                }

                //LV1未通过时锁定LV2、LV3；LV2未通过时锁定LV3
                if (this.oneLevel != null) {
                    if (oneLevel.getVerifyStatus() != VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {
                        kycTwoTx.setText(getString(R.string.string_kyc_level_one_complete_first));
                        kycThreeTx.setText(getString(R.string.string_kyc_level_one_complete_first));
                        kycTwoRl.setClickable(false);
                        kycThreeRl.setClickable(false);
                        kycTwoTx.setTextAppearance(this, R.style.BodyS_Grey);
                        kycThreeTx.setTextAppearance(this, R.style.BodyS_Grey);
                        // Removing the drawables clears the status icon that setAuthStatusTv may
                        // have set, so a locked item shows grey text only.
                        kycTwoTx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        kycThreeTx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    } else {
                        // The LV2 lock is checked only when LV1 has passed. An LV3 locked by an
                        // earlier unpassed LV1 keeps the LV1 prompt until a later LV2 or LV3 call
                        // rewrites it.
                        if (this.twoLevel != null) {
                            if (twoLevel.getVerifyStatus() != VERIFY_STATUS.VERIFY_CHECKED.getmStatus() ) {
                                kycThreeTx.setText(getString(R.string.string_kyc_level_two_complete_first));
                                kycThreeRl.setClickable(false);
                                kycThreeTx.setTextAppearance(this, R.style.BodyS_Grey);
                                kycThreeTx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                        }
                    }
                }
            }
        }
    }


    //显示KycLevels列表的数据
    @Override
    public void showKycLevels(KycLevelsResponse response) {
        // A null or empty list changes nothing, so items from an earlier load stay as they were.
        List<KycLevelBean> levels = response.getArray();
        if (levels != null && levels.size() > 0) {
            for (KycLevelBean level : levels) {
                showLevelInfo(level);
            }
        }
    }

    //显示用户信息
    @Override
    public void showVerifyInfo(UserVerifyInfo idCardInfo) {
        if (idCardInfo != null) {
            refusedReason = idCardInfo.getRefusedReason();
            viewFinder.textView(R.id.kyc_userinfo).setVisibility(View.VISIBLE);
            // First and second name are joined with no separator, then two spaces and the card
            // number.
            viewFinder.textView(R.id.kyc_userinfo).setText(idCardInfo.getFirstName() + idCardInfo.getSecondName() + "  " + idCardInfo.getCardNo());
        } else {
            viewFinder.textView(R.id.kyc_userinfo).setVisibility(View.GONE);
        }
    }



    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.kyc_one_item).setOnClickListener(this);
        viewFinder.find(R.id.kyc_two_item).setOnClickListener(this);
        viewFinder.find(R.id.kyc_three_item).setOnClickListener(this);
        // Pull-to-refresh is handled by onRefresh below.
        smartRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(SkinColorUtil.getDark(this));
        collapsingToolbarLayout.setExpandedTitleColor(SkinColorUtil.getDark(this));
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // These items and status views are cached here because showLevelInfo and onClick use them
        // directly and need them assigned before any level data arrives.
        this.smartRefresh = viewFinder.find(R.id.smartRefresh);
        this.kycOneRl = viewFinder.find(R.id.kyc_one_item);
        this.kycTwoRl = viewFinder.find(R.id.kyc_two_item);
        this.kycThreeRl = viewFinder.find(R.id.kyc_three_item);

        this.kycOneTx = viewFinder.textView(R.id.auth_kyc_one);
        this.kycTwoTx = viewFinder.textView(R.id.auth_kyc_two);
        this.kycThreeTx = viewFinder.textView(R.id.auth_kyc_three);

    }




    //点击LV1,LV2,LV3条目，按认证状态跳转
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kyc_one_item: //LV1条目
                if (oneLevel != null) {
                    if (oneLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_NO.getmStatus()) {
                        IntentUtils.goAuthLV1(this); //去LV1认证
                    } else if (oneLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus() ||
                            oneLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                        IntentUtils.goAuthStatus(this, oneLevel, oneLevel.getVerifyStatus(), refusedReason);
                    }
                }
                break;
            case R.id.kyc_two_item: //LV2条目

                // LV2 is checked independently of the item's clickable flag: it routes only when
                // LV1 is stored and passed. Not submitted goes to the confirm-info screen; under
                // review or failed goes to the status screen. Any other status does nothing.
                if (twoLevel != null && oneLevel != null && oneLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {//LV1已通过
                    if (twoLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_NO.getmStatus()) {
                        IntentUtils.goAuthLV2ComfirmInfo(this, twoLevel);//去确认LV2信息
                    } else if (twoLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus() ||
                            twoLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                        IntentUtils.goAuthStatus(this, twoLevel, twoLevel.getVerifyStatus(), refusedReason);
                    }
                }
                break;
            case R.id.kyc_three_item: //LV3条目
                if (threeLevel != null) {//审核中或失败时查看状态，否则先获取用户信息
                    if (threeLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus() ||
                            threeLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                        IntentUtils.goAuthStatus(this, threeLevel, threeLevel.getVerifyStatus(), refusedReason);
                        return;
                    }
                }
                // Reached when LV3 is null, not yet submitted or already passed. The presenter's
                // reply arrives in requestUserInfoSuccess, which decides whether LV3 can start.
                getPresenter().getUserInfo();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The activity finishes here, but the call still falls through to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_levels_layout;
    }

    @Override
    protected KycLevelsPresenter createPresenter() {
        return new KycLevelsPresenter();
    }

    @Override
    protected KycLevelsPresenter.KycLevelsUI getUI() {
        return this;
    }


    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner closes after a fixed delay of 1000 ms, whether or not the reload has
        // finished.
        getPresenter().Refresh();
        smartRefresh.finishRefresh(1000);
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            final String mobile = userInfoBean.getMobile();
            final String email = userInfoBean.getEmail();
            // Mobile is checked before email, so a user missing both is sent to bind the mobile
            // first. The dialog appears only when both are present.
            if (TextUtils.isEmpty(mobile)) {
                IntentUtils.goBindMobile(this);
                return;
            }
            if (TextUtils.isEmpty(email)) {
                IntentUtils.goBindEmail(this);
                return;
            }

            DialogUtils.showKYCThreeConditons(this, getString(R.string.string_kyc_level_three_comfirm_tips)
                    , getString(R.string.string_start_auth), getString(R.string.string_wait_next_time), false, new DialogUtils.OnButtonEventListener() {
                        @Override
                        public void onConfirm() {
                            // The status is read when the user confirms, not when the dialog
                            // opened. A passed or null LV3 makes the button do nothing.
                            if(threeLevel != null){
                                if(threeLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_NO.getmStatus()){//没有去提交
                                    IntentUtils.goAuthLV3(KycLevelsActivity.this,threeLevel);
                                }else if (threeLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus() ||
                                        threeLevel.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                                    IntentUtils.goAuthStatus(KycLevelsActivity.this,threeLevel,threeLevel.getVerifyStatus(),refusedReason);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }

    }


}
