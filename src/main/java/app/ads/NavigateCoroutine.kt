/*
 * Waits 200 ms and then, on the main dispatcher, navigates ResultFragment according to its type: 0
 * goes to clean, 1 goes to speed. It then passes logTag and type to a.a.
 */
package app.ads

import androidx.navigation.fragment.findNavController
import com.misaren.wifi.ui.ResultFragment
import com.misaren.wifimarket.R
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NavigateCoroutine(private val fragment: ResultFragment) {

    suspend fun navigate(){
        delay(200)
        withContext(Dispatchers.Main) {
            // For any type other than 0 or 1 there is no navigation, but the a.a call still runs.
            when(fragment.type){
                0->fragment.findNavController().navigate(R.id.action_resultFragment_to_cleanFragment)
                1->fragment.findNavController().navigate(R.id.action_resultFragment_to_speedFragment)
            }
            Logger.log(fragment.logTag, fragment.type)
        }
    }
}
