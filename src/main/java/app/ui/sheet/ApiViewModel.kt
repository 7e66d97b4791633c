/*
 * Adds requestApi to view models: it hands the response-building block to RequestLauncher on
 * viewModelScope, which is cancelled when the model is cleared.
 */
package app.ui.sheet

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import app.network.RequestBuilder
import app.network.RequestLauncher

open class ApiViewModel(application: Application) : AndroidViewModel(application) {

    fun <T> requestApi(showLoading: Boolean = false, block: RequestBuilder<T>.() -> Unit) {
        RequestLauncher.launchRequest(viewModelScope, showLoading, block)
    }

}
