/*
 * Adds requestApi to view models: it hands the response-building block to RequestLauncher on
 * viewModelScope, which is cancelled when the model is cleared.
 */
package app.ui.sheet

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.network.ApiResponse
import app.network.RequestLauncher

open class ApiViewModel(application: Application) : e.k.a.a.d.a(application) {

    fun requestApi(showLoading: Boolean = false, apiDSL: ApiResponse<*>.() -> Unit) {
        RequestLauncher.launchRequest(viewModelScope, showLoading, apiDSL)
    }

}
