/*
 * Keeps a list of URL items in LiveData that only this view model can write.
 */
package app.speed

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.ui.sheet.ApiViewModel

import com.misaren.wifi.bean.UrlBeanItem

class UrlListViewModel(application: Application) : ApiViewModel(application) {

    private val _urlList = MutableLiveData<List<UrlBeanItem>>()
    /**
     * Read-only view of the same LiveData instance.
     */
    val urlListData: LiveData<List<UrlBeanItem>> get() = _urlList

    /** The writable LiveData, which SpeedTestFragment posts the loaded sites to. */
    val urlListSource: MutableLiveData<List<UrlBeanItem>> get() = _urlList
}
