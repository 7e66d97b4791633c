/*
 * Sets up the main screen's navigation host, switches full-screen mode on and off from tagged
 * Boolean events on a shared channel, and on each resume may send a one-time activation report and
 * later a second report. Both reports depend on AppConfig.activateTime and AppConfig.secondTime.
 * Each stays negative until its request's success callback stores the current time, so a failed
 * request is tried again on a later resume. The second report is attempted only after the first
 * has succeeded and at least one calendar day has passed since activation.
 */
package com.misaren.wifi.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.event.EventPoster
import app.ui.anim.StatusBarUtil
import app.cache.ConfigViewModel
import app.config.AppConfig
import app.update.DateUtils
import app.update.MiitHelper
import app.log.Logger
import com.bun.supplier.IdSupplier
import com.misaren.comm.base.BaseActivity
import com.misaren.comm.channel.ChannelScope
import com.misaren.wifi.locker.service.LockerService
import com.misaren.wifimarket.R
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date

class MainActivity : BaseActivity() {
    private val  viewModel:ConfigViewModel by viewModels()

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // This must come after setContentView, because the navigation host with id fragment is
        // part of that layout.
        navController = findNavController(R.id.fragment)
        StatusBarUtil.setTranslucentStatus(this, null)
        val tags = arrayOf("FullScreen")
        val active = true
        // When called with true, the block adds the full-screen and no-limits window flags so
        // content can extend over the status bar area. When called with false, it calls
        // clearFullscreenFlags.
        val block: suspend CoroutineScope.(Boolean) -> Unit = {
            if (it) {
                val attrs = window.attributes
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                window.attributes = attrs
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            } else {
                clearFullscreenFlags()
            }
        }
        // The scope is bound to ON_DESTROY, so the subscription loop below ends together with the
        // activity.
        val coroutineScope = ChannelScope(this, Lifecycle.Event.ON_DESTROY)
        coroutineScope.launch {
            // Boolean events whose tag matches are handed to the block, through LiveData while active
            for (bus in EventPoster.eventFlow.openSubscription()) {
                // Because the tags array is not empty, this check only passes for a Boolean
                // payload whose tag is exactly "FullScreen". All other events are skipped.
                if (bus.event is Boolean && (tags.isEmpty() && bus.tag.isBlank() || tags.contains(bus.tag))) {
                    if (active) {
                        // Each event gets a new LiveData, which holds back the block until the
                        // activity is at least started, because LiveData delivers only to active
                        // lifecycle observers. An event that arrives while the activity is stopped
                        // is applied when it returns.
                        val data = MutableLiveData<Any>()
                        data.observe(this@MainActivity, Observer { event ->
                            coroutineScope.launch { block(event as Boolean) }
                        })
                        data.value = bus.event
                    } else {
                        block(bus.event as Boolean)
                    }
                }
            }
        }
        navController.addOnDestinationChangedListener(NavDestinationLogger)
        // The config is refreshed at creation and again in onNewIntent, since a reused instance
        // receives a new intent without running onCreate.
        intent.also { viewModel.refreshConfig() }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.refreshConfig()

    }

    override fun onResume() {
        super.onResume()
        LockerService.start(this)
        MobclickAgent.onResume(this)
        // A negative activateTime means no activation report has succeeded yet, so a type 1
        // request is made.
        if (AppConfig.activateTime<0){
            // On API 28 and above, the oaid is fetched through MiitHelper first. If that fails, or
            // on older devices, an empty oaid is sent, still with type 1.
            if (Build.VERSION.SDK_INT >= 28){
                  MiitHelper(object : MiitHelper.Callback {
                        override fun onSuccess(supplier: IdSupplier) {
                            Logger.log(className, "OnIdsAvalid :" + supplier.oaid)
                            viewModel.requestOaid(supplier.oaid,1,{
                                AppConfig.activateTime = System.currentTimeMillis()
                                Logger.log(className, "firstTimeToService success $it")},
                                {
                                    Logger.log(className, "firstTimeToService err $it") })
                        }

                        override fun onFailure() {
                            viewModel.requestOaid("",1,
                                {
                                AppConfig.activateTime = System.currentTimeMillis()
                                Logger.log(className, "firstTimeToService success $it")},
                                {
                                    Logger.log(className, "firstTimeToService err $it")
                                })
                        }
                    }).apply {
                      initSdk(applicationContext)
                  }
            }else{
                viewModel.requestOaid("",1,
                    {
                        AppConfig.activateTime = System.currentTimeMillis()
                        Logger.log(className, "firstTimeToService success $it")},
                    {
                        Logger.log(className, "firstTimeToService err $it")
                    })
            }

        }else if(AppConfig.secondTime<0){
            // This branch is reached only after activation has been recorded, and it runs the type
            // 3 report while secondTime is still negative.
            val strDate1 = DateUtils.formatTime(AppConfig.activateTime, "yyyy-MM-dd HH:mm:ss")
            // calendar days from the activation date to today
            val format = SimpleDateFormat("yyyy-MM-dd")
            var times = 0
            try {
                val d = Date(System.currentTimeMillis())
                if (DateUtils.sf == null) {
                    DateUtils.sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                }
                // Both strings are parsed with a date-only pattern, which reads the leading day
                // and ignores the time that follows. Both values therefore fall at the start of
                // their day, so the time of day cannot change the count: an activation at 23:50
                // and a resume at 00:10 are compared as two separate days.
                val date2 = format.parse(DateUtils.sf!!.format(d))
                val date = format.parse(strDate1)
                val days = DateUtils.daysBetweenDates(date, date2)
                Logger.log("TimeUtils", days)
                times = days
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If parsing throws, times stays 0, and the second report waits for a later resume.
            if (times>=1){
                // In this branch, the MiitHelper lookup is used from API 23 and above.
                if (Build.VERSION.SDK_INT >= 23) {
                    MiitHelper(object : MiitHelper.Callback {
                        override fun onSuccess(supplier: IdSupplier) {
                            Logger.log(className, "OnIdsAvalid :" + supplier.oaid)
                            viewModel.requestOaid(supplier.oaid,3,{
                                AppConfig.secondTime = System.currentTimeMillis()
                                Logger.log(className, "second_time success $it")},
                                {  Logger.log(className, "second_time err $it") })
                        }

                        override fun onFailure() {
                            viewModel.requestOaid("",3,
                                {
                                    AppConfig.secondTime = System.currentTimeMillis()
                                    Logger.log(className, "second_time success $it")},
                                {   Logger.log(className, "second_time err $it")})
                        }
                    }).apply {
                        initSdk(applicationContext)
                    }
                }else{
                    viewModel.requestOaid("",3,
                        {
                            AppConfig.secondTime = System.currentTimeMillis()
                            Logger.log(className, "second_time success $it")},
                        {   Logger.log(className, "second_time err $it")})
                }
            }
        }
    }



    /**
     * Implemented in native code.
     */
    external fun stringFromJNI(): String


    /**
     * This object is registered as the destination-changed listener, and its callback takes no
     * action.
     */
    private object NavDestinationLogger : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
        ) {
        }
    }
}
