/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry here serves: written from this
 * app's calls. One tab of a CommonTabLayout: its title and its icons when selected and not.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
