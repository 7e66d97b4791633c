/*
 * One tab of the main screen's tab bar (com.flyco.tablayout.CommonTabLayout): its icons and titles
 * for the selected and unselected states, and an animation resource played when it is selected
 * (0 or below for none).
 */
package tab.layout.widget.listener

interface TabItem {
    fun getTabSelectedIcon(): Int

    fun getTabSelectedTitle(): String

    fun getTabUnselectedIcon(): Int

    fun getTabUnseTitle(): String

    fun getSelectiongAnimation(): Int
}
