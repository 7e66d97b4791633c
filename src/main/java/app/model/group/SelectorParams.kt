/*
 * What a selector update does: min is the option (SELECT or DESELECT), item the one item it
 * applies to, or null for every shown item.
 */
package app.model.group

class SelectorParams(val min: Int, val item: AdapterItem? = null) {
    companion object {
        const val DESELECT = 0
        const val SELECT = 1

        fun option(select: Boolean): Int = if (select) SELECT else DESELECT
    }
}
