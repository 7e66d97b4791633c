/*
 * The lock screen LockerService opens. Only its entry point is here so that the service (started
 * from MainActivity) compiles; the lock screen itself comes with the lock-screen work.
 */
package com.misaren.wifi.locker.activity

import android.content.Context
import android.content.Intent
import com.misaren.comm.base.BaseActivity

class LockerActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, LockerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
