/*
 * Moves the tab bar's ViewPager to the index of this tab's title in the shared list; indexOf finds
 * the first match, so duplicate titles all select the earliest page.
 */
package com.ixleto.ruler.cpu.view;

import android.view.View;

import java.util.List;

class TabClickListener implements View.OnClickListener {
    final TabBarLayout tabBar;
    private final List<String> tabs;
    private final String title;

    TabClickListener(TabBarLayout tabBar, List<String> list, String title) {
        this.tabBar = tabBar;
        tabs = list;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        int position = tabs.indexOf(title);
        tabBar.viewPager.setCurrentItem(position);
    }
}
