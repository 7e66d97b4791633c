/*
 * The safety-check screen's name for the list adapter.
 */
package app.list.adapter

import app.model.group.ItemContext

typealias PageContext = ItemContext
