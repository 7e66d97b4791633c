/*
 * The view holder of an ItemContext row: looks views up by id inside the row (each lookup is
 * cached) and gives the row's context. c and d are the short names the Java items and the binders
 * call for a TextView and a View.
 */
package app.model.group

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Short name used by the Java items in app.menu and the binders in app.ads. */
typealias x = ItemHolder

class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    val context: Context
        get() = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            if (view != null) views.put(id, view)
        }
        return view as T?
    }

    fun view(id: Int): View? = findView(id)

    fun findTextView(id: Int): TextView? = findView(id)

    fun textView(id: Int): TextView? = findTextView(id)

    fun imageView(id: Int): ImageView? = findView(id)

    fun findIcon(id: Int): ImageView? = imageView(id)

    fun c(id: Int): TextView? = findTextView(id)

    fun d(id: Int): View? = findView(id)
}
