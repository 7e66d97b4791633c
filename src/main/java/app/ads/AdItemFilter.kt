/*
 * Predicate that is true only for AdItem instances, including subclasses.
 */
package app.ads

import com.misaren.wifi.dslitem.AdItem

import app.model.group.f

object AdItemFilter: Function1<f, Boolean> {
    override fun invoke(item: f): Boolean {
        return item is AdItem
    }

}
