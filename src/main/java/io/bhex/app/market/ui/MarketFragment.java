package io.bhex.app.market.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.market.adapter.FragmentAdapter;
import io.bhex.baselib.mvp.BaseFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The markets tab of the main screen: tabs over two pages, the favourites list
 * (OptionalMarketFragment) and the options market (OptionMarketFragment).
 */
public class MarketFragment extends BaseFragment<BaseFragmentPresenter<AppUI>, AppUI> {

    /**
     * Tells a page whether it is the selected tab.
     */
    public interface HomeMarktControl {
        boolean IsSelected();
    }

    /**
     * The favourites page's index in the pager; it must match the order in which the pages are
     * added below.
     */
    private static final int PAGE_OPTIONAL = 0;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabLayout = viewFinder.find(R.id.market_tab);
        viewPager = viewFinder.find(R.id.market_viewpager);

        OptionalMarketFragment optionalFragment = new OptionalMarketFragment();
        // The favourites page asks this whether it is the selected tab. The answer is false while
        // there is no pager.
        optionalFragment.setHomeControl(new HomeMarktControl() {
            @Override
            public boolean IsSelected() {
                return viewPager != null && viewPager.getCurrentItem() == PAGE_OPTIONAL;
            }
        });

        // The order of the pages sets each tab's index and title: favourites first, then options.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(optionalFragment);
        titles.add(getString(R.string.string_favorite));
        fragments.add(new OptionMarketFragment());
        titles.add(getString(R.string.market_tab_option));

        adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Hiding this tab hides the page shown in it (and showing it shows the page again).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null && viewPager != null) {
            // Only the page now selected is told; the other page gets no hint.
            adapter.getItem(viewPager.getCurrentItem()).setUserVisibleHint(!hidden);
        }
    }

    @Override
    protected BaseFragmentPresenter<AppUI> createPresenter() {
        // There is no presenter; this fragment only hosts the pages.
        return null;
    }

    @Override
    protected AppUI getUI() {
        return this;
    }
}
