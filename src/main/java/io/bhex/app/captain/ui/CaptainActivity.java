/*
 * Captain home screen: shows the captain's profile, KPI and referral totals, and sets the exit
 * button's label from the quit-application status. Taps go to invitation pages, tool web pages,
 * the activity account, KPI history or the exit flow. The presenter pushes data in through
 * showCaptainInfo and updateAccountAsset. showCaptainInfo also keeps the response in mCaptainInfo,
 * which onClick reads to choose tool URLs and the exit action. Until that response arrives, tool
 * taps show a coming-soon toast and the exit button does nothing. Leaving starts only after the
 * confirmation dialog calls the presenter's exitCaptain.
 */
package io.bhex.app.captain.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.presenter.CaptainPresenter;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.images.CImageLoader;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.bean.ActivityAssetListResponse;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;
import io.bhex.sdk.data_manager.AppConfigManager;

public class CaptainActivity extends BaseActivity<CaptainPresenter, CaptainPresenter.CaptainUI>
        implements CaptainPresenter.CaptainUI, View.OnClickListener {

    /**
     * Latest response passed to showCaptainInfo, null until then. Every onClick branch that reads
     * it checks for null first.
     */
    private CaptainInfoResponse mCaptainInfo;
    /**
     * Looked up in initView and relabelled in showCaptainInfo, so initView has to run before the
     * first showCaptainInfo.
     */
    private Button btnExitCaptain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_layout;
    }


    @Override
    protected CaptainPresenter createPresenter() {
        return new CaptainPresenter();
    }

    @Override
    protected CaptainPresenter.CaptainUI getUI() {
        return this;
    }

    @Override
    protected void addEvent() {
        // Registers this activity as the click listener for every tappable area. onClick tells
        // them apart by view id.
        super.addEvent();
        viewFinder.find(R.id.rela1).setOnClickListener(this);
        viewFinder.find(R.id.rela2).setOnClickListener(this);
        viewFinder.find(R.id.captainTools1).setOnClickListener(this);
        viewFinder.find(R.id.captainTools2).setOnClickListener(this);
        viewFinder.find(R.id.captainTools3).setOnClickListener(this);
        viewFinder.find(R.id.captainTools4).setOnClickListener(this);
        viewFinder.find(R.id.captainTools5).setOnClickListener(this);
        viewFinder.find(R.id.captainTools6).setOnClickListener(this);
        viewFinder.find(R.id.btn_exit_captain).setOnClickListener(this);
        viewFinder.find(R.id.viewActivityAccount).setOnClickListener(this);
        viewFinder.find(R.id.captain_cumulative_last_1d_panel).setOnClickListener(this);
    }


    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = viewFinder.find(R.id.topBar);
        topBar.setTitleGravity();
        btnExitCaptain = viewFinder.find(R.id.btn_exit_captain);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela1:
                // The target page opens from onLoginSucceed, so it is reached only after the login
                // step reports success. The same pattern guards the leader invitation and the KPI
                // history entries.
                UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        IntentUtils.goMyInvitation(CaptainActivity.this);
                    }
                });
                break;
            case R.id.rela2:
                UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        IntentUtils.goLeaderInvitation(CaptainActivity.this);
                    }
                });
                break;
            case R.id.captainTools1:
                // Each tool tile follows the same rule. A non-empty URL from the loaded tool links
                // opens in WebActivity with an empty title. A missing response, missing tool links
                // or an empty URL shows the coming-soon toast instead.
                if (mCaptainInfo != null && mCaptainInfo.getToolUrl() != null && !TextUtils.isEmpty(mCaptainInfo.getToolUrl().getCommunity())) {
                    WebActivity.runActivity(this, "", mCaptainInfo.getToolUrl().getCommunity());
                }else{
                    ToastUtils.showShort(this, getString(R.string.string_coming));
                }

                break;
            case R.id.captainTools2:
                if (mCaptainInfo != null && mCaptainInfo.getToolUrl() != null&& !TextUtils.isEmpty(mCaptainInfo.getToolUrl().getDailyRepurchase())) {
                    WebActivity.runActivity(this, "", mCaptainInfo.getToolUrl().getDailyRepurchase());
                }else{
                    ToastUtils.showShort(this, getString(R.string.string_coming));
                }
                break;
            case R.id.captainTools3:
                if (mCaptainInfo != null && mCaptainInfo.getToolUrl() != null&& !TextUtils.isEmpty(mCaptainInfo.getToolUrl().getRule())) {
                    WebActivity.runActivity(this, "", mCaptainInfo.getToolUrl().getRule());
                }else{
                    ToastUtils.showShort(this, getString(R.string.string_coming));
                }

                break;
            case R.id.captainTools4:
                if (mCaptainInfo != null && mCaptainInfo.getToolUrl() != null&& !TextUtils.isEmpty(mCaptainInfo.getToolUrl().getContract())) {
                    WebActivity.runActivity(this, "", mCaptainInfo.getToolUrl().getContract());
                }else{
                    ToastUtils.showShort(this, getString(R.string.string_coming));
                }

                break;
            case R.id.captainTools5:
                if (mCaptainInfo != null && mCaptainInfo.getToolUrl() != null&& !TextUtils.isEmpty(mCaptainInfo.getToolUrl().getHbcIntroduce())) {
                    WebActivity.runActivity(this, "", mCaptainInfo.getToolUrl().getHbcIntroduce());
                }else{
                    ToastUtils.showShort(this, getString(R.string.string_coming));
                }

                break;
            case R.id.captainTools6:
                if (mCaptainInfo != null && mCaptainInfo.getToolUrl() != null&& !TextUtils.isEmpty(mCaptainInfo.getToolUrl().getLucky())) {
                    WebActivity.runActivity(this, "", mCaptainInfo.getToolUrl().getLucky());
                }else{
                    ToastUtils.showShort(this, getString(R.string.string_coming));
                }

                break;
            case R.id.btn_exit_captain:
                // Once the status is loaded: 4 (not leaving) asks to confirm leaving, any other
                // status opens the exit-result page.
                if (mCaptainInfo != null && mCaptainInfo.quitApplyStatus != null && mCaptainInfo.quitApplyStatus.quitApplyStatus != 4) {
                    IntentUtils.goCaptainExitResultActivity(this);
                } else if (mCaptainInfo != null && mCaptainInfo.quitApplyStatus != null) {
                    showExitCaptainDialog();
                }
                break;
            case R.id.viewActivityAccount:
                // Opens the activity asset page directly, without the login step used by the
                // invitation and KPI entries.
                IntentUtils.goActivityAsset(this);
                break;
            case R.id.captain_cumulative_last_1d_panel:
                UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        IntentUtils.goCaptainKpiHistory(CaptainActivity.this);
                    }
                });
            default:
                break;

        }

    }

    private void showExitCaptainDialog() {
        // Only confirming calls exitCaptain. Cancelling just closes the dialog and sends no
        // request.
        DialogUtils.showDialog(this, getResources().getString(R.string.captain_exit_dialog_title),
                getResources().getString(R.string.captain_exit_dialog_content),
                getResources().getString(R.string.string_sure), getResources().getString(R.string.string_cancel), false, new DialogUtils.OnButtonEventListener() {
                    @Override
                    public void onConfirm() {
                        getPresenter().exitCaptain();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showCaptainInfo(CaptainInfoResponse captainInfoResponse) {
        mCaptainInfo = captainInfoResponse;
        ImageView imgBanner = viewFinder.imageView(R.id.topBanner);
        ViewGroup.LayoutParams bannerLp = imgBanner.getLayoutParams();
        int screenWidth=PixelUtils.getScreenWidth();
        // Sizes the banner to the full screen width at a 375:240 width-to-height ratio, recomputed
        // on every call. For example, 1080 px wide gives 1080*240/375 = 691 after integer
        // division. Multiplying before dividing avoids losing precision to an early truncation.
        int bannerHeight=screenWidth*240/375;
        bannerLp.width = screenWidth;
        bannerLp.height = bannerHeight;
        imgBanner.setLayoutParams(bannerLp);
        String captianBg = captainInfoResponse.getBackground();
        // Without a background URL the banner keeps the image the layout gives it. With one, the
        // loader also receives the default banner mipmap.
        if (!TextUtils.isEmpty(captianBg)) {
            CImageLoader.getInstance().load(imgBanner, captianBg, R.mipmap.icon_default_banner);
        }
        ImageView imgLogo = viewFinder.imageView(R.id.captainLogo);
        String captainLogo = captainInfoResponse.getLeaderIcon();
        // An empty leader icon URL leaves the logo view untouched.
        if (!TextUtils.isEmpty(captainLogo)) {
            CImageLoader.getInstance().load(imgLogo, captainLogo);
        }
        // A leaderType outside 0, 1 and 2 leaves the captain name text as the layout set it.
        int leaderType= captainInfoResponse.getLeaderType();
        //0: 候补队长 1：陪跑队长 2：创始队长
        if(leaderType==0){
            viewFinder.textView(R.id.captainName).setText(getString(R.string.captain_alternate));
        }else if(leaderType==1){
            viewFinder.textView(R.id.captainName).setText(getString(R.string.captain_partner));

        }else if(leaderType==2){
            viewFinder.textView(R.id.captainName).setText(getString(R.string.captain_founder));

        }
        viewFinder.textView(R.id.captainNick).setText(captainInfoResponse.getNickname());

        // S币单位
        String sUnit = AppConfigManager.GetInstance().getAppJsonData("keyS");
        // 累计时时KPI
        viewFinder.textView(R.id.value2).setText(captainInfoResponse.getCurrentKpi() + " " + sUnit);

        // 累计直推有效用户 累计二推有效用户 累计收益
        viewFinder.textView(R.id.r1V1).setText(captainInfoResponse.getInviteDirectVaildCount() + " " + getResources().getString(R.string.captain_people));
        viewFinder.textView(R.id.r1V2).setText(captainInfoResponse.getInviteIndirectVaildCount() + " " + getResources().getString(R.string.captain_people));
        // Total commission is followed by the response's commission unit, while the invited-leader
        // income below uses the KPI unit.
        viewFinder.textView(R.id.r1V3).setText(captainInfoResponse.getTotalCommissionUsdt() + " " + captainInfoResponse.getCommissionUnit());

        // 累计邀请队长 累计邀请队长收益
        viewFinder.textView(R.id.r2V1).setText(captainInfoResponse.getInviteLeaderCount() + " " + getResources().getString(R.string.captain_people));
        viewFinder.textView(R.id.r2V2).setText(captainInfoResponse.getTotalInviteLeaderIncome() + " " + captainInfoResponse.getKpiUnit());

        //获取退出状态
        CaptainInfoResponse.QuitApplyStatus quitApplyStatus = captainInfoResponse.quitApplyStatus;
        // Without a quit status the button keeps its layout label. Status 4 labels it as exit, and
        // any other value labels it as viewing the exit result, matching the two actions in
        // onClick.
        if (quitApplyStatus != null) {
            if (quitApplyStatus.quitApplyStatus == 4) {
                btnExitCaptain.setText(getResources().getString(R.string.captain_exit));
            } else {
                btnExitCaptain.setText(getResources().getString(R.string.captain_exit_result_look));
            }
        }


    }

    @Override
    public void updateAccountAsset(ActivityAssetListResponse.BalanceBean balanceBean) {
        if(balanceBean!=null){
            // Shows the available balance, formatted with a scale argument of 4, followed by its
            // token name. A null balance leaves the field unchanged.
            viewFinder.textView(R.id.r3V1).setText(NumberUtils.roundFormat(balanceBean.getAvailable(), 4) + " "+balanceBean.getTokenName());
        }

    }


}
