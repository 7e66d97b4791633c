/*
 * Keeps a service running that listens for power, screen and unlock broadcasts and responds by
 * opening LockerActivity or posting an event. start() launches the service. onCreate registers one
 * LockerReceiver for four actions, and onDestroy unregisters it and clears the field, so the
 * receiver lives exactly as long as the service. The receiver is an inner class, so its keyguard
 * lookup goes through the enclosing service's getSystemService rather than the broadcast context.
 */
package com.misaren.wifi.locker.service

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.text.TextUtils

import androidx.lifecycle.LifecycleService

import com.misaren.wifi.locker.activity.LockerActivity

import app.event.EventPoster.postEvent

import app.log.Logger

class LockerService : LifecycleService() {
    private var lockerReceiver: LockerReceiver? = null

    inner class LockerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Logger.log(
                "LockerReceiver",
                "action : $action"
            )
            // Blank or null actions are ignored, so no branch runs for them.
            if (!TextUtils.isEmpty(action) && action != null) {
                when (action) {
                    Intent.ACTION_POWER_CONNECTED -> LockerActivity.launch(context)
                    // Screen-off is in the filter but triggers nothing here.
                    Intent.ACTION_SCREEN_OFF -> {
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        val keyguardManager =
                            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        // The lock screen opens on screen-on only while the keyguard is showing,
                        // so a screen turned on when already unlocked is left alone.
                        if (keyguardManager.inKeyguardRestrictedInputMode()) {
                            LockerActivity.launch(context)
                        }
                    }
                    Intent.ACTION_USER_PRESENT -> postEvent(true, "USER_PRESENT")
                }
            }
        }
    }


    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Binding is not supported, so callers get null and must use start() instead.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The null check prevents a second registration while a receiver is still held.
        if (lockerReceiver == null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)

            lockerReceiver = LockerReceiver()
            registerReceiver(
                lockerReceiver, intentFilter
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (lockerReceiver != null) {
            unregisterReceiver(lockerReceiver)
            lockerReceiver = null
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Logger.log("LockerService", "启动锁屏服务")
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and re-registers the receiver.
        return START_STICKY
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            // Any exception from startService is logged and swallowed, so callers never see it.
            try {
                val intent = Intent(context, LockerService::class.java)
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                context.startService(intent)
            } catch (ex: Exception) {
                Logger.log("err", ex.message)
            }
        }
    }
}
