/*
 * Binds the held scan result to a CleanItem and notifies the change so it redraws. Any other item
 * is left alone and yields false.
 */
package app.wifi.scan

import app.menu.CleanItem
import app.model.group.AdapterItem
import app.wifi.WifiItem

class BindScanResultAction(private val scanResult: WifiItem) : Function1<AdapterItem, Boolean> {
    override fun invoke(p1: AdapterItem): Boolean {
        if (p1 is CleanItem) {
            p1.data = scanResult
            p1.notifyChanged()
            return true
        } else {
            return false
        }
    }

}
