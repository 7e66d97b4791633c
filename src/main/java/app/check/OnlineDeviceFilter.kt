/*
 * Predicate that rebuilds the online-device group head, the head whose first tag is
 * "online_device". It clears that head's children. With no devices it sets loading and posts a
 * check tip to the fragment. Otherwise it adds one summary child showing the device count and
 * opening DeviceActivity with the devices. It returns true only for that head.
 */
package app.check

import android.content.Intent
import app.menu.ScanHeadItem
import app.model.group.AdapterItem
import app.model.group.ScreenUtils
import app.util.FileUtils
import com.google.android.material.button.MaterialButton
import com.misaren.wifi.bean.MDeviceInfo
import com.misaren.wifi.ui.check.SaftCheckFragment
import com.misaren.wifi.ui.device.DeviceActivity
import com.misaren.wifi.widget.lihang.ShadowLayout
import com.misaren.wifimarket.R

class OnlineDeviceFilter(
    private val listObserver: SaftCheckFragment.ResultListObserver,
    private val data: List<MDeviceInfo>
) : (AdapterItem) -> Boolean {

    override fun invoke(item: AdapterItem): Boolean =
        if (item is ScanHeadItem) {
            item.run {
                if (isGroupHead && tags.isNotEmpty() && tags.first() == "online_device") {
                    // Clearing first makes repeated calls replace the summary rather than stack
                    // it, so the head holds at most one child afterwards.
                    this.children.clear()
                    if (this@OnlineDeviceFilter.data.isEmpty()) {
                        loading = true
                        // An empty device list leaves the head loading and shows the check_tips
                        // string filled with the online_device name.
                        listObserver.fragment.setCheckTip(
                            2,
                            listObserver.fragment.getString(
                                R.string.check_tips,
                                listObserver.fragment.getString(R.string.online_device)
                            )
                        )
                    } else {
                        loading = false
                        val children = this.children
                        val child = AdapterItem()
                        child.layoutRes = R.layout.item_scan_mb_layout
                        child.marginEnd = 8 * ScreenUtils.dpUnit()
                        child.marginBottom = 8 * ScreenUtils.dpUnit()
                        child.binder = { itemHolder, _, _, _ ->
                            val tvTitle = itemHolder.textView(R.id.tv_title)
                            val mbAction = itemHolder.view(R.id.mb_action) as MaterialButton?
                            tvTitle?.text = "发现${this@OnlineDeviceFilter.data.size}个设备"
                            mbAction?.text = "查看详情"
                            mbAction?.setOnClickListener {
                                listObserver.fragment.run {
                                    val intent = Intent(requireActivity(), DeviceActivity::class.java)
                                    // All devices go to DeviceActivity as one array extra under
                                    // the key "data".
                                    intent.putExtra("data", this@OnlineDeviceFilter.data.toTypedArray())
                                    startActivity(intent)
                                }
                            }
                            val shadowLayout: ShadowLayout? =
                                itemHolder.view(R.id.shadowLayout) as ShadowLayout?
                            if (FileUtils.isRootItem(child.key())) {
                                shadowLayout?.setmCornerRadius_leftTop(0f)
                                shadowLayout?.setmCornerRadius_rightTop(0f)
                            } else {
                                shadowLayout?.setCornerRadius(0)
                            }
                        }
                        children.add(child)
                        // The head is expanded so its single child is shown right away.
                        this.expanded = true
                    }
                    // Returns true for the matching head in both the empty and the filled case.
                    true
                } else false
            }
        } else false
}
