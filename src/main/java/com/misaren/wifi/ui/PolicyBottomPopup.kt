/*
 * A bottom popup from the XPopup library that shows the page_policy layout and is capped at 85% of
 * the screen height.
 */
package com.misaren.wifi.ui

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.misaren.wifimarket.R
import app.ui.anim.ScreenUtil

class PolicyBottomPopup(context: Context): BottomPopupView(context) {
    //返回自定义弹窗的高度
    override fun getMaxHeight(): Int {
        // For a 2000-pixel-high screen, 2000 × 0.85 gives 1700.
        return (ScreenUtil.getScreenHeight(context) * .85f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.page_policy
    }

    override fun onCreate() {

    }
}
