/*
 * Pager adapter whose pages come from a subclass's getFragments array: getItem returns the element
 * at the index and getCount returns the array length.
 */
package com.ixleto.ruler.cpu.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class CpuPagerAdapter extends FragmentPagerAdapter {

    public CpuPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // getFragments is called afresh here and in getCount, so its arrays need the same length
        // and order on every call.
        return getFragments()[i];
    }

    @Override
    public int getCount() {
        return getFragments().length;
    }

    protected abstract Fragment[] getFragments();
}
