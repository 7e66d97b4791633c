/*
 * Shows a selectable row for a UrlBeanItem with a fixed height. Tapping flips the selection, and
 * convert shows the check or uncheck drawable along with the item's icon and name.
 */
package app.menu

import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.misaren.wifi.bean.UrlBeanItem
import com.misaren.wifimarket.R

import app.model.group.AdapterItem
import app.model.group.ItemHolder
import app.model.group.ScreenUtils
import app.cache.ImageLoader

class SpeedSelectItem(urlBeanItem: UrlBeanItem) : AdapterItem() {
    init {
        layoutRes = R.layout.item_speed_select_layout
        itemHeight = ScreenUtils.dp() * 8
        data = urlBeanItem
        // Only toggles the flag; the check drawable changes on the next convert.
        onClick = {
            setSelected(!isSelected)
        }
    }

    override fun convert(itemHolder: ItemHolder, i: Int, adapterItem: AdapterItem) {
        super.convert(itemHolder, i, adapterItem)
        val ivIcon = itemHolder.findView<ImageFilterView>(R.id.iv_icon)
        val ivCheck = itemHolder.findView<ImageFilterView>(R.id.ivCheck)
        val tvTitle = itemHolder.findTextView(R.id.tv_name)
        // The image is set in both branches so that a recycled view never keeps another row's
        // check state.
        if (isSelected) {
            ivCheck?.setImageResource(R.drawable.ic_check)
        } else {
            ivCheck?.setImageResource(R.drawable.ic_uncheck)
        }

        val item = data
        if (item is UrlBeanItem) {
            // The icon is loaded only when the view exists, using the item's icon value.
            ivIcon?.let { ImageLoader.loadImage(it, item.icon) }
            tvTitle?.text = item.name
        }
    }
}
