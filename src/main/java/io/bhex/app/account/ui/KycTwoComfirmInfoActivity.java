/*
 * Shows the identity details already on file before the user starts LV2 and lets them either go
 * back to LV1 or continue to LV2. The level bean comes from the "kycLevelBean" intent extra, is
 * refreshed through the presenter on every resume and is replaced by updateKycLevelInfo. The
 * presenter also fills in the details through showVerifyInfo. Continuing to LV2 starts it for a
 * result, and a successful result closes this screen too.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.bhex.app.R;
import io.bhex.app.account.presenter.KycTwoComfirmInfoPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;

public class KycTwoComfirmInfoActivity
        extends BaseActivity<KycTwoComfirmInfoPresenter, KycTwoComfirmInfoPresenter.KycTwoComfirmInfoUI>
        implements KycTwoComfirmInfoPresenter.KycTwoComfirmInfoUI, View.OnClickListener {

    /**
     * Links the LV2 launch in onClick to the check in onActivityResult; both must use the same
     * value.
     */
    private static final int REQUEST_CODE = 21;
    private KycLevelBean kycLevelBean;

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btnReAuthKycOne).setOnClickListener(this);
        viewFinder.find(R.id.btnSure).setOnClickListener(this);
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
        Intent intent = getIntent();
        if (intent != null) {
            // The bean stays null if the extra is missing. In that case onResume skips the refresh
            // and the confirm button does nothing.
            this.kycLevelBean = (KycLevelBean) intent.getSerializableExtra("kycLevelBean");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // Only an OK result from the LV2 screen closes this one, so cancelling LV2 returns
                // the user here.
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReAuthKycOne://重新验证
                // LV1 is opened without a request code, so coming back from it does not close this
                // screen.
                IntentUtils.goAuthLV1(this);
                break;
            case R.id.btnSure:
                if (kycLevelBean != null) {
                    IntentUtils.goAuthLV2(this, kycLevelBean, REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from LV1 re-authentication, so the bean and the
        // details shown are reloaded each time.
        if (kycLevelBean != null) {
            getPresenter().refreshKycLevelInfo(kycLevelBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_level_two_comfirm_info_layout;
    }

    @Override
    protected KycTwoComfirmInfoPresenter createPresenter() {
        return new KycTwoComfirmInfoPresenter();
    }


    @Override
    protected KycTwoComfirmInfoPresenter.KycTwoComfirmInfoUI getUI() {
        return this;
    }

    @Override
    public void updateKycLevelInfo(KycLevelBean levelBean) {
        if (levelBean != null) {
            // A null reply keeps the previous bean, so the confirm button goes on working with the
            // older data.
            this.kycLevelBean = levelBean;
        }
    }

    @Override
    public void showVerifyInfo(UserVerifyInfo idCardInfo) {
        if (idCardInfo != null) {
            String countryCode = idCardInfo.getCountryCode();
            // "CN" shows the nameRela block and any other code shows name2Linear. An empty or
            // missing code leaves both as the layout defines them, though the values below are
            // still filled in.
            if(!TextUtils.isEmpty(countryCode)){
                if(countryCode.equals("CN")){
                    viewFinder.find(R.id.nameRela).setVisibility(View.VISIBLE);
                    viewFinder.find(R.id.name2Linear).setVisibility(View.GONE);
                }else{
                    viewFinder.find(R.id.nameRela).setVisibility(View.GONE);
                    viewFinder.find(R.id.name2Linear).setVisibility(View.VISIBLE);
                }
            }
                viewFinder.textView(R.id.value1).setText(idCardInfo.getNationality());
                // The first name is written to both value20 and value2.
                viewFinder.textView(R.id.value20).setText(idCardInfo.getFirstName());
                viewFinder.textView(R.id.value2).setText(idCardInfo.getFirstName());
                viewFinder.textView(R.id.value3).setText(idCardInfo.getSecondName());
                viewFinder.textView(R.id.value4).setText(idCardInfo.getCardType());
                viewFinder.textView(R.id.value5).setText(idCardInfo.getCardNo());

        }
    }

}
