/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener): a tap on a
 * tab that was not selected, or on the one that was.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
