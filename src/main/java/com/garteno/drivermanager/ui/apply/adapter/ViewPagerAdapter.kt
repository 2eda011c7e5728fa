/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles, and records which
 * fragment is currently shown. The pager reports each new primary page through setPrimaryItem,
 * which caches it so callers can fetch the visible fragment.
 */
package com.garteno.drivermanager.ui.apply.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

class ViewPagerAdapter:FragmentPagerAdapter {

    private val fragments: List<Fragment>
    private val mTitleArray: Array<String>
    private var currentFragment: Fragment? = null

    constructor(fm: FragmentManager, fragments: List<Fragment>, mTitleArray: Array<String> = arrayOf()) : super(fm) {
        this.fragments = fragments
        this.mTitleArray = mTitleArray
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Returns null until the pager has first called setPrimaryItem.
     */
    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A non-empty title array is indexed by page position, so it needs at least as many
        // entries as there are fragments.
        return if (mTitleArray.isNotEmpty()) mTitleArray[position] else super.getPageTitle(position)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // The pager hands over the object returned by FragmentPagerAdapter's instantiateItem,
        // which is a Fragment, so the cast holds.
        if (currentFragment != `object`) {
            currentFragment = `object` as Fragment
        }
    }
}
