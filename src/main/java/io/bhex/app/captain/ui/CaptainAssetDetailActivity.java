/*
 * Hosts two record lists, unlock records and reward records, as swipeable pages under a tab strip.
 * initView finds the pager and tab views and then calls initFragmentTab. That method builds a list
 * of title and fragment pairs and hands it to a pager adapter, which reads the list for page
 * count, fragments and tab titles. The tab layout then takes its tabs from the pager's titles.
 */
package io.bhex.app.captain.ui;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.presenter.CaptainAssetDetailPresenter;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.CommonUtil;

import java.util.ArrayList;

public class CaptainAssetDetailActivity extends BaseActivity<CaptainAssetDetailPresenter, CaptainAssetDetailPresenter.CaptainAssetDetailUI> implements CaptainAssetDetailPresenter.CaptainAssetDetailUI, ViewPager.OnPageChangeListener {
    private RecordAdapter recordAdapter;
    private ArrayList<Pair<String, Fragment>> items;
    private ViewPager viewPager;
    private SkinTabLayout tab;

    private void initFragmentTab() {
        // The list order sets the page order: index 0 is the unlock record page and index 1 is the
        // reward record page. It must be filled before setAdapter, because the adapter reads it at
        // once for its count.
        items = new ArrayList<>();
        items.add(new Pair<>(getString(R.string.string_captain_unlock_record), new AccountUnlockRecordFragment()));
        items.add(new Pair<>(getString(R.string.string_captain_reward_record), new AccountRewardRecordFragment()));
        recordAdapter = new RecordAdapter(getSupportFragmentManager());
        viewPager.setAdapter(recordAdapter);
        tab.setupWithViewPager(viewPager);
        // scrollable tabs, centered
        tab.setTabMode(0);
        tab.setTabGravity(1);
        viewPager.addOnPageChangeListener(this);
        // This runs after setupWithViewPager, so the tabs it adjusts already exist.
        CommonUtil.setUpIndicatorWidthByReflex(tab,15,15);
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = viewFinder.find(R.id.viewPager);
        tab = viewFinder.find(R.id.tabLayout);
        initFragmentTab();
    }

    @Override
    protected CaptainAssetDetailPresenter createPresenter() {
        return new CaptainAssetDetailPresenter();
    }

    @Override
    protected CaptainAssetDetailPresenter.CaptainAssetDetailUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_asset_detail;
    }

    /**
     * The page change callbacks are registered in initFragmentTab but do nothing yet.
     */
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
     * Serves the prebuilt fragments in the pair list by position and uses each pair's string as
     * that tab's title.
     */
    private class RecordAdapter extends FragmentPagerAdapter {
        public RecordAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position).second;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).first;
        }
    }
}
