package io.bhex.app.market.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.base.BaseFragment;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A market page with one tab per quote token: a tab strip over a pager of MarketListFragments.
 * Subclasses build the tabs in initFragmentTab; the option_history entry of the layout is hidden
 * unless a subclass shows it.
 */
public abstract class BaseMarketFragment<P extends BaseFragmentPresenter<V>, V extends AppUI> extends BaseFragment<P, V>
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * One entry per tab, in tab order: its token and its list page. Null before the tabs are built
     * and after onDestroyView.
     */
    protected List<Pair<QuoteTokensBean.TokenItem, MarketListFragment>> items;
    protected MarketAdapter marketAdapter;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_tab_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager = viewFinder.find(R.id.viewPager);
        tabLayout = viewFinder.find(R.id.tabLayout);
    }

    /**
     * Builds the tabs and their list pages from the quote tokens (keyed by token id).
     */
    protected abstract void initFragmentTab(LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenMap);

    public void showTabOfQuoteTokens(LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenMap) {
        initFragmentTab(tokenMap);
    }

    /**
     * Shows each tab's pairs (with their tickers) in its list page.
     */
    public void notifyCoinPairListDataChange(LinkedHashMap<String, QuoteTokensBean.TokenItem> tokenMap) {
        // Pairs that arrive before the tabs exist are not kept.
        if (items == null) {
            return;
        }
        for (Pair<QuoteTokensBean.TokenItem, MarketListFragment> item : items) {
            QuoteTokensBean.TokenItem tokenItem = tokenMap.get(item.first.getTokenId());
            // A tab whose token is no longer in the map keeps showing its own token's pairs.
            if (tokenItem == null) {
                tokenItem = item.first;
            }
            // Each page gets a new list rather than the map's values view.
            item.second.showMarket(new ArrayList<CoinPairBean>(tokenItem.getCoinPairMap().values()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets new tabs.
        items = null;
        marketAdapter = null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The pages of items: titled by their token's tab name.
     */
    protected class MarketAdapter extends FragmentPagerAdapter {

        public MarketAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // No pages while no tabs exist.
            return items == null ? 0 : items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = items.get(position).first.getTabName();
            // A null tab name gives an empty title.
            return title == null ? "" : title;
        }

        @Override
        public MarketListFragment getItem(int position) {
            // Returns the page built with the tab. FragmentPagerAdapter calls this only when it
            // has no fragment yet for the position.
            return items.get(position).second;
        }
    }
}
