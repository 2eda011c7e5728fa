/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry here serves: written from this
 * app's calls. Told when the user taps a tab: another tab (onTabSelect) or the current one again
 * (onTabReselect).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
