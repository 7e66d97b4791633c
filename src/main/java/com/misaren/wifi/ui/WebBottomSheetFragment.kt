/*
 * Shows a bottom sheet holding a NestedScrollWebView. The web view is added as an observer of this
 * fragment's lifecycle and loads the url argument.
 */
package com.misaren.wifi.ui

import android.os.Bundle
import android.view.View
import app.ui.sheet.BaseSheetFragment
import com.misaren.wifi.widget.NestedScrollWebView
import com.misaren.wifimarket.R
import app.log.Logger

class WebBottomSheetFragment : BaseSheetFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = view.findViewById<NestedScrollWebView>(R.id.web)
        if (web != null) {
            this.lifecycle.addObserver(web)
            // The default applies only when arguments exist but lack "url". With no arguments, the
            // empty string is loaded.
            val url = arguments?.getString("url", "https://www.baidu.com") ?: ""
            Logger.log("jh", url)
            web.loadUrl(url)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_web_sheet
    }

}
