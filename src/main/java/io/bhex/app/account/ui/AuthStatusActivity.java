/*
 * Shows the result of an identity-verification review, either failed or still being checked, using
 * values passed in the launching intent. initView reads the extras once and styles the image,
 * texts and single button. onClick later reuses the same verifyStatus and levelBean to decide
 * whether to reopen an authentication step or only close the page. Any other status value leaves
 * the layout defaults in place and makes the button do nothing.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.bhex.app.R;
import io.bhex.app.account.presenter.AuthStatusPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.ShadowDrawable;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;

/**
 *  Description:认证审核状态（审核失败/审核中）
 */

public class AuthStatusActivity extends BaseActivity<AuthStatusPresenter, AuthStatusPresenter.AuthStatusUI> implements AuthStatusPresenter.AuthStatusUI, View.OnClickListener {

    /**
     * Shared by both states: initView sets its text and styling, and onClick decides its action.
     */
    private Button btnStatus;
    /**
     * Status code from the "verifyStatus" extra. It is -1 when the extra is absent, which matches
     * neither state.
     */
    private int verifyStatus;
    /**
     * Reviewer message from the extra, shown only in the failed state.
     */
    private String verifyStatusTips;

    /**
     * KYC level record from the "levelBean" extra. When it is null, a retry goes to the generic
     * identity-auth page instead of a level-specific one.
     */
    private KycLevelBean levelBean;

    @Override
    protected void addEvent() {
        super.addEvent();
        // Only the status button gets a listener here; the toolbar's home arrow is handled in
        // onOptionsItemSelected.
        viewFinder.find(R.id.btn_status).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(SkinColorUtil.getDark(this));
        collapsingToolbarLayout.setExpandedTitleColor(SkinColorUtil.getDark(this));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        btnStatus = viewFinder.find(R.id.btn_status);


        Intent intent = getIntent();
        if (intent != null) {
            levelBean = (KycLevelBean) intent.getSerializableExtra("levelBean");
            verifyStatus = intent.getIntExtra("verifyStatus", -1);
            verifyStatusTips = intent.getStringExtra("verifyStatusTips");
            // Failed state: shows the failure icon and text, makes the reviewer tips visible, and
            // turns the button into a filled re-authenticate button.
            if (verifyStatus == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                viewFinder.imageView(R.id.auth_status_img).setImageResource(R.mipmap.icon_auth_failed);
                viewFinder.textView(R.id.auth_status_result).setText(getString(R.string.string_verify_check_failed));
                viewFinder.textView(R.id.auth_status_result_tips).setText(verifyStatusTips);
                viewFinder.textView(R.id.auth_status_result_tips).setVisibility(View.VISIBLE);
                btnStatus.setText(getString(R.string.string_reauth));
                btnStatus.setTextColor(SkinColorUtil.getWhite(this));
                btnStatus.setBackgroundResource(R.drawable.btn_corner);
            } else if (verifyStatus == VERIFY_STATUS.VERIFY_CHECKING.getmStatus()) {
                // Checking state: the tips line is hidden and the button becomes a dark-text back
                // button with a 2dp-radius shadow drawn around it.
                viewFinder.imageView(R.id.auth_status_img).setImageResource(R.mipmap.icon_auth_checking);
                viewFinder.textView(R.id.auth_status_result).setText(getString(R.string.string_auth_checking_tips));
                viewFinder.textView(R.id.auth_status_result_tips).setVisibility(View.GONE);
                btnStatus.setTextColor(SkinColorUtil.getDark(this));
                btnStatus.setText(getString(R.string.string_title_back));
                ShadowDrawable.setShadowDrawable(btnStatus, PixelUtils.dp2px(2.0F), SkinColorUtil.getDark(this), PixelUtils.dp2px(2.0F), 0, PixelUtils.dp2px(1.0F));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_status) {
            // A failed review reopens the step that matches levelBean's KYC level: 10 opens
            // goAuthLV1, 20 or 25 open the level-2 confirm page, and 30 opens level 3. Any other
            // level opens nothing, but the page still closes.
            if (verifyStatus == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                if (levelBean != null) {
                    switch (levelBean.getKycLevel()) {
                        case 10:
                            IntentUtils.goAuthLV1(this);
                            break;
                        case 20:
                        case 25:
                            IntentUtils.goAuthLV2ComfirmInfo(this, levelBean);
                            break;
                        case 30:
                            IntentUtils.goAuthLV3(this, levelBean);
                            break;
                    }
                }else{
                    IntentUtils.goIdentityAuth(this);
                }
                // Runs after whichever navigation was chosen, so this status page is not left
                // beneath the next step.
                finish();
            } else if (verifyStatus == VERIFY_STATUS.VERIFY_CHECKING.getmStatus()) {
                // While the review is still in progress there is nothing to retry, so the button
                // only closes the page.
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the page, and the item is still handed to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected AuthStatusPresenter createPresenter() {
        return new AuthStatusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_status_layout;
    }

    @Override
    protected AuthStatusPresenter.AuthStatusUI getUI() {
        return this;
    }
}
