/*
 * Hands an adapter's data list to a change block, then lets the adapter show the result.
 */
package app.model.group

class ItemChange(private val adapter: ItemContext, private val change: (MutableList<AdapterItem>) -> Unit) {
    operator fun invoke() {
        change(adapter.items)
        adapter.refresh()
    }
}
