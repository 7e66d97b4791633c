/*
 * Told after every selection change: the selected items, their positions, whether every shown
 * item is selected, and the update that made the change.
 */
package app.model.group

interface SelectorListener {
    fun onSelected(itemList: List<AdapterItem>, indexList: List<Int>, allSelected: Boolean, params: SelectorParams) {
    }
}
