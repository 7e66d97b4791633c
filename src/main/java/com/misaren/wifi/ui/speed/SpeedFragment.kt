/*
 * Runs a three-stage network speed test of ping, then download, then upload, and hands the
 * collected samples to a result screen. A TrafficMonitor owns receive and transmit timers that
 * post per-interval speed samples to speedHandler. The handler adds each sample to downSpeeds or
 * upSpeeds, moves the dial and refreshes the running average in the result list. Each stage starts
 * the next one from its coroutine, but only while testing is true, so pausing or resetting stops
 * the chain. testStage records where to resume. resetTest must run before leaving, because it
 * stops the timers and cancels the jobs.
 */
package com.misaren.wifi.ui.speed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.misaren.wifimarket.R
import com.misaren.wifi.bean.PingNetEntity
import com.misaren.wifi.config.EnvC
import com.misaren.wifi.widget.progress.DialProgress
import modules.ext.recycler.adapter.addItem
import modules.ext.recycler.adapter.updateItems
import app.log.Logger
import app.model.group.ItemContext
import app.model.group.ItemDecoration
import app.download.FileDownloadTask
import app.menu.SpeedCenterItem
import app.cache.ImageLoader
import app.check.HttpStringFetcher
import app.speed.AllowDismissPopupListener
import app.speed.SpeedFragmentCancelListener
import app.speed.SpeedNoOpDismissListener
import app.speed.SpeedTestTask
import common.network.monitor.model.NetworkTypeUtil as NetworkUtil
import app.main.core.util.PingUtil
import app.update.TrafficMonitor
import app.update.TrafficSnapshot
import app.ui.base.BaseFragment
import app.ui.anim.StatusBarUtil
import app.ui.anim.ViewAnimator
import app.toast.ToastController
import netdiag.sdk.core.AppHolder
import netdiag.sdk.core.http.HttpConfig
import app.http.ProbeType
import app.http.ResponseListener
import java.net.URL
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpeedFragment : BaseFragment() {

    /**
     * Created in onCreate and shared by the download and upload stages; its rx and tx timers are
     * the only source of speed samples.
     */
    private var speedTimer: TrafficMonitor? = null

    /**
     * Built on first use. When progress reaches 100, receive sampling stops, so a download that
     * finishes early in its window adds no further zero or idle samples.
     */
    private val downloader: FileDownloadTask by lazy {
        FileDownloadTask().apply {
            onUpdate = { _, _, _, _, progress ->
                if (progress >= 100) {
                    speedTimer?.stopRxTimer()
                }
            }
        }
    }
    /**
     * True while the test is running. Each stage checks it in its finally block before starting
     * the next stage, so it must be cleared before a job is cancelled.
     */
    private var testing = false
    /**
     * 0 means not started, 1 is ping, 2 is download and 3 is upload. toggleTest uses it to decide
     * which stage to restart or cancel.
     */
    private var testStage = 0
    /**
     * Samples in kb/s, added only by speedHandler, so they are non-empty whenever an average is
     * taken. startDownloadTest and startUploadTest clear them on every (re)start; resetTest does
     * not.
     */
    private val downSpeeds = mutableListOf<Long>()
    private val upSpeeds = mutableListOf<Long>()
    private val tempFile by lazy {
        requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.apply {
            if (exists()) {
                delete()
            }
        }
    }
    /**
     * Held so that a timeout, a pause or a reset can cancel the in-flight upload enqueued by
     * startUploadTest.
     */
    private var uploadCall: Call<ResponseBody>? = null
    private var pingJob: Job? = null
    private var downloadJob: Job? = null
    private var uploadJob: Job? = null
    /**
     * Holds a single SpeedCenterItem whose ping, download and upload texts showResult rewrites.
     */
    private val resultAdapter: ItemContext by lazy {
        ItemContext().apply { addItem(SpeedCenterItem()) }
    }

    /**
     * The Handler() constructor binds to the looper of the thread that creates the fragment, so
     * handleMessage, and the dial and list updates it triggers, run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private class SpeedHandler(private val fragment: SpeedFragment) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Samples that arrive after the fragment is detached are dropped, because the calls
            // below need a view and a lifecycle.
            if (!fragment.isAdded) return
            // 101010: download speed sample, 101111: upload speed sample (kb/s in obj)
            when (msg.what) {
                101010 -> {
                    // A speed of zero or less is ignored, so idle intervals neither lower the
                    // average nor move the dial.
                    val speed = msg.obj as Long
                    if (speed > 0) {
                        fragment.downSpeeds.add(speed)
                        Logger.log(fragment.simpleName,"down: $speed kb/s")
                        fragment.updateSpeedDisplay(speed.toFloat())
                        // showSpeed is a suspend function, so it is launched in a coroutine. The
                        // average is over every sample so far in this stage; for example, samples
                        // 800 and 1200 show "1000.0 Kb/s".
                        fragment.lifecycleScope.launch {
                            fragment.showSpeed(1, fragment.downSpeeds.average())
                        }
                    }
                }
                101111 -> {
                    val speed = msg.obj as Long
                    if (speed > 0) {
                        Logger.log(fragment.simpleName,"up: $speed kb/s")
                        fragment.upSpeeds.add(speed)
                        fragment.updateSpeedDisplay(speed.toFloat())
                        fragment.lifecycleScope.launch {
                            fragment.showSpeed(2, fragment.upSpeeds.average())
                        }
                    }
                }
            }
        }
    }
    /**
     * Initialised when the fragment is constructed, before onCreate passes it to the
     * TrafficMonitor.
     */
    private val speedHandler: Handler = SpeedHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireActivity()
        // Because period is used directly as the Timer repeat interval in the stage methods, 100
        // means a sample every 100 ms.
        speedTimer = TrafficMonitor(context, TrafficSnapshot(), speedHandler).also { it.period = 100 }
        StatusBarUtil.setLightStatusBar(requireActivity() as AppCompatActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(com.misaren.wifimarket.R.layout.fragment_speed, container, false)
        view.findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            confirmExit()
        }
        val rv = view.findViewById<RecyclerView>(R.id.rv_content)
        // The decoration is added only when none is present, so spacing does not stack if this
        // runs on a RecyclerView that already has one.
        if (rv.itemDecorationCount <= 0) {
            rv.addItemDecoration(ItemDecoration())
        }
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = resultAdapter

        ViewAnimator.wobble(view.findViewById<MaterialButton>(R.id.mb_action), 0.9f, 1.1f, 10f, 2000)

        view.findViewById<MaterialButton>(R.id.mb_action).setOnClickListener{
            // Type 0 only shows a toast asking the user to check the network. Type 1 starts the
            // test at once. Any other type first shows a popup warning that the test consumes
            // data, and only its confirm button calls toggleTest.
            when (NetworkUtil.getNetworkType(requireContext())) {
                0 -> {
                    ToastController(requireContext(), "请检查网络", 0, 0, null).displayCurrent()
                }
                1 -> {
                    toggleTest()
                }
                else -> {
                    val activity = requireActivity()
                    val popupInfo = PopupInfo()
                    popupInfo.isDismissOnTouchOutside = false
                    popupInfo.autoDismiss = true
                    popupInfo.xPopupCallback = ConfirmPopupListener()
                    val confirmListener = OnConfirmListener { toggleTest() }
                    val cancelListener = OnCancelListener { }
                    ConfirmPopupView(activity, 0).apply {
                        title = "提示"
                        content = "当前测速会消耗流量，是否继续"
                        hint = null
                        cancelText = "取消"
                        confirmText = "开始测试"
                        this.cancelListener = cancelListener
                        this.confirmListener = confirmListener
                        isHideCancel = false
                        this.popupInfo = popupInfo
                    }.show()
                }
            }
        }
        // Registered with viewLifecycleOwner, so the back callback goes away with the view and is
        // added again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        return view
    }

    private class ConfirmPopupListener: SimpleCallback() {
        override fun onBackPressed(popupView: BasePopupView?): Boolean {
            return true
        }
    }

    /**
     * Always enabled. Back presses never pop directly; they go through confirmExit, which asks
     * first while a test is running.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            confirmExit()
        }
    }

    override fun onFirstResume() {
        // Sets up the shared SDK instance with a NET probe and asks it about the given site, only
        // to fill the tips label with the output node's country.
        AppHolder.SdkContext.instance.apply {
            appContext = requireContext().applicationContext
            debugEnabled = false
            httpFetcher = HttpStringFetcher()
            val config = HttpConfig()
            httpConfig = config
            config.probeTypes.add(ProbeType.NET)
            config.start()
            // The callbacks look the view up again each time and skip the update if the view no
            // longer exists.
            requestData("https://www.qq.com", object : ResponseListener {
                override fun onResult(
                    type: ProbeType?,
                    data: JSONObject?
                ) {
                    Logger.log(simpleName, data)
                }

                override fun onError(errMsg: String?) {
                    Logger.log(simpleName, errMsg)
                    getView()?.findViewById<MaterialTextView>(R.id.tv_tips)?.run {
                        text = "获取节点失败"
                    }
                }

                // Reads Net.outputIpCountry from the total result. If either key is missing, the
                // label shows whatever optString and optJSONObject produce for that case.
                override fun onTotal(data: JSONObject?) {
                    Logger.log(simpleName, data)
                    val outputIpCountry: String? =
                        data?.optJSONObject("Net")?.optString("outputIpCountry")
                    Logger.log(simpleName, outputIpCountry)
                    getView()?.findViewById<MaterialTextView>(R.id.tv_tips)?.run {
                        text = "节点：${outputIpCountry}"
                    }

                }

            })

        }
    }

    override fun onViewDestroyed() {
    }

    /**
     * Changes to the adapter happen on Main, as RecyclerView requires. Position 0 writes the ping
     * text, 1 the download text and 2 the upload text; any other position changes nothing. The
     * lambda returns true only for the SpeedCenterItem.
     */
    suspend fun showResult(position: Int, str: String) {
        withContext(Dispatchers.Main) {
            resultAdapter.updateItems { item ->
                if (item is SpeedCenterItem) {
                    when (position) {
                        0 -> item.pingText = str
                        1 -> item.downloadText = str
                        2 -> item.uploadText = str
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Clears testing before cancelling the jobs. Cancellation runs each stage's finally block,
     * which then sees testing as false and does not start the next stage. The collected samples
     * are left in place for navigateToResult.
     */
    fun resetTest() {
        testing = false;
        testStage = 0;
        speedTimer?.stopRxTimer()
        speedTimer?.stopTxTimer()
        getView()?.findViewById<DialProgress>(R.id.dp_speed)?.setUnit("--")
        pingJob?.cancel()
        downloadJob?.cancel()
        uploadJob?.cancel()
        pingJob = null
        downloadJob = null
        uploadJob = null
        tempFile?.delete()
        // the readings go back to "---" for the next run
        lifecycleScope.launch { SpeedTestTask(this@SpeedFragment).run() }
    }

    /**
     * Chooses a scale and converts the speed to a percentage of it. For example, 512 kb/s on the
     * 1024 scale gives 50, and 2048 kb/s on the 10240 scale gives 20.
     */
    private fun updateSpeedDisplay(speed: Float) {
        val maxValue = when {
            speed > 1024 -> 1024 * 10f
            else -> 1024f
        }
        // A speed above 10240, such as 20000, gives about 195 and is capped at 100 here.
        var speedFormat = speed / maxValue * 100
        if (speedFormat > 100) {
            speedFormat = 100f
        }
        requireView().findViewById<DialProgress>(R.id.dp_speed).run {
            val values = String.format(
                "%.0f ${getString(com.misaren.wifimarket.R.string.speed_unit)}",
                speed
            )
            // clamp to the dial's maximum and animate from the current position
            val maxVal = this.maxValue
            val clampedVal = if (speedFormat > maxVal) maxVal else speedFormat
            unitText = values
            // The dial animates from its current percent to the capped value divided by its own
            // maxValue.
            startAnimator(percent, clampedVal / maxVal, animTime)
        }
    }

    /**
     * Moves to stage 1. The ping runs on IO and writes either the measured time or the failure
     * string into slot 0. It then always switches to Main and starts the download stage, whatever
     * the ping result.
     */
    private fun startPingTest() {
        testStage = 1
        requireView().findViewById<DialProgress>(R.id.dp_speed)?.setHint("测试Ping")
        requireView().findViewById<DialProgress>(R.id.dp_speed)?.setUnit("--")
        // A new ping starts only when no job is held, so a second call while one exists is
        // ignored.
        if (pingJob == null) {
            pingJob = lifecycleScope.launch(Dispatchers.IO) {
                val host = URL("https://www.baidu.com").host
                val stringBuffer = StringBuffer()
                val entity = PingNetEntity(host, 3, 5, stringBuffer).apply {
                    PingUtil.ping(this)
                }
                if (entity.isResult) {
                    showResult(0, entity.pingTime)
                } else {
                    showResult(0, getString(com.misaren.wifimarket.R.string.sum_fail))
                }
                // Switches to Main because startDownloadTest calls requireView.
                withContext(Dispatchers.Main) {
                    startDownloadTest()
                }
                Logger.log(simpleName, entity)
            }
        }
    }

    /**
     * Moves to stage 2. The stage restarts the receive timer so that new samples flow to
     * speedHandler, starts downloading into tempFile, and ends after the 5-second window. When
     * testing is still true, it then starts the upload stage.
     */
    private fun startDownloadTest() {
        testStage = 2
        downSpeeds.clear()
        requireView().findViewById<DialProgress>(R.id.dp_speed).setHint("测试下载")
        downloadJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The delay after download keeps the block running until the limit, so the stage
                // normally ends by withTimeout throwing. The catch below then cancels the download
                // and stops sampling.
                withTimeout(5000) {
                    Logger.log(simpleName, "down url " + EnvC.instance.urlFromJNI(8))
                    // restart the receive-speed sampling timer
                    speedTimer?.let { monitor ->
                        monitor.rxTimer?.cancel()
                        val timer = Timer()
                        monitor.rxTimer = timer
                        timer.schedule(
                            TrafficMonitor.RxSpeedTask(monitor.context, monitor.snapshot, monitor.handler, -101011010),
                            0L,
                            monitor.period
                        )
                    }
                    var path = EnvC.instance.urlFromJNI(8)
                    downloader.download(path, tempFile!!)
                    // This holds the window open while samples are collected. Because the work
                    // before it also takes time, the 5000 ms limit expires first.
                    delay(5000)
                }
            } catch (e: Exception) {
                // The catch also handles the timeout and any failure from download, such as a null
                // tempFile.
                downloader.cancel()
                speedTimer?.stopRxTimer()
                Logger.log(simpleName,"下载超时： " + e.localizedMessage)
            } finally {
                // When a pause or reset cancelled this job, testing is already false, and the
                // chain stops here.
                if (testing) {
                    speedTimer?.stopRxTimer()
                    withContext(Dispatchers.Main) {
                        startUploadTest()
                    }
                }
            }
        }
    }

    /**
     * Converts an average in kb/s to display text. For example, 2048 becomes "2.0 M/s", 512.3
     * becomes "512.3 Kb/s" and exactly -1.0 becomes "---".
     */
    suspend fun showSpeed(position: Int, data: Double) {
        var speed = when {
            data >= 1024 -> {
                "${String.format("%.1f", data / 1024f)} M/s"
            }
            data == -1.0 -> {
                "---"
            }
            else -> {
                "${String.format("%.1f", data)} Kb/s"
            }
        }
        showResult(position, speed)
    }

    /** SpeedTestTask passes -1 as an Int for "no reading". */
    suspend fun showSpeed(position: Int, data: Int) = showSpeed(position, data.toDouble())

    /**
     * Moves to stage 3. It restarts the transmit timer, posts tempFile as a multipart "file" part
     * to the upload URL, and keeps the 5-second window open the same way the download stage does.
     * It then opens the result screen if testing is still true.
     */
    private fun startUploadTest() {
        testStage = 3
        upSpeeds.clear()
        requireView().findViewById<DialProgress>(R.id.dp_speed).setHint("测试上传")
        uploadJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                withTimeout(5000) {
                    // restart the transmit-speed sampling timer
                    speedTimer?.let { monitor ->
                        monitor.txTimer?.cancel()
                        val timer = Timer()
                        monitor.txTimer = timer
                        timer.schedule(
                            TrafficMonitor.TxSpeedTask(monitor.context, monitor.snapshot, monitor.handler, -101011010),
                            0L,
                            monitor.period
                        )
                    }
                    // Uploads the same tempFile that the download stage wrote.
                    val tmpReq = RequestBody.create(MediaType.parse("multipart/form-data"), tempFile)
                    val body = MultipartBody.Part.createFormData(
                        "file", tempFile?.name,
                        tmpReq
                    )
                    var url = EnvC.instance.urlFromJNI(9)
                    // enqueue returns at once. The response callback only logs, and a failure
                    // stops transmit sampling early, so the speed samples come from the timer and
                    // not from the response.
                    uploadCall = ImageLoader.apiService.uploadFile(url, body).apply {
                        enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                Logger.log(simpleName, "开始上传：" + call)
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                Logger.log(simpleName, t.localizedMessage)
                                speedTimer?.stopTxTimer()
                            }

                        })
                    }
                    // As in the download stage, the delay holds the window until withTimeout
                    // throws.
                    delay(5000)
                }
            } catch (e: Exception) {
                // The catch cancels the upload still in flight when the window closes, then stops
                // sampling.
                uploadCall?.cancel()
                speedTimer?.stopTxTimer()
                Logger.log(simpleName, "上传超时： " + e.localizedMessage)
            } finally {
                // Reaching this point with testing still true is the normal end of a full test
                // run.
                if (testing) {
                    withContext(Dispatchers.Main) {
                        navigateToResult()
                    }
                }
            }
        }
    }

    /**
     * resetTest does not clear downSpeeds or upSpeeds, so calling it first still passes the full
     * sample arrays in kb/s along with type 1.
     */
    private fun navigateToResult() {
        resetTest()
        findNavController().apply {
            navigate(com.misaren.wifimarket.R.id.resultFragment, Bundle().apply {
                putInt("type", 1)
                putLongArray("down_speed", downSpeeds.toLongArray())
                putLongArray("up_speed", upSpeeds.toLongArray())
            })
        }
    }

    /**
     * Turns the test on or off and updates the button label. Turning it back on restarts the
     * current stage from the beginning; turning it off cancels only that stage's work.
     */
    private fun toggleTest() {
        testing = !testing
        if (testing) {
            requireView().findViewById<MaterialButton>(R.id.mb_action).text = "暂停"
        } else {
            requireView().findViewById<MaterialButton>(R.id.mb_action).text = "继续测速"
        }
        requireView().findViewById<DialProgress>(R.id.dp_speed).setValue(0f)

        when (testStage) {
            0 -> if (testing) {
                lifecycleScope.launch {
                    startPingTest()
                }
                // In stage 0 both calls run. The direct call sets pingJob first, so when the
                // launched coroutine runs, its startPingTest sees a job already held and starts
                // nothing.
                startPingTest()
            }
            1 -> if (testing) {
                startPingTest()
            } else {
                pingJob?.cancel()
                pingJob = null
            }
            // Resuming the download clears downSpeeds and starts a new 5-second window. Pausing
            // cancels the download, the sampling timer and the job; testing is already false, so
            // the finally block does not move on to the upload.
            2 -> if (testing) {
                startDownloadTest()
            } else {
                downloader.cancel()
                speedTimer?.stopRxTimer()
                downloadJob?.cancel()
                downloadJob = null
            }
            3 -> if (testing) {
                startUploadTest()
            } else {
                uploadCall?.cancel()
                speedTimer?.stopRxTimer()
                uploadJob?.cancel()
                uploadJob = null
            }
        }
    }

    /**
     * When a test is running, shows a popup that offers to interrupt and exit or to continue. Its
     * cancel listener is given this fragment, and its confirm listener is a no-op dismiss
     * listener. When no test is running, resets and navigates up at once.
     */
    private fun confirmExit() {
        if (testing) {
            val activity = requireActivity()
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.autoDismiss = true
            popupInfo.xPopupCallback = AllowDismissPopupListener()
            val confirmListener = SpeedNoOpDismissListener.INSTANCE
            val cancelListener = SpeedFragmentCancelListener(this)
            ConfirmPopupView(activity, 0).apply {
                title = "提示"
                content = "当前正在测速是否要中断退出"
                hint = null
                cancelText = "中断退出"
                confirmText = "继续测速"
                this.cancelListener = cancelListener
                this.confirmListener = confirmListener
                isHideCancel = false
                this.popupInfo = popupInfo
            }.show()

        } else {
            // Resets first so that timers and jobs do not go on after the user leaves.
            resetTest()
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /** Read by SpeedFragmentCancelListener beside its reset. */
        const val defaultValue = 0
    }
}
