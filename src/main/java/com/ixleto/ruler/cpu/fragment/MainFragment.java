package com.ixleto.ruler.cpu.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.ixleto.ruler.cpu.pager.CategoryPagerAdapter;
import com.ixleto.ruler.cpu.view.TabBarLayout;
import com.poqwis.ruler.R;

public class MainFragment extends BaseFragment {

    ViewPager pager;
    TabBarLayout tabBar;
    CategoryPagerAdapter adapter;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    public WebFragment getCurrentFragment() {
        int pos = pager.getCurrentItem();
        Log.i("jdoe01", "pos is " + pos);
        // Assumes every page the adapter returns is a WebFragment.
        return (WebFragment) adapter.instantiateItem(pager, pos);
    }

    @Override
    protected void initViews(View view) {
        pager = view.findViewById(R.id.viewPager);
        tabBar = view.findViewById(R.id.tab);
        adapter = new CategoryPagerAdapter(getActivity().getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Uses the same adapter.getCount() that TabBarLayout uses as its tab count, so pages around the
        // current one are kept rather than destroyed on swipe.
        pager.setOffscreenPageLimit(adapter.getCount());
        // Must follow setAdapter, because TabBarLayout reads the pager's adapter to build its
        // tabs.
        tabBar.setViewPager(pager);
    }
}
