/*
 * Short names the ad listeners use for the list adapter and its item.
 */
package e.b.a

typealias d = app.model.group.ItemContext
typealias f = app.model.group.AdapterItem
