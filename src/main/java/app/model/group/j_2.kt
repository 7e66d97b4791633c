/*
 * The adapter's status item: an ItemContext shows it alone, as its emptyItem, while the adapter's
 * state is not 0, and r draws that state (1 empty, 2 loading, 3 error) into its text view.
 * ComingSoonItem extends it.
 */
package app.model.group

import com.misaren.wifimarket.R

open class j_2 : AdapterItem() {

    init {
        layoutId = R.layout.item_base_state
    }

    override fun bind(itemHolder: ItemHolder, position: Int, parent: AdapterItem) {
        r(itemHolder, itemContext?.state ?: STATE_NONE)
    }

    open fun r(itemHolder: ItemHolder, i: Int) {
        val text = when (i) {
            STATE_EMPTY -> R.string.adapter_state_empty
            STATE_LOADING -> R.string.adapter_state_loading
            STATE_ERROR -> R.string.adapter_state_error
            else -> return
        }
        itemHolder.findTextView(R.id.text_view)?.setText(text)
    }

    companion object {
        const val STATE_NONE = 0
        const val STATE_EMPTY = 1
        const val STATE_LOADING = 2
        const val STATE_ERROR = 3
    }
}
