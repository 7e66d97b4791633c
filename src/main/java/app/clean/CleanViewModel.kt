/*
 * Holds two private LiveData holders for a clean screen, a pair of Ints for a result and an Int
 * count.
 * scan() fills them from the apps the usage statistics list.
 */
package app.clean

import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.sheet.ApiViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanViewModel(application: Application) : ApiViewModel(application) {

    private val resultData = MutableLiveData<Pair<Int, Int>>()
    private val countData = MutableLiveData<Int>()

    /** (apps done, apps found) after each step of the scan; equal when it has finished. */
    val result: LiveData<Pair<Int, Int>> get() = resultData

    /** How many apps the scan found. */
    val count: LiveData<Int> get() = countData

    /**
     * Scans the apps used over the last day, as the usage statistics list them (the app itself
     * left out): posts how many there are, then one step per app every SCAN_STEP ms.
     */
    fun scan() {
        viewModelScope.launch {
            val app = getApplication<Application>()
            val names = withContext(Dispatchers.IO) {
                val usm = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
                val end = System.currentTimeMillis()
                usm?.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, end - DAY, end).orEmpty()
                    .map { it.packageName }.distinct().filter { it != app.packageName }
            }
            countData.value = names.size
            resultData.value = 0 to names.size
            for (i in names.indices) {
                delay(SCAN_STEP)
                resultData.value = i + 1 to names.size
            }
        }
    }

    companion object {
        const val DAY = 24 * 60 * 60 * 1000L
        const val SCAN_STEP = 300L
    }

}
