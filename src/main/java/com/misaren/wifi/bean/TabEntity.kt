/*
 * Adapts fixed titles and icon resource ids to the TabItem interface so a tab layout can query
 * each tab's state; every getter returns its constructor value unchanged.
 */
package com.misaren.wifi.bean

import tab.layout.widget.listener.TabItem

class TabEntity(
    private var selectedTitle:String,
    private var unseTitle:String,
    private var selectedIcon:Int,
    private var unSelectedIcon:Int,
    private var ani: Int = -1
) : TabItem {
    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabSelectedTitle(): String {
        return selectedTitle
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }

    override fun getTabUnseTitle(): String {
        return unseTitle
    }

    override fun getSelectiongAnimation(): Int {
        return ani;
    }
}
