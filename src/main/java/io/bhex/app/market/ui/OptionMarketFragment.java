/*
 * Builds the option market screen on top of BaseMarketFragment, with one MarketListFragment tab
 * per token. initFragmentTab turns an ordered token map into a list of (token, page) pairs, gives
 * them tab names, then connects them to the ViewPager and tab strip through a MarketAdapter. After
 * a swipe, onPageSelected passes the selected tab's title to the presenter. A history button opens
 * the option delivery history screen. The other lifecycle overrides only call super.
 */
package io.bhex.app.market.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import io.bhex.app.R;
import io.bhex.app.market.presenter.OptionMarketFragmentPresenter;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class OptionMarketFragment extends BaseMarketFragment<OptionMarketFragmentPresenter, OptionMarketFragmentPresenter.OptionMarketFragmentUI> implements OptionMarketFragmentPresenter.OptionMarketFragmentUI {
    private static final String TAG = "OptionMarketFragment";
    private View optionHistory;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        // The base class registers its own views first; this adds the history entry, whose click
        // reaches onClick below.
        viewFinder.find(R.id.option_history).setOnClickListener(this);
    }

    @Override
    protected void initFragmentTab(LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenMap) {

        // Tabs are built only while items is null or empty. A later call with a different token
        // map leaves the existing tabs unchanged.
        if (items == null || items.size() < 1) {
            items = new ArrayList<>();
            Iterator<String> iterator = tokenMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                final QuoteTokensBean.TokenItem tokenItem = tokenMap.get(key);
                // The default tab label is the token name; explore tokens may replace it below.
                tokenItem.setTabName(tokenItem.getTokenName());
                MarketListFragment tabFragment = new MarketListFragment();
                Bundle bundle = new Bundle();
                // Each page receives the trade type 1 and its own token item as arguments, so one
                // MarketListFragment class can serve every tab.
                bundle.putSerializable("tradeType", 1);
                bundle.putSerializable("tabToken", tokenItem);
                tabFragment.setArguments(bundle);

                // The token id is compared with each configured explore token to decide whether
                // the tab gets a special label.
                String tabValue = tokenItem.getTokenId();
                List<String> exploreTokens = AppConfigManager.GetInstance().getExploreToken();
                if (exploreTokens != null && exploreTokens.size() > 0) {
                    for (String token : exploreTokens) {
                        // The label is picked in rising priority: the explore-token string, then
                        // the id, then the name, then the full name. For example, a token with id
                        // "A", an empty name and full name "Alpha" gets the label "Alpha".
                        if (!TextUtils.isEmpty(tabValue) && tabValue.equals(token)) {
                            tabValue = getString(R.string.string_exploretoken);
                            if (!TextUtils.isEmpty(tokenItem.getTokenId())) {
                                tabValue = tokenItem.getTokenId();
                            }
                            if (!TextUtils.isEmpty(tokenItem.getTokenName())) {
                                tabValue = tokenItem.getTokenName();
                            }
                            if (!TextUtils.isEmpty(tokenItem.getTokenFullName())) {
                                tabValue = tokenItem.getTokenFullName();
                            }

                            // Stores the chosen label together with the explore token, so the
                            // token can later be looked up from the label shown on the tab.
                            AppConfigManager.GetInstance().putExploreTokenIntoMap(tabValue, token);
                            tokenItem.setTabName(tabValue);
                        }
                    }
                }
                items.add(
                        new Pair<QuoteTokensBean.TokenItem, MarketListFragment>(
                                tokenItem,
                                tabFragment)
                );
            }

            // The adapter is created only after items is complete. It uses the child fragment
            // manager because the pages are nested fragments.
            marketAdapter = new MarketAdapter(getChildFragmentManager());

            viewPager.setAdapter(marketAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // 0: 可滚动模式, 1: 居中
            tabLayout.setTabMode(0);
            tabLayout.setTabGravity(1);
            // With zero or one token there is nothing to switch between, so the tab strip is
            // hidden.
            if (items.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            }

            CommonUtil.setUpIndicatorWidthByReflex2(tabLayout, 15, 15);

            // The listener is added after the adapter is set, and the pager is then placed on the
            // first tab.
            viewPager.addOnPageChangeListener(this);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The shared layout's history view is made visible for this screen.
        optionHistory = viewFinder.find(R.id.option_history);
        optionHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.option_history:
                IntentUtils.goHistoryOptionDelivery(getContext());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPageSelected(int position) {
        // The name stays empty when no adapter exists yet, so the presenter always receives a
        // non-null string.
        String selectTabName = "";
        if (marketAdapter != null) {
            // The title is read from the pager's current item rather than from the position
            // argument.
            selectTabName = marketAdapter.getPageTitle(viewPager.getCurrentItem()).toString();
        }
        getPresenter().changePage(selectTabName);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected OptionMarketFragmentPresenter createPresenter() {
        return new OptionMarketFragmentPresenter();
    }

    @Override
    protected OptionMarketFragmentPresenter.OptionMarketFragmentUI getUI() {
        return this;
    }

}
