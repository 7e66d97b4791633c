/*
 * On failure, logs the exception message and launches the owner's errorBlock in the view model's
 * scope with a fixed message.
 */
package app.cache

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.log.Logger

class UpdateErrorHandler(private val owner: UpdateCheckBlock) : (Exception) -> Boolean {

    override fun invoke(it: Exception): Boolean {
        Logger.log("getDownInfo", it.message)
        owner.viewModel.viewModelScope.launch {
            owner.errorBlock(this, "无需更新")
        }
        return true
    }
}
