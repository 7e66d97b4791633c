/*
 * Runs a foreground service whose notification opens MainActivity, and returns an empty
 * LocalBinder to clients that bind. Each start command carrying the extra worktype 1 cancels any
 * running scan coroutine and launches a new one in lifecycleScope, so the job ends when the
 * service is destroyed. The builder's channel id must match the one created in onCreate on Android
 * 8 and above.
 */
package com.misaren.wifi.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.misaren.wifi.ui.MainActivity
import com.misaren.wifimarket.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScanService : LifecycleService() {
    private var workType = 0
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        //安卓8.0以上需要进行这一步，8.0以下不需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "ScanService", "normal",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val intentNotice =
            Intent(this, MainActivity::class.java)
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intentNotice, 0)
        val notification: Notification = NotificationCompat.Builder(this, "ScanService")
            .setContentTitle("test title") //标题
            .setContentText("test content") //内容
            .setSmallIcon(R.drawable.ic_icon) //内容图标
            .setContentIntent(pendingIntent) //点击意图
            .setTicker("ticker_text") //内容摘要
            .build()
        // This runs in onCreate, so the service is in the foreground before any start command is
        // handled; id 1 identifies its notification.
        startForeground(1, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A missing intent or missing extra counts as 0, which starts nothing.
        workType = intent?.getIntExtra("worktype", 0) ?: 0
        //开启扫描
        if (workType == 1) {
            // Cancelling the previous job first keeps at most one scan coroutine running at a
            // time.
            scanJob?.cancel()
            scanJob = null
            scanJob = lifecycleScope.launch {
            }
        }
        // START_REDELIVER_INTENT has the system resend the last intent after the service is
        // killed, so worktype is read again on restart.
        return START_REDELIVER_INTENT
    }

    private var scanJob: Job? = null

    /**
     * It has no members, so a bound client gets only a handle.
     */
    inner class LocalBinder : Binder()
}
