package io.bhex.app.market.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager pages from a fixed list of fragments, each with its tab title. The pages get the user
 * visible hint (true only for the current page).
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The lists are kept as given; titles needs an entry at each fragment index, or
        // getPageTitle throws.
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * The pages as (title, fragment) pairs.
     */
    public FragmentAdapter(FragmentManager fm, List<Pair<String, Fragment>> items) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        // The order of the pairs is the page order.
        for (Pair<String, Fragment> item : items) {
            titles.add(item.first);
            fragments.add(item.second);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time a page needs a fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
