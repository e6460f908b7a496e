/*
 * Shows the captain sign-up page: the account name and UID, a marker for the asset requirement and
 * one for the KYC requirement, and a banner sized to the screen. It also submits an application
 * with the values from the two contact inputs. The presenter pushes data in through
 * showCaptainInfo, showUserAsset and captainRegisterAction, while onResume reloads the user from
 * UserManager and redraws the KYC marker. applyCaptain submits only if three checks pass: the
 * contact fields, the asset response cached by showUserAsset (free balance of at least 1000) and
 * the KYC level. Any apply result sends the user to another screen and closes this one.
 */
package io.bhex.app.captain.ui;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.enums.CAPTAIN_BUSI_TYPE;
import io.bhex.app.captain.presenter.CaptainRegisterPresenter;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.CaptainInputView;
import io.bhex.baselib.images.CImageLoader;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.captain.bean.CaptainApplyStatusResponse;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;
import io.bhex.sdk.trade.bean.AssetDataResponse;

/**
 * Serves as its own presenter UI: getUI returns this, so presenter results arrive through the show
 * and action methods below.
 */
public class CaptainRegisterActivity extends BaseActivity<CaptainRegisterPresenter, CaptainRegisterPresenter.CaptainRegisterUI> implements CaptainRegisterPresenter.CaptainRegisterUI, View.OnClickListener {
    private Button mEnrollBtn;
    private CaptainInputView mWxInputView;
    private CaptainInputView mTelegramInputView;
    private TextView tv_asset_status;
    private TextView tv_kyc_status;

    /**
     * Reloaded from UserManager on every onResume; when it is null, updateUserInfo leaves the
     * account views untouched.
     */
    private UserInfoBean userInfo;
    /**
     * Set only by showUserAsset, and only when the first asset entry has a non-empty free value;
     * while it is null, applyCaptain rejects with the balance toast.
     */
    private AssetDataResponse mAssetDataResponse;
    private CaptainInfoResponse mCaptainInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_register;
    }

    @Override
    protected CaptainRegisterPresenter createPresenter() {
        return new CaptainRegisterPresenter();
    }

    @Override
    protected CaptainRegisterPresenter.CaptainRegisterUI getUI() {
        return this;
    }


    @Override
    protected void initView() {
        super.initView();

        mEnrollBtn = viewFinder.find(R.id.btn_enroll);
        mWxInputView = viewFinder.find(R.id.inp_weixin);
        mTelegramInputView = viewFinder.find(R.id.inp_telegram);
        tv_asset_status = viewFinder.find(R.id.tv_asset_status);
        tv_kyc_status = viewFinder.find(R.id.tv_kyc_status);

        // Both buttons share onClick, which dispatches by view id.
        mEnrollBtn.setOnClickListener(this);
        viewFinder.find(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * Lets content draw under the status bar. Below API 19 it does nothing, on 19 and 20 it uses
     * the translucent flag, and from 21 it clears that flag and paints the bar transparent
     * instead.
     */
    public void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < 19) return;

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // From API 23 the visibility is set to exactly these two flags, replacing the value
        // combined just above, so any other flags from the decor view are dropped.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_enroll) {
            // All validation happens inside applyCaptain, so every tap goes through the contact,
            // balance and KYC checks before anything reaches the presenter.
            applyCaptain(mWxInputView.getInputString(), mTelegramInputView.getInputString());
        } else if (v.getId() == R.id.btn_back)
            finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the KYC marker reflects changes to the stored user made while
        // this screen was in the background.
        makeStatusBarTransparent();
        userInfo = UserManager.getInstance().getUserInfo();
        updateUserInfo();
    }

    private void applyCaptain(String weiXin, String telegram) {
        String wx = mWxInputView.getInputString();
        String telegramNum = mTelegramInputView.getInputString();

        // At least one contact is required; a single empty field is accepted.
        if (TextUtils.isEmpty(wx) && TextUtils.isEmpty(telegramNum)) {
            ToastUtils.showShort(getString(R.string.captain_must_tips));
            return;
        }

        // Only the first asset entry is checked. For example, a free value of "999.5" parses to
        // 999.5 < 1000 and is rejected, while "1000" passes. A missing cache gives the same toast.
        if (mAssetDataResponse != null && !CommonUtil.checkListIsEmpty(mAssetDataResponse.getArray())) {
            AssetDataResponse.ArrayBean arrayBean = mAssetDataResponse.getArray().get(0);
            if (TextUtils.isEmpty(arrayBean.getFree())) {
                ToastUtils.showShort(getString(R.string.string_otc_not_enough_balance));
                return;
            } else {
                if (Double.valueOf(arrayBean.getFree()) < 1000) {
                    ToastUtils.showShort(getString(R.string.string_otc_not_enough_balance));
                    return;
                }

            }
        } else {
            ToastUtils.showShort(getString(R.string.string_otc_not_enough_balance));
            return;
        }

        boolean isComplete = false;
        // Because && binds tighter than ||, this reads as (level "2" and verify status 2) or
        // (level parsed above 2). So level "3" with status 0 is complete, but level "2" with
        // status 1 is not.
        if ("2".equals(userInfo.getDisplayLevel()) && userInfo.getKycVerifyStatus() == 2
                || (!TextUtils.isEmpty(userInfo.getDisplayLevel()) && Integer.valueOf(userInfo.getDisplayLevel()) > 2)) {
            isComplete = true;

        }

        if (isComplete) {
            // The presenter receives the method arguments; onClick fills them from the same inputs
            // that were just checked.
            getPresenter().applyCaptain(weiXin, telegram);
        } else {
            ToastUtils.showShort(getString(R.string.string_kyc_level_two_complete_first));
        }
    }


    @Override
    public void showCaptainInfo(CaptainInfoResponse captainInfoResponse) {
        this.mCaptainInfo = captainInfoResponse;
        ImageView imageView = viewFinder.imageView(R.id.topBanner);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int width = PixelUtils.getScreenWidth();
        // The banner keeps a 375:240 shape. For example, a 1080 px wide screen gives 1080 * 240 /
        // 375 = 691.2, truncated to 691 px.
        int height = width * 240 / 375;
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
        String banner = captainInfoResponse.getBackground();
        // Loads only when a banner URL is present; icon_default_banner is passed as the loader's
        // placeholder.
        if (!TextUtils.isEmpty(banner))
            CImageLoader.getInstance().load(imageView, banner, R.mipmap.icon_default_banner);
    }

    @Override
    public void showUserAsset(AssetDataResponse assetDataResponse) {
        // Unusable data marks the requirement unmet but leaves any earlier cached response in
        // mAssetDataResponse.
        if (assetDataResponse == null || CommonUtil.checkListIsEmpty(assetDataResponse.getArray())) {
            getPresenter().setToStandardStatus(false, tv_asset_status);
            return;
        }

        AssetDataResponse.ArrayBean arrayBean = assetDataResponse.getArray().get(0);

        if (TextUtils.isEmpty(arrayBean.getFree())) {
            getPresenter().setToStandardStatus(false, tv_asset_status);
            return;
        }

        this.mAssetDataResponse = assetDataResponse;

        // Uses the same 1000 threshold as applyCaptain, so the marker and the submit check agree.
        getPresenter().setToStandardStatus(Double.valueOf(arrayBean.getFree()) >= 1000, tv_asset_status);
    }

    @Override
    public void captainRegisterAction(CaptainApplyStatusResponse captainApplyStatusResponse) {
        // Picks the next screen from the apply status; the status screens receive the matching
        // enum value as the "status" extra.
        if (captainApplyStatusResponse.getApplyStatus() == CAPTAIN_BUSI_TYPE.申请成功且已查看.getIntValue()) {
            IntentUtils.goTargetClass(CaptainRegisterActivity.this, CaptainActivity.class);
        } else if (captainApplyStatusResponse.getApplyStatus() == CAPTAIN_BUSI_TYPE.拒绝申请.getIntValue()) {
            IntentUtils.goTargetClass(CaptainRegisterActivity.this, CaptainRegStatusActivity.class, "status", CAPTAIN_BUSI_TYPE.拒绝申请.value);
        } else if (captainApplyStatusResponse.getApplyStatus() == CAPTAIN_BUSI_TYPE.审核中.getIntValue()) {
            IntentUtils.goTargetClass(CaptainRegisterActivity.this, CaptainRegStatusActivity.class, "status", CAPTAIN_BUSI_TYPE.审核中.value);
        } else if (captainApplyStatusResponse.getApplyStatus() == CAPTAIN_BUSI_TYPE.未提交申请.getIntValue()) {
            IntentUtils.goTargetClass(CaptainRegisterActivity.this, CaptainRegisterActivity.class, "status", CAPTAIN_BUSI_TYPE.未提交申请.value);
        } else if (captainApplyStatusResponse.getApplyStatus() == CAPTAIN_BUSI_TYPE.审核通过.getIntValue()) {
            IntentUtils.goTargetClass(CaptainRegisterActivity.this, CaptainRegStatusActivity.class, "status", CAPTAIN_BUSI_TYPE.审核通过.value);
        }

        // Runs for every status, including one that matches no branch, so this screen always
        // closes after a result.
        finish();
    }

    public void updateUserInfo() {
        if (userInfo == null) return;

        // Register type 1 shows the mobile number; any other type shows the email.
        if (userInfo.getRegisterType() == 1) {
            viewFinder.textView(R.id.accountName).setText(userInfo.getMobile());
        } else {
            viewFinder.textView(R.id.accountName).setText(userInfo.getEmail());
        }

        viewFinder.textView(R.id.accountUid).setText(getString(R.string.string_format_uid, userInfo.getUserId()));
        boolean isComplete = false;
        // Same KYC rule as applyCaptain; change both together or the marker and the submit check
        // will disagree.
        if ("2".equals(userInfo.getDisplayLevel()) && userInfo.getKycVerifyStatus() == 2
                || (!TextUtils.isEmpty(userInfo.getDisplayLevel()) && Integer.valueOf(userInfo.getDisplayLevel()) > 2)) {
            isComplete = true;
        }

        getPresenter().setToStandardStatus(isComplete, tv_kyc_status);
    }


}
