/*
 * The lock screen that LockerService opens over the keyguard. It shows the time, the date and the
 * charge level, keeps them current from the time-tick and battery broadcasts, and unlocks through
 * TouchToUnLockView: LockerSlideListener fades the content while the finger slides, and an unlock
 * shows the full-screen ad when LockerAdListener has one loaded, or finishes at once. A
 * "USER_PRESENT" event (the keyguard dismissed another way) finishes it too. launch() honours the
 * settings sheet's lock switch, AppConfig.lockEnabled.
 */
package com.misaren.wifi.locker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import ad.loader.TtAdManagerHolder
import app.cache.ImageLoader
import app.config.AppConfig
import app.event.receiveEvent
import app.network.RequestLauncher
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.misaren.comm.base.BaseActivity
import com.misaren.wifi.locker.widget.TouchToUnLockView
import com.misaren.wifimarket.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import locker.listener.LockerAdListener
import locker.listener.LockerSlideListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LockerActivity : BaseActivity() {

    /**
     * Set by LockerAdListener once the lock-screen ad has loaded.
     */
    @JvmField
    var fullScreenAd: TTFullScreenVideoAd? = null

    @JvmField
    var adLoaded = false

    private val views = SparseArray<View>()

    private val infoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_BATTERY_CHANGED) showCharge(intent) else showTime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_locker)
        (findView(R.id.tulv_UnlockView) as TouchToUnLockView).setOnTouchToUnlockListener(LockerSlideListener(this))
        showTime()
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // The battery broadcast is sticky, so the current charge comes back at once.
        registerReceiver(infoReceiver, filter)?.let { showCharge(it) }
        receiveEvent<Boolean>("USER_PRESENT") { finish() }
        // The lock-screen ad (slot 5) loads while today's shows stay below the online count.
        if (TtAdManagerHolder.initialized && ImageLoader.sharedIntF - AppConfig.ttSpQpSpNum > 0) {
            RequestLauncher.report(76, 0, CoroutineScope(Dispatchers.IO), true)
            val adSlot = AdSlot.Builder().setCodeId("YOUR_TT_LOCKER_CODE_ID").setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080f, 1920f).setOrientation(TTAdConstant.VERTICAL).build()
            TTAdSdk.getAdManager().createAdNative(this).loadFullScreenVideoAd(adSlot, LockerAdListener(this))
        }
    }

    override fun onDestroy() {
        unregisterReceiver(infoReceiver)
        super.onDestroy()
    }

    /**
     * findViewById with a cache, as the listeners look the same views up on every move.
     */
    fun findView(id: Int): View? = views[id] ?: findViewById<View>(id)?.also { views.put(id, it) }

    /**
     * Called on unlock: the loaded ad plays and its close finishes the lock screen; without one it
     * finishes now.
     */
    fun showAdThenFinish() {
        val ad = fullScreenAd
        if (adLoaded && ad != null) ad.showFullScreenVideoAd(this) else finish()
    }

    private fun showTime() {
        val now = Date()
        (findView(R.id.txtv_LockTime) as TextView).text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        (findView(R.id.txtv_LockDate) as TextView).text =
            SimpleDateFormat(getString(R.string.locker_date_pattern), Locale.getDefault()).format(now)
    }

    private fun showCharge(battery: Intent) {
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        (findView(R.id.txtv_ChargePercent) as TextView).text =
            getString(R.string.locker_charge_percent, if (scale > 0) level * 100 / scale else level)
    }

    companion object {
        /**
         * Opens the lock screen from LockerService's receiver, unless the settings sheet's lock
         * switch is off.
         */
        @JvmStatic
        fun launch(context: Context) {
            if (!AppConfig.lockEnabled) {
                return
            }
            val intent = Intent(context, LockerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
