/*
 * Predicate that is true only for GroupItem instances, including subclasses.
 */
package app.ads

import app.menu.GroupItem

import app.model.group.f

object ItemTypeFilter: Function1<f, Boolean> {
    override fun invoke(item: f): Boolean {
        return item is GroupItem
    }

}
