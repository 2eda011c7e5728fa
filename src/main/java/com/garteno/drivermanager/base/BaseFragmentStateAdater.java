package com.garteno.drivermanager.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one title per page.
 */
public class BaseFragmentStateAdater extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragmentList;
    private List<String> mTitles;

    public BaseFragmentStateAdater(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }

    /**
     * Replaces the titles (e.g. with counts appended) and redraws the pages.
     */
    public void setPageTitle(List<String> mTitles) {
        this.mTitles = mTitles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
