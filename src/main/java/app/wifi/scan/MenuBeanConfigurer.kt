/*
 * Applied to a MenuItem, stores the given bean on it and sizes it to a square five ScreenUtils
 * units wide.
 */
package app.wifi.scan

import app.menu.MenuItem
import app.model.group.ScreenUtils
import com.misaren.wifi.bean.MenuBean

class MenuBeanConfigurer(private val bean: MenuBean<*, *>) : (MenuItem) -> Unit {
    override fun invoke(menuItem: MenuItem) {
        menuItem.bean = bean
        menuItem.width = ScreenUtils.unit() * 5
        menuItem.height = ScreenUtils.unit() * 5
    }
}
