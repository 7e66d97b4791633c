/*
 * The one SharedPreferences file behind AppConfig, opened on first use from the app context.
 */
package app.update

import android.content.Context
import android.content.SharedPreferences
import com.misaren.wifi.App

object PreferencesHolder {
    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy {
        App.getAppContext().getSharedPreferences("wifi_config", Context.MODE_PRIVATE)
    }
}
