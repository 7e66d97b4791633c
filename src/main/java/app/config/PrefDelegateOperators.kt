/*
 * Lets a PrefDelegate stand behind a typed Kotlin property (`var x: Int by PrefDelegate(key, 0)`):
 * the property's type is the type PrefDelegate reads back from its default's type.
 */
package app.config

import app.prefs.PrefDelegate
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
operator fun <T> PrefDelegate.getValue(thisRef: Any?, property: KProperty<*>): T = getValue(property) as T

operator fun <T> PrefDelegate.setValue(thisRef: Any?, property: KProperty<*>, value: T) = setValue(property, value)
