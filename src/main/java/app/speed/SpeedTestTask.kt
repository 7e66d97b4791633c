/*
 * Passes fixed values to the fragment's result and speed display methods within one suspend call.
 */
package app.speed

import com.misaren.wifi.ui.speed.SpeedFragment

// 依次挂起调用 SpeedFragment 的显示方法
class SpeedTestTask(private val fragment: SpeedFragment) {

    public suspend fun run() {
        fragment.showResult(0, "---")

        fragment.showSpeed(1, -1)

        fragment.showSpeed(2, -1)
    }
}
