/*
 * Shows a three-column selectable grid of bundled speed-test sites for one speed type and passes
 * the chosen sites on to the speed center screen. The speed type comes from the "speedType"
 * argument in onViewCreated, which also sets the title and wires the list and buttons.
 * onFirstResume reads website.json from assets, filters it by that type and posts the result to
 * the view model. The observer set up in onCreateView then fills the adapter with pre-selected
 * items. The selector keeps allSelected current, and ClickListener uses it for the select-all
 * toggle and to build the JSON payload for navigation.
 */
package com.misaren.wifi.ui.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.misaren.wifi.App
import com.misaren.wifi.bean.UrlBean
import com.misaren.wifi.bean.UrlBeanItem
import com.misaren.wifimarket.R
import app.speed.UrlListViewModel
import app.menu.SpeedSelectItem
import app.model.group.AdapterItem
import app.model.group.DslSpanSizeLookup
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.model.group.SelectorListener
import app.model.group.SelectorParams
import app.util.FileUtils
import app.log.Logger
import app.toast.ToastController
import app.ui.base.BaseFragment
import java.io.IOException
import java.util.Scanner
import kotlinx.android.synthetic.main.fragment_speed_test.*

class SpeedTestFragment : BaseFragment() {

    /**
     * 测速类型
     */
    private var speedType: Int = DEFAULT_INDEX

    // Mirrors the selector's last reported all-selected state and decides whether the select-all
    // button selects or clears.
    private var allSelected = true

    // Lazy, so one adapter lives as long as the fragment instance, even when its view is destroyed
    // and inflated again.
    private val adapter by lazy {
        ItemContext().apply {
            //Use selector.
            selector.apply {
                listener = object : SelectorListener {
                    override fun onSelected(
                        itemList: List<AdapterItem>,
                        indexList: List<Int>,
                        allSelected: Boolean,
                        params: SelectorParams
                    ) {
                        super.onSelected(itemList, indexList, allSelected, params)
                        // Keeps the fragment's flag in step after every selection change,
                        // including ones made by the select-all toggle.
                        this@SpeedTestFragment.allSelected = allSelected
                    }
                }
                update(
                    SelectorParams(
                        min = FileUtils.createSelectionState(false)
                    )
                )
                // multi-select mode
                modeValue = 2
            }

        }

    }

    private val viewModel by viewModels<UrlListViewModel>()

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }

    }

    // Relies on speedType having been read from arguments in onViewCreated before this runs.
    override fun onFirstResume() {
        val model = viewModel
        val kind = speedType
        Logger.d("SpeedTestViewModel", " init $kind")
        try {
            val stream = model.getApplication<App>().assets.open("website.json")
            // Read the whole bundled site list
            var json: String? = null
            try {
                // The "\A" delimiter makes the whole stream one token; an empty file gives no
                // token, so json stays null and nothing is posted.
                val scanner = Scanner(stream, "UTF-8").useDelimiter("\\A")
                if (scanner.hasNext()) {
                    json = scanner.next()
                }
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (json != null) {
                val urlBean = Gson().fromJson(json, UrlBean::class.java)
                // Keep only the sites of this speed type
                val list = urlBean.filter {
                    // Maps the speed type to a category keyword that each site's type must
                    // contain; 6 or any unlisted value falls through to the last keyword.
                    it.type.contains(
                        when (kind) {
                            0 -> "视频"
                            1 -> "红包"
                            2 -> "搜索"
                            3 -> "资讯"
                            4 -> "直播"
                            5 -> "游戏"
                            else -> "购物"
                        }
                    )
                }.toList()
                model.urlListSource.postValue(list)
            }
        } catch (e: Exception) {
            Logger.d("SpeedTestViewModel", e.localizedMessage)
            // Any failure in reading or parsing posts an empty UrlBean, which the observer ignores
            // because it is empty.
            model.urlListSource.postValue(UrlBean())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.urlListData.observe(viewLifecycleOwner) {
            // Fills the adapter only while it is empty, so a repeat emission or a re-created view
            // does not add the same sites twice.
            if (!it.isNullOrEmpty() && adapter.items.isNullOrEmpty()) {
                it.forEach {
                    val item = SpeedSelectItem(it)
                    // Every loaded site starts selected, which matches the initial allSelected
                    // value of true.
                    item.itemSelected = true
                    FileUtils.addItem(adapter, item)
                }
            }
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again when it is re-created.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        return inflater.inflate(R.layout.fragment_speed_test, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            speedType = getInt("speedType", DEFAULT_INDEX)
        }
        // Only types 0 to 6 set a title; any other value leaves the layout's default title.
        when (speedType) {
            0 -> toolbar.setTitle(R.string.speed_video)
            1 -> toolbar.setTitle(R.string.speed_red_pkg)
            2 -> toolbar.setTitle(R.string.speed_search)
            3 -> toolbar.setTitle(R.string.speed_xxl)
            4 -> toolbar.setTitle(R.string.speed_live)
            5 -> toolbar.setTitle(R.string.speed_game)
            6 -> toolbar.setTitle(R.string.speed_e_commerce)
        }



        rv_content.apply {
            //Add divider.
            if (itemDecorationCount <= 0) {
                addItemDecoration(ItemDecoration())
            }

            // The span lookup asks the adapter for each item's span out of the 3 columns.
            layoutManager = GridLayoutManager(requireActivity(), 3).apply {
                spanSizeLookup = DslSpanSizeLookup(this@SpeedTestFragment.adapter, spanCount)
            }

            //Set adapter.
            adapter = this@SpeedTestFragment.adapter
        }


        toolbar.apply {
            setNavigationOnClickListener(ClickListener(1, this@SpeedTestFragment))
        }
        amv.apply {
            visibility = View.VISIBLE
        }

        // The first tap sends !true = false, which clears every selection; the selector then
        // reports false, so the next tap selects all again.
        mbAction.apply {
            text = "全选"
            visibility = View.VISIBLE
            setOnClickListener(ClickListener(0, this@SpeedTestFragment))
        }
        mb_action?.setOnClickListener(ClickListener(2, this))
    }

    // The kind picks the action: 0 toggles select-all, 1 navigates up and 2 starts the test with
    // the selected sites.
    class ClickListener(private val kind: Int, private val fragment: SpeedTestFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> {
                    fragment.adapter.selector.update(
                        SelectorParams(
                            min = FileUtils.createSelectionState(!fragment.allSelected)
                        )
                    )
                }
                1 -> {
                    fragment.findNavController().navigateUp()
                }
                2 -> {
                    // Selected items whose data is not a UrlBeanItem are left out, so the payload
                    // can be shorter than the selection.
                    val selectItemList = fragment.adapter.selector.selectedItems(true)
                    if (selectItemList.isEmpty()) {
                        ToastController(fragment.requireContext(), "请选择要测速的项目", 0, 0, null).displayCurrent()
                    } else {
                        val selectList = mutableListOf<UrlBeanItem>()
                        selectItemList.forEach {
                            val data = it.data
                            if (data is UrlBeanItem) {
                                selectList.add(data)
                            }
                        }


                        fragment.findNavController().navigate(
                            R.id.action_speedTestFragment_to_speedCenterFragment,
                            Bundle().apply {
                                putInt("speedType", fragment.speedType)
                                // The receiving screen gets the speed type plus the selected sites
                                // serialized by Gson as a JSON array string under "data".
                                putString("data", Gson().toJson(selectList))
                            }
                        )
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
