/*
 * Keeps a TabBarLayout in step with its ViewPager, with offset as the pixel distance from one tab
 * to the next.
 */
package com.ixleto.ruler.cpu.view;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {

    private final int offset;
    final TabBarLayout tabBar;

    TabPageListener(TabBarLayout tabBar, int offset) {
        this.tabBar = tabBar;
        this.offset = offset;
    }

    // 同步选中的标签，并滚动到该标签
    @Override
    public void onPageSelected(int position) {
        tabBar.setSelected(position);
        // Scrolls so the selected tab's slot starts at the left edge, as far as the scroll range
        // allows.
        tabBar.smoothScrollTo(offset * position, 0);
    }

    // 随页面滑动移动指示条
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position plus positionOffset is a fractional page index; e.g. offset 90 halfway from
        // page 1 to page 2 gives 1.5 × 90 = 135px.
        tabBar.indicator.setTranslationX(offset * (position + positionOffset));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
