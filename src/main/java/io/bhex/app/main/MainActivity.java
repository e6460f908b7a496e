package io.bhex.app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevio.pushlib.PushManager;

import io.bhex.app.R;
import io.bhex.app.account.ui.MyAssetActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.bottom.LottieTabLayout;
import io.bhex.app.bottom.LottieTabView;
import io.bhex.app.market.ui.MarketFragment;
import io.bhex.app.utils.VersionUpdateUtil;
import io.bhex.app.web.presenter.NullPresenter;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.data_manager.AppConfigManager;

/**
 * The main screen: the bottom bar over the top-level fragments, the markets and the assets.
 * A tab's fragment is made when the tab is first chosen, then shown and hidden. A logged-out tap
 * on a tab that needs login opens the login screen and shows the tab once logged in.
 */
public class MainActivity extends BaseActivity<NullPresenter, NullPresenter.NullUI>
        implements NullPresenter.NullUI, LottieTabLayout.TabLayoutSelectListener {

    /**
     * The bottom bar; a tab refused for want of login is set back here to the tab shown before.
     */
    private LottieTabLayout tabLayout;
    /**
     * The last tab actually shown, so that a refused tap can fall back to it.
     */
    private int shownTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected NullPresenter createPresenter() {
        return new NullPresenter();
    }

    @Override
    protected NullPresenter.NullUI getUI() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tabLayout = viewFinder.find(R.id.main_tab_layout);
        // the start fetches the app's config, which the screens read
        AppConfigManager.GetInstance().loadAppConfig();
        tabLayout.setTabLayoutSelectListener(this);
        // The markets tab is the one chosen at start.
        tabLayout.setSelectedItemId(R.id.main_market_tab);
        // push registers this device's token; a newer version is offered
        PushManager.init(this);
        VersionUpdateUtil.checkVersionUpdate(this, true);
    }

    @Override
    public void checkTabLayout(LottieTabView checkLottieTabView, int position) {
        // A logged-out tap on a login tab first puts the bar back on the shown tab, then asks for
        // login; on success the chosen tab is selected again.
        if (checkLottieTabView.isNeedLogin() && !UserInfo.isLogin()) {
            tabLayout.setSelectedItemId(shownTab);
            UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                @Override
                public void onLoginSucceed() {
                    tabLayout.setSelectedItemId(position);
                }
            });
            return;
        }
        // Set only once the tab is really shown, never for a refused tap.
        shownTab = position;
        // One tag per tab id, so each tab keeps a single fragment that later taps find again.
        String tag = "tab" + position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is hidden first, so only the chosen one stays visible.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.hide(fragment);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // Only the asset tab gets its own class; any other tab id gets a MarketFragment.
            fragment = position == R.id.main_asset ? new MyAssetActivity() : new MarketFragment();
            transaction.add(R.id.main_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Runs at once rather than later, and is allowed after the state is saved, when the change
        // may not survive a restore.
        transaction.commitNowAllowingStateLoss();
    }
}
