/*
 * Passes a successful AppUpdate to the owner's successBlock, launched as a coroutine in the view
 * model's viewModelScope.
 */
package app.cache

import androidx.lifecycle.viewModelScope
import com.misaren.wifi.bean.AppUpdate
import kotlinx.coroutines.launch

class UpdateSuccessHandler(private val owner: UpdateCheckBlock) : (AppUpdate) -> Unit {
    override fun invoke(it: AppUpdate) {
        owner.viewModel.viewModelScope.launch {
            owner.successBlock(this, it)
        }
    }
}
