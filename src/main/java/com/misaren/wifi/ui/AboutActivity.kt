/*
 * Builds an about screen with a translucent light status bar, a toolbar whose back button finishes
 * the activity, a fixed version label and two text links. Each link opens a WebBottomSheetFragment
 * whose title and URL are passed as Bundle arguments, with the URL carrying the URL-encoded app
 * name. Each resume starts LockerService and reports to MobclickAgent.
 */
package com.misaren.wifi.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.misaren.comm.base.BaseActivity
import com.misaren.wifi.locker.service.LockerService
import com.misaren.wifimarket.R
import com.umeng.analytics.MobclickAgent
import app.ui.anim.StatusBarUtil
import java.net.URLEncoder

class AboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        StatusBarUtil.setTranslucentStatus(this, null) // 设置顶边栏为透明
        findViewById<MaterialToolbar>(com.misaren.wifimarket.R.id.toolbar).setNavigationOnClickListener { finish() }

        // The translucent and light status bar calls run after clearFullscreenFlags, so the status
        // bar styling is set once more after the flags are cleared.
        clearFullscreenFlags()
        StatusBarUtil.setTranslucentStatus(this, null)
        StatusBarUtil.setLightStatusBar(this)
        // version
        val versionView = findViewById<TextView>(com.misaren.wifimarket.R.id.tv_version)
        versionView.text = "version: 1.1.9"
        // The app name is UTF-8 URL-encoded so it can be appended as the p query value; a space,
        // for example, becomes "+".
        val enName = URLEncoder.encode(
            resources.getString(com.misaren.wifimarket.R.string.app_name),
            "utf-8")
        // Both listeners share the activity and the encoded name, and differ only in type.
        findViewById<TextView>(com.misaren.wifimarket.R.id.tv_service).setOnClickListener(LinkClickListener(0, this, enName))
        findViewById<TextView>(com.misaren.wifimarket.R.id.tv_privacy).setOnClickListener(LinkClickListener(1, this, enName))
    }

    // type 0 opens the user agreement, type 1 the privacy policy
    private class LinkClickListener(
        private val type: Int,
        private val activity: AboutActivity,
        private val enName: String,
    ) : View.OnClickListener {
        /**
         * Any type other than 0 or 1 falls through the when and shows nothing.
         */
        override fun onClick(v: View?) {
            val fragmentManager = activity.supportFragmentManager

            when (type) {
                0 -> {
                    val title = activity.getString(R.string.user_agreement)
                    val url = "https://policy-api.example/law/privacy2/service4.html?p=$enName"

                    val dialog = WebBottomSheetFragment()

                    val args = Bundle()
                    args.putString("title", title)
                    args.putString("url", url)

                    dialog.arguments = args
                    // Both branches use the same fragment tag.
                    dialog.show(fragmentManager, "webBottomSheet")
                }
                1 -> {
                    val title = activity.getString(R.string.privacy_policy)
                    val url = "https://policy-api.example/law/privacy2/?p=$enName"

                    val dialog = WebBottomSheetFragment()

                    val args = Bundle()
                    args.putString("title", title)
                    args.putString("url", url)

                    dialog.arguments = args

                    dialog.show(fragmentManager, "webBottomSheet")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning to this screen calls LockerService.start again.
        LockerService.start(this)
        // 友盟
        MobclickAgent.onResume(this)
    }
}
