/*
 * Lists the device records passed in the launching intent. onCreate sets up the toolbar and status
 * bar, then reads the "data" parcelable array. Each MDeviceInfo becomes an f row with the plain
 * text layout, which is handed to the d() instance's add method and then filled by
 * DeviceItemConfigurator. The filled d() instance then becomes the RecyclerView's adapter.
 */
package com.misaren.wifi.ui.device

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.anim.StatusBarUtil
import com.misaren.comm.base.BaseActivity
import com.misaren.wifi.bean.MDeviceInfo
import com.misaren.wifimarket.R
import com.umeng.analytics.MobclickAgent
import app.model.group.d
import app.model.group.f
import app.model.group.s
import app.log.Logger
import kotlinx.android.synthetic.main.page_recycler.*

class DeviceActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_recycler)
        toolbar.title = "设备详情"
        toolbar.setNavigationOnClickListener {
            finish()
        }

        clearFullscreenFlags()
        StatusBarUtil.setTranslucentStatus(this, null)
        StatusBarUtil.setLightStatusBar(this)


        // The count check stops a second decoration being stacked on a list that already has one.
        if (rv_content.itemDecorationCount <= 0) {
            rv_content.addItemDecoration(
                s()
            )
        }
        rv_content.layoutManager = LinearLayoutManager(this)
        d().apply {
            // A missing extra or an empty array leaves the list without rows, and elements of any
            // other type are skipped.
            intent?.getParcelableArrayExtra("data")?.run {
                if (isNotEmpty()) {
                    for (ele in this) {
                        if (ele is MDeviceInfo) {
                            Logger.log(TAG, ele.toString())
                            val item = f().apply {
                                layoutRes = R.layout.item_normal_text_layout
                            }
                            add(item)
                            // The configurator casts its argument to MDeviceInfo, so only elements
                            // that passed the type check above may reach it.
                            DeviceItemConfigurator(ele)(item)
                        }
                    }
                }
            }
        }.run {
            rv_content.adapter = this
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    companion object {
        private const val TAG = "DeviceActivity"
    }
}
