/*
 * Runnable that rewrites the check screen's adapter list. run() hands the fragment's adapter and a
 * lambda to ItemChange. The lambda adds a clean-up button row at index 1 and, when the view model
 * holds a pending ad, schedules an ad row at index 3. Filter parameters are read first, then the
 * list is refreshed and the same parameters are applied again.
 */
package app.check

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.button.MaterialButton
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.misaren.wifi.dslitem.AdItem
import com.misaren.wifi.ui.check.SaftCheckFragment
import com.misaren.wifimarket.R
import app.menu.NormalButtonItem
import app.model.group.AdapterItem
import app.model.group.ItemChange
import app.model.group.ScreenUtils

/**
 * Only the observer's fragment is used: its adapter, view model, view, lifecycle and navigation
 * controller.
 */
class FilterTask(private val changeItems: SaftCheckFragment.CheckStateObserver) : Runnable {

    /**
     * 在列表中插入一键加速按钮和广告位，然后刷新列表
     */
    override fun run() {
        val ctrigger: (MutableList<AdapterItem>) -> Unit = {
            if (it.size > 1 && it[1] !is NormalButtonItem) {
                val buttonItem = NormalButtonItem()
                buttonItem.tags = listOf("top")
                buttonItem.enabled = true
                buttonItem.title = "wifi可加速"
                buttonItem.content = "一键加速，享受快捷网络"
                // When the row binds, the button text becomes the clean string and a tap navigates
                // to cleanFragment through the fragment's NavController.
                buttonItem.binder = { itemHolder, _, _, _ ->
                    val btn: MaterialButton? = itemHolder.view(R.id.mb_action) as MaterialButton?
                    btn?.let {
                        it.setText(R.string.clean)
                        it.setOnClickListener {
                            changeItems.fragment.findNavController().navigate(R.id.cleanFragment)
                        }
                    }
                }
                it.add(1, buttonItem)
            }
            if (it.size > 4 &&
                !changeItems.fragment.checkViewModel.pendingItems.isNullOrEmpty()
                &&
                it[3] !is AdItem && it[3] !is AdItem
            ) {
                // The ad is not added to the list passed to the lambda. It is inserted 80 ms later
                // through adapter.insertItem, posted on the RecyclerView.
                changeItems.fragment.requireView().findViewById<RecyclerView>(com.misaren.wifimarket.R.id.rv_content)
                    .postDelayed({
                        val ad = changeItems.fragment.checkViewModel.pendingItems[0]
                        // Only the first pending ad is used. The two branches differ only in the
                        // AdItem constructor argument, and an ad of any other type inserts
                        // nothing.
                        if (ad is NativeUnifiedADData) {
                            val adapter = changeItems.fragment.adapter
                            val adItem = AdItem(73)
                            adItem.ad = ad
                            // Each margin is 8 dp, converted to pixels by multiplying by
                            // ScreenUtils.dpUnit().
                            adItem.marginStart = 8 * ScreenUtils.dpUnit()
                            adItem.marginEnd = 8 * ScreenUtils.dpUnit()
                            adItem.marginBottom = 8 * ScreenUtils.dpUnit()
                            adItem.enabled = true
                            // Registered as an observer of the fragment lifecycle so the item
                            // receives its lifecycle events.
                            changeItems.fragment.lifecycle.addObserver(adItem)
                            adapter.insertItem(3, adItem)
                        } else if (ad is TTNativeExpressAd) {
                            val adapter = changeItems.fragment.adapter
                            val adItem = AdItem(74)
                            adItem.ad = ad
                            adItem.marginStart = 8 * ScreenUtils.dpUnit()
                            adItem.marginEnd = 8 * ScreenUtils.dpUnit()
                            adItem.marginBottom = 8 * ScreenUtils.dpUnit()
                            adItem.enabled = true
                            changeItems.fragment.lifecycle.addObserver(adItem)
                            adapter.insertItem(3, adItem)
                        }
                    }, 80)
            }
        }
        val list = changeItems.fragment.adapter
        // Captured before ItemChange runs so the filter in force now is applied again after
        // refresh.
        val filterParams = list.filterParams
        ItemChange(list, ctrigger).invoke()
        list.refresh()
        list.applyFilter(filterParams)
    }
}
