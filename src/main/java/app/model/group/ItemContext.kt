/*
 * The RecyclerView adapter every list screen is built on. items is the data list; list is what
 * is shown: the items that pass filterParams, each expanded group head followed by its children,
 * or only emptyItem while the adapter's state is not 0 (content). Changes rebuild list and hand
 * RecyclerView only the differences; a change asked for while the RecyclerView lays out (an
 * item's bind calling refresh) waits for the next main-loop turn. selector selects items and
 * reports each change to its listener.
 */
package app.model.group

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Short name used by GroupItem and DeviceActivity. */
typealias d = ItemContext

class ItemContext : RecyclerView.Adapter<ItemHolder>() {

    val items: MutableList<AdapterItem> = ArrayList()

    var list: List<AdapterItem> = emptyList()
        private set

    /** Shown alone while state is not 0; its own layout draws the state. */
    var emptyItem: j_2? = null
        set(value) {
            field = value
            refresh()
        }

    /** 0 content, 1 empty, 2 loading, 3 error; an emptyItem shows loading until told otherwise. */
    var state: Int = j_2.STATE_LOADING
        private set

    /** The filter in force: items it rejects are not shown. */
    var filterParams: ((AdapterItem) -> Boolean)? = null

    val selector = Selector()

    private var spans = 1

    /** Column count the callers give the list, kept with the adapter. */
    val spanCount: Int
        get() = spans

    fun setSpanCount(count: Int) {
        spans = count
    }

    private val recyclerViews = ArrayList<RecyclerView>()
    private val handler = Handler(Looper.getMainLooper())
    private var pending = 0
    internal val afterDispatch = ArrayList<() -> Unit>()

    infix fun add(item: AdapterItem) {
        items.add(item)
        refresh()
    }

    fun insertItem(index: Int, item: AdapterItem) {
        items.add(index, item)
        refresh()
    }

    fun removeItem(item: AdapterItem) {
        items.remove(item)
        refresh()
    }

    fun clearItems() {
        items.clear()
        refresh()
    }

    fun clear() = clearItems()

    fun setItems(newItems: List<AdapterItem>) {
        items.clear()
        items.addAll(newItems)
        refresh()
    }

    fun updateState(state: Int) {
        this.state = state
        emptyItem?.let { notifyItem(it) } ?: refresh()
    }

    fun applyFilter(params: ((AdapterItem) -> Boolean)?) {
        filterParams = params
        refresh()
    }

    /** Rebuilds list and hands RecyclerView the rows that came or went. */
    fun refresh() {
        if (whileLayingOut { refresh() }) return
        val old = list
        val new = build()
        list = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] === new[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
        }, false).dispatchUpdatesTo(this)
        if (pending == 0 && afterDispatch.isNotEmpty()) {
            val blocks = afterDispatch.toList()
            afterDispatch.clear()
            blocks.forEach { it() }
        }
    }

    /** Rebuilds list and redraws the given item. */
    fun notifyItem(item: AdapterItem) = notifyItems(listOf(item))

    fun notifyItems(changed: List<AdapterItem>) {
        if (whileLayingOut { notifyItems(changed) }) return
        refresh()
        changed.forEach {
            val position = list.indexOf(it)
            // with a payload RecyclerView redraws the row in its own holder rather than animating a
            // second one in, so an item that hands its views to another list (GroupItem) stays single
            if (position >= 0) notifyItemChanged(position, UPDATE)
        }
    }

    /** True while a refresh waits for the next main-loop turn. */
    internal val isPending: Boolean
        get() = pending > 0

    private fun whileLayingOut(again: () -> Unit): Boolean {
        if (recyclerViews.none { it.isComputingLayout }) return false
        pending++
        handler.post {
            pending--
            again()
        }
        return true
    }

    private fun build(): List<AdapterItem> {
        val status = emptyItem
        if (status != null && state != j_2.STATE_NONE) {
            status.itemContext = this
            return listOf(status)
        }
        val out = ArrayList<AdapterItem>()
        val filter = filterParams
        items.forEach { if (filter == null || filter(it)) addShown(it, out) }
        return out
    }

    private fun addShown(item: AdapterItem, out: MutableList<AdapterItem>) {
        item.itemContext = this
        out.add(item)
        if (item.isGroupHead && item.expanded) item.children.forEach { addShown(it, out) }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = list[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) =
        onBindViewHolder(holder, position, ArrayList())

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        val item = list[position]
        val view = holder.itemView
        val click = item.onClick
        if (click != null && item.enabled) {
            view.setOnClickListener { click(it) }
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
        val longClick = item.onLongClick
        if (longClick != null && item.enabled) {
            view.setOnLongClickListener { longClick(it) }
        } else {
            view.setOnLongClickListener(null)
            view.isLongClickable = false
        }
        item.onBind(holder, position, payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViews.add(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerViews.remove(recyclerView)
    }

    companion object {
        /** Payload of a redraw the adapter asks for. */
        const val UPDATE = "update"
    }

    /** Selects items: one item or, without one, every shown item; modeValue 2 is multi-select. */
    inner class Selector {
        var listener: SelectorListener? = null
        var modeValue: Int = 0

        fun update(params: SelectorParams) {
            val select = params.min == SelectorParams.SELECT
            val one = params.item
            val targets = if (one != null) listOf(one) else shown()
            targets.forEach { it.itemSelected = select }
            notifyItems(targets)
            val shown = shown()
            val chosen = shown.filter { it.itemSelected }
            listener?.onSelected(chosen, chosen.map { list.indexOf(it) }, shown.all { it.itemSelected }, params)
        }

        fun selectedItems(useFilterList: Boolean): List<AdapterItem> =
            (if (useFilterList) shown() else items).filter { it.itemSelected }

        private fun shown() = list.filter { it !== emptyItem }
    }
}
