/*
 * Starts LockerService whenever any broadcast reaches this receiver; with a null context the start
 * call simply returns.
 */
package com.misaren.wifi.locker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.misaren.wifi.locker.service.LockerService

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LockerService.start(context)
    }
}
