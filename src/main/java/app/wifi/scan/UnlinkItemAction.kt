/*
 * Marks a CleanItem as unlinked: it shows the unlink string, drops the bound network data and
 * notifies the change. Returns true only for a CleanItem.
 */
package app.wifi.scan

import app.menu.CleanItem
import app.model.group.AdapterItem
import com.misaren.wifimarket.R

class UnlinkItemAction(private val listener: WifiFragment.UnlinkListener) : Function1<AdapterItem, Boolean> {

    override fun invoke(item: AdapterItem): Boolean {
        if (item is CleanItem) {
            item.statusText = listener.fragment.getString(R.string.unlink)
            item.data = null
            item.notifyChanged()
            return true
        }
        return false
    }
}
