/*
 * Screen for becoming a captain. It shows a top banner sized to the screen and loaded from the
 * response's background URL, plus a button that opens trading and closes this screen. The
 * presenter calls showCaptainInfo with the captain info, and this activity keeps that response in
 * mCaptainInfo. It also reports itself as immersive and has a helper that makes the status bar
 * transparent.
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

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.presenter.CaptainInfoPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.images.CImageLoader;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;

/**
 * 成为船长
 */

public class CaptainInfoActivity extends BaseActivity<CaptainInfoPresenter, CaptainInfoPresenter.CaptainInfoUI>
        implements CaptainInfoPresenter.CaptainInfoUI, View.OnClickListener {

    private Button btnBuy;

    private CaptainInfoResponse mCaptainInfo;

    @Override
    protected void initView() {
        super.initView();
        btnBuy = viewFinder.find(R.id.btnBuy);
        btnBuy.setOnClickListener(this);
        viewFinder.find(R.id.btnBack).setOnClickListener(this);
    }

    /**
     * 设置状态栏透明
     */
    public void makeStatusBarTransparent() {
        // Below KitKat nothing changes. KitKat gets only the translucent status flag. Lollipop and
        // later lay content behind a transparent bar that the app draws itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            return;
        }
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int vis = window.getDecorView().getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(vis);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
        else
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On M and later this replaces the whole visibility value with just these two flags. Any
        // other bits set on the decor view, including ones ORed in above, are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().
                    getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The buy button opens trading for "HBC" and then finishes this screen, so back returns to
        // the screen that opened it.
        if (v.getId() == R.id.btnBuy) {
            IntentUtils.goBBTrade(this,"HBC");
            this.finish();
        } else if(v.getId() == R.id.btnBack){
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showCaptainInfo(CaptainInfoResponse info) {
        mCaptainInfo = info;
        ImageView topBanner = viewFinder.imageView(R.id.topBanner);
        ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
        // The banner keeps a 375:240 ratio at full width. For example, a 1080 px wide screen gives
        // a height of 691 px, since 1080 * 240 / 375 rounds down from 691.2.
        final int screenWidth = PixelUtils.getScreenWidth();
        final int height = screenWidth * 240 / 375;
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        topBanner.setLayoutParams(layoutParams);

        String url = info.getBackground();
        // With no URL the banner keeps whatever the layout gives it. With a URL, the default
        // banner image is passed to the loader as the placeholder.
        if (!TextUtils.isEmpty(url)) {
            CImageLoader.getInstance().load(topBanner, url,R.mipmap.icon_default_banner);
        }
    }

    @Override
    protected CaptainInfoPresenter createPresenter() {
        return new CaptainInfoPresenter();
    }

    @Override
    protected CaptainInfoPresenter.CaptainInfoUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_to_captain_layout;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
