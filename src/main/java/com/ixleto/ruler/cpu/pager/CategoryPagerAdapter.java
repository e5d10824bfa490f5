/*
 * Defines the feed tabs as a fixed list of title and address pairs, one per tab, in display order.
 * CpuPagerAdapter asks getFragments for both the page count and each page. getFragments turns
 * every entry into a WebFragment that loads that entry's address.
 */
package com.ixleto.ruler.cpu.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixleto.ruler.cpu.fragment.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends CpuPagerAdapter {
    /**
     * List order is tab order: index 0 is the first tab, and both getPageTitle and getFragments
     * index this list by position.
     */
    private List<CategoryEntry> pages = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);

        // Adding a tab means adding one line here, and the page count and titles follow without
        // other changes.
        pages.add(new CategoryEntry(this, "推荐", "https://cpu.baidu.com/1022/YOUR_CPU_APP_ID?scid=42147"));
        pages.add(new CategoryEntry(this, "娱乐", "https://cpu.baidu.com/1001/YOUR_CPU_APP_ID?scid=42148"));
        pages.add(new CategoryEntry(this, "体育", "https://cpu.baidu.com/1002/YOUR_CPU_APP_ID?scid=42149"));
        pages.add(new CategoryEntry(this, "热点", "https://cpu.baidu.com/1021/YOUR_CPU_APP_ID?scid=42150"));
        pages.add(new CategoryEntry(this, "美女", "https://cpu.baidu.com/1024/YOUR_CPU_APP_ID?scid=42151"));
        pages.add(new CategoryEntry(this, "本地", "https://cpu.baidu.com/1080/YOUR_CPU_APP_ID?scid=42152"));
        pages.add(new CategoryEntry(this, "视频", "https://cpu.baidu.com/1033/YOUR_CPU_APP_ID?scid=42153"));
        pages.add(new CategoryEntry(this, "搞笑", "https://cpu.baidu.com/1025/YOUR_CPU_APP_ID?scid=42154"));
        pages.add(new CategoryEntry(this, "时尚", "https://cpu.baidu.com/1009/YOUR_CPU_APP_ID?scid=42155"));
        pages.add(new CategoryEntry(this, "财经", "https://cpu.baidu.com/1006/YOUR_CPU_APP_ID?scid=42156"));
        pages.add(new CategoryEntry(this, "房产", "https://cpu.baidu.com/1008/YOUR_CPU_APP_ID?scid=42157"));
        pages.add(new CategoryEntry(this, "女人", "https://cpu.baidu.com/1034/YOUR_CPU_APP_ID?scid=42158"));
        pages.add(new CategoryEntry(this, "健康", "https://cpu.baidu.com/1043/YOUR_CPU_APP_ID?scid=42159"));
        pages.add(new CategoryEntry(this, "母婴", "https://cpu.baidu.com/1042/YOUR_CPU_APP_ID?scid=42160"));
        pages.add(new CategoryEntry(this, "萌萌哒", "https://cpu.baidu.com/1065/YOUR_CPU_APP_ID?scid=42161"));
        pages.add(new CategoryEntry(this, "科技", "https://cpu.baidu.com/1013/YOUR_CPU_APP_ID?scid=42162"));
        pages.add(new CategoryEntry(this, "生活", "https://cpu.baidu.com/1035/YOUR_CPU_APP_ID?scid=42163"));
        pages.add(new CategoryEntry(this, "游戏", "https://cpu.baidu.com/1040/YOUR_CPU_APP_ID?scid=42164"));
        pages.add(new CategoryEntry(this, "动漫", "https://cpu.baidu.com/1055/YOUR_CPU_APP_ID?scid=42165"));
        pages.add(new CategoryEntry(this, "汽车", "https://cpu.baidu.com/1007/YOUR_CPU_APP_ID?scid=42166"));
        pages.add(new CategoryEntry(this, "手机", "https://cpu.baidu.com/1005/YOUR_CPU_APP_ID?scid=42167"));
        pages.add(new CategoryEntry(this, "军事", "https://cpu.baidu.com/1012/YOUR_CPU_APP_ID?scid=42168"));
    }

    /**
     * With the 22 entries above, position must be 0 through 21; any other value makes the list
     * throw IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    protected Fragment[] getFragments() {
        Fragment[] fragments = new Fragment[pages.size()];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = WebFragment.newInstance(pages.get(i).getUrl());
        }
        return fragments;
    }
}
