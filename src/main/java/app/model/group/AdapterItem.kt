/*
 * One row of an ItemContext list: its layout (also its view type), its margins, which
 * ItemDecoration applies, its data, click handlers and bind hooks. An item may head a group: while
 * it is expanded, its children follow it in the adapter's list. A group head shows itself open
 * while selected (ScanHeadItem squares its bottom corners then, and its click toggles selection),
 * so selected and expanded are one state. Kotlin callers use the margin and layout names, Java
 * subclasses the fields layoutId and spacing*; the other names below are aliases of those.
 */
package app.model.group

import android.view.View

/** Short name used by the Java items in app.menu and their Kotlin callers. */
typealias f = AdapterItem

open class AdapterItem {

    /** Layout inflated for the item; items with the same layout share a view type. */
    @JvmField
    var layoutId: Int = 0
    var layoutRes: Int
        get() = layoutId
        set(value) {
            layoutId = value
        }

    /** Offsets around the item, in pixels, applied by ItemDecoration. */
    @JvmField
    var spacingTop: Int = 0
    @JvmField
    var spacingStart: Int = 0
    @JvmField
    var spacingEnd: Int = 0
    @JvmField
    var spacingBottom: Int = 0
    var marginTop: Int
        get() = spacingTop
        set(value) {
            spacingTop = value
        }
    var marginStart: Int
        get() = spacingStart
        set(value) {
            spacingStart = value
        }
    var marginLeft: Int
        get() = spacingStart
        set(value) {
            spacingStart = value
        }
    var marginEnd: Int
        get() = spacingEnd
        set(value) {
            spacingEnd = value
        }
    var marginRight: Int
        get() = spacingEnd
        set(value) {
            spacingEnd = value
        }
    var marginBottom: Int
        get() = spacingBottom
        set(value) {
            spacingBottom = value
        }

    /** Size values the callers set; kept with the item, the layout decides the view's size. */
    var itemWidth: Int = 0
    var itemHeight: Int = 0
    var width: Int
        get() = itemWidth
        set(value) {
            itemWidth = value
        }
    var height: Int
        get() = itemHeight
        set(value) {
            itemHeight = value
        }

    var data: Any? = null

    /** Clicks reach onClick only while the item is enabled. */
    var enabled: Boolean = true
    var sticky: Boolean = false

    var onClick: ((View) -> Unit)? = null
    var onItemClick: ((View) -> Unit)?
        get() = onClick
        set(value) {
            onClick = value
        }
    var onLongClick: ((View) -> Boolean)? = null

    /** Runs after convert and bind on every bind. */
    var binder: ((ItemHolder, Int, AdapterItem, List<Any>) -> Unit)? = null

    /** The adapter that lists the item, set when the adapter builds its list. */
    var itemContext: ItemContext? = null

    /** The groups the item belongs to; a group head carries its group's name here. */
    var tags: List<String> = emptyList()
    var configTags: List<String>
        get() = tags
        set(value) {
            tags = value
        }
    var groupType: List<String>
        get() = tags
        set(value) {
            tags = value
        }

    fun setNames(names: List<String>) {
        tags = names
    }

    private var parentNames: List<String> = emptyList()

    fun setParents(parents: List<String>) {
        parentNames = parents
    }

    /** The item's parent path: empty for an item that names no parent group. */
    fun key(): String = parentNames.joinToString("/")

    var isGroupHead: Boolean = false
    val children: MutableList<AdapterItem> = ArrayList()

    /** Raw selection flag; setSelected goes through the adapter's selector and redraws. */
    var itemSelected: Boolean = false
    val isSelected: Boolean
        get() = itemSelected
    val selected: Boolean
        get() = itemSelected
    var isExpanded: Boolean
        get() = itemSelected
        set(value) {
            itemSelected = value
        }
    var expanded: Boolean
        @JvmName("expanded") get() = itemSelected
        @JvmName("expanded") set(value) {
            itemSelected = value
        }
    var showArrow: Boolean = false

    fun setSelected(select: Boolean) {
        val context = itemContext
        if (context == null) {
            itemSelected = select
        } else {
            context.selector.update(SelectorParams(SelectorParams.option(select), this))
        }
    }

    fun toggleSelect(select: Boolean) = setSelected(select)

    fun autoExpand(expand: Boolean) {
        expanded = expand
    }

    /** Position in the adapter's list, -1 while the item is not listed. */
    fun currentIndex(): Int = itemContext?.list?.indexOf(this) ?: -1

    /** Rebuilds the adapter's list (filter, group children); the item itself is not redrawn. */
    fun refresh() {
        itemContext?.refresh()
    }

    /** Rebuilds the adapter's list and redraws this item. */
    fun notifyChanged() {
        itemContext?.notifyItem(this)
    }

    fun notifyUpdate() = notifyChanged()

    fun refreshAdapterItem() = notifyChanged()

    /** Where the item stands in its group: the expanded head's children, or the item alone. */
    fun b(): ItemGroupParams {
        val list = itemContext?.list ?: return ItemGroupParams()
        val head = list.firstOrNull { it.isGroupHead && it.children.contains(this) }
        val group = head?.children?.filter { list.contains(it) } ?: listOf(this)
        return ItemGroupParams(group.indexOf(this), this, group, 0, 0, null, 32)
    }

    open fun convert(itemHolder: ItemHolder, i: Int, adapterItem: AdapterItem) {
    }

    open fun bind(itemHolder: ItemHolder, position: Int, parent: AdapterItem) {
    }

    internal fun onBind(holder: ItemHolder, position: Int, payloads: List<Any>) {
        convert(holder, position, this)
        bind(holder, position, this)
        binder?.invoke(holder, position, this, payloads)
    }
}
