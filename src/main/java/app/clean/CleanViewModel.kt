/*
 * Holds two private LiveData holders for a clean screen, a pair of Ints for a result and an Int
 * count.
 */
package app.clean

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.sheet.ApiViewModel

class CleanViewModel(application: Application) : ApiViewModel(application) {

    private val resultData = MutableLiveData<Pair<Int, Int>>()
    private val countData = MutableLiveData<Int>()


}
