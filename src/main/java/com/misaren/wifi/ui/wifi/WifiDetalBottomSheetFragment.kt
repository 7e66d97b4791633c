/*
 * Shows the current connection's details as a list of text rows in a bottom sheet. Each key/value
 * pair from WifiHelper.getConnectionDetails() becomes one NormalTextItem in the lazily created
 * adapter.
 */
package com.misaren.wifi.ui.wifi

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.NormalTextItem
import app.ui.sheet.BaseSheetFragment
import app.wifi.WifiHelper
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.util.common.ext.FileUtils

class WifiDetalBottomSheetFragment : BaseSheetFragment() {

    override fun getContentLayoutId(): Int = -1

    private val adapter by lazy {
        ItemContext()
    }

    private val itemDecoration by lazy {
        ItemDecoration()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is found by tag, not by id. If no view carries "def_rv", the rows still go into
        // the adapter, but nothing displays them.
        view.findViewWithTag<RecyclerView>("def_rv")?.apply {
            // Prevents a second divider when the same RecyclerView already has one.
            if (itemDecorationCount <= 0)
                addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@WifiDetalBottomSheetFragment.adapter
        }

        WifiHelper.connectionDetails.forEach {
            FileUtils.addItem(
                adapter,
                NormalTextItem(it.key, it.value)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
