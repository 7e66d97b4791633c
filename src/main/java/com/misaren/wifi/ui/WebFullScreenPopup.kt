/*
 * Shows a web address or a search term in a full-screen popup hosted by a fragment. On creation
 * the popup ties its web view to the fragment's lifecycle, wires the toolbar buttons, configures
 * the web view and loads keyOrUrl. That value is loaded either as an address or appended to a base
 * string from EnvC. The WebViewClient keeps images off while a page loads and turns them on when
 * it finishes, and it hands tel, sms, mailto and non-web links to other apps. The WebChromeClient
 * drives the progress bar and asks the user before it grants location. NavClickListener acts on
 * this popup through findViewById and the public rotateAnimator field.
 */
package com.misaren.wifi.ui

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.lifecycleScope

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.misaren.comm.widget.clickanimview.BamImageView
import com.misaren.wifimarket.R
import com.misaren.wifi.config.EnvC
import com.misaren.wifi.widget.NestedScrollWebView

import app.ui.base.BaseFragment
import app.toast.ToastController
import app.log.Logger as LogUtil

import java.net.URISyntaxException
import java.net.URL
import java.util.regex.Pattern

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

class WebFullScreenPopup(val fragment: BaseFragment, var keyOrUrl: String) :
    FullScreenPopupView(fragment.requireActivity()) {

    /**
     * Runs from onCreate once the layout exists. The back button is also kept in closeBtn, and the
     * close, back and refresh buttons share NavClickListener with action codes 0, 1 and 2.
     */
    private fun initListener(clipboardManager: ClipboardManager?) {
        findViewById<BamImageView>(R.id.iv_close).setOnClickListener(NavClickListener(0, this));
        closeBtn = findViewById(R.id.iv_back);
        closeBtn?.setOnClickListener(NavClickListener(1, this));
        findViewById<BamImageView>(R.id.iv_share).setOnClickListener(object :
            View.OnClickListener {
            // Copies the web view's current URL as plain text, not the original keyOrUrl. With a
            // null clipboard manager only the success toast appears.
            override fun onClick(v: View?) {
                val url = findViewById<NestedScrollWebView>(R.id.wv_main).url
                val mClipData = ClipData.newPlainText("shareUrl", url)
                clipboardManager?.setPrimaryClip(mClipData)
                ToastController(context, "网址复制成功").displayCurrent();
            }
        });
        findViewById<ImageFilterView>(R.id.iv_ret).setOnClickListener(NavClickListener(2, this))
    }

    private fun webInit() {
        var webView = findViewById<NestedScrollWebView>(R.id.wv_main);
        webView.let {
            val settings = it.settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            // A page still gets a position only after onGeolocationPermissionsShowPrompt below.
            settings.setGeolocationEnabled(true)
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // Images start off. onPageFinished turns them on and onPageStarted turns them off
            // again, so each page's text loads before its images.
            settings.loadsImagesAutomatically = false
        }

        webView!!.setWebViewClient(webViewClient)
        webView!!.setWebChromeClient(webChromeClient)
        if (!TextUtils.isEmpty(keyOrUrl)) {
            // Input counts as an address only when the whole trimmed string matches. The pattern
            // needs a label followed by a dot, or a leading www, so a plain word such as weather
            // fails and is treated as a search term.
            val urlRegex =
                "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4e00-\u9fa5]]+)+)?([.][a-z0-9]{0,}+|/?)"
            var pattern = Pattern.compile(urlRegex.trim { it <= ' ' })
            if (pattern.matcher(keyOrUrl.trim { it <= ' ' }).matches()) {
                if(keyOrUrl.startsWith("http")){
                    LogUtil.d("WebFullScreenPopup", keyOrUrl);
                    findViewById<NestedScrollWebView>(R.id.wv_main)
                        .loadUrl(keyOrUrl)
                }else{
                    findViewById<NestedScrollWebView>(R.id.wv_main)
                        .loadUrl("http://".plus(keyOrUrl))
                }
            } else {
                // Input that is not an address is appended, unencoded, to the string returned by
                // urlFromJNI(7).
                findViewById<NestedScrollWebView>(R.id.wv_main)
                    .loadUrl(EnvC.instance.urlFromJNI(7).plus(keyOrUrl));
            }
        }else{
            // Empty input loads nothing and only shows a toast.
            ToastController(context, "读取网址失败").displayCurrent()
        }
    }

    private val webViewClient = object : WebViewClient() {

        // Hides the progress bar and replaces the URL shown by onPageStarted with the document
        // title.
        override fun onPageFinished(webView: WebView?, s: String?) {
            super.onPageFinished(webView, s)
            webView?.run {
                val progressBarView = this@WebFullScreenPopup.findViewById<ProgressBar>(R.id.pb)
                progressBarView?.visibility = View.GONE
                val tv_title = this@WebFullScreenPopup.findViewById<TextView>(R.id.tv_title)
                tv_title?.text = webView.title
                if (!settings.loadsImagesAutomatically) {
                    webView.settings.loadsImagesAutomatically = true
                }
            }
        }

        override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, s, bitmap)
            webView?.run {
                // This runs only on the first page start in the popup's life: loading is stopped
                // and restarted once. reloaded then stays true, so later page loads are not
                // touched.
                if (!reloaded) {
                    reloaded = true
                    webView.stopLoading()
                    webView.reload()
                }
                if (settings.loadsImagesAutomatically) {
                    settings.loadsImagesAutomatically = false
                } // 关闭自动加载图片
                val progressBarView = this@WebFullScreenPopup.findViewById<ProgressBar>(R.id.pb)
                progressBarView?.visibility = View.VISIBLE
                val tv_title = this@WebFullScreenPopup.findViewById<TextView>(R.id.tv_title)
                tv_title?.text = s
                // URL(s) throws on a null or malformed address, and the catch leaves the
                // JavaScript setting as it was.
                try {
                    webView?.let { webView ->
                        webView.settings?.let { ws ->
                            val host = URL(s).host
                            // JavaScript stays off for hosts containing one particular domain
                            // string and is turned on for every other host. WebView's default is
                            // off, so this line is what turns it on.
                            ws.javaScriptEnabled = !host.contains("eastday.com")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onReceivedSslError(
            webView: WebView?,
            sslErrorHandler: SslErrorHandler?,
            sslError: SslError?
        ) {
            // Cancelling makes a page with any certificate error fail to load instead of going on.
            sslErrorHandler?.cancel();
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.run {
                // These checks read the web view's current url property, not the request's. A
                // match goes to ACTION_VIEW, and the load is consumed even when no app can handle
                // it.
                if (url?.contains("tel:")==true
                    || url?.contains("sms:")==true
                    || url?.contains("mailto:")==true) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        this@WebFullScreenPopup.context.startActivity(intent)
                    } catch (ignored: ActivityNotFoundException) {
                    }
                    return true
                }
                var overrided = false
                // 非 http/https/ftp 链接按 intent 协议交给外部应用处理
                if (view.url != null && !TextUtils.isEmpty(view.url) && !view.url.startsWith("http") && !view.url.startsWith("https") && !view.url.startsWith("ftp")) {
                    try {
                        // The URI is parsed as an intent: URI. Clearing component and selector and
                        // adding BROWSABLE limits the launch to activities that accept browsable
                        // links, not a named component.
                        val intent = Intent.parseUri(view.url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view.context.startActivity(intent)
                        overrided = true
                    } catch (ex: URISyntaxException) {
                        LogUtil.d("comm", ex.localizedMessage)
                    } catch (ex: ActivityNotFoundException) {
                        LogUtil.d("comm", ex.localizedMessage)
                    }
                }
                // On Lollipop and newer, every other navigation is loaded into this same web view;
                // older versions fall through to the default handling.
                if (overrided) {
                    return true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request?.url.toString())
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        // Passes the 0 to 100 progress straight to the bar that onPageStarted made visible.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            view?.run {
                val progressBarView = this@WebFullScreenPopup.findViewById<ProgressBar>(R.id.pb)
                progressBarView?.progress = newProgress
            }
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // The user is asked each time a page requests location. Only confirm calls back, and
            // the cancel listener is null, so a cancelled prompt leaves the callback uninvoked.
            val confirmPopupView = ConfirmPopupView(context, 0)
            confirmPopupView.setTitleContent("提示", "是否允许网页定位", null)
            confirmPopupView.setCancelText("取消")
            confirmPopupView.setConfirmText("确定")
            confirmPopupView.setListener(GeolocationPermissionCallback(callback, origin), null)
            confirmPopupView.isHideCancel = false
            confirmPopupView.popupInfo = PopupInfo()
            confirmPopupView.show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun getImplLayoutId(): Int {
        // The layout must contain wv_main, pb, tv_title and every toolbar id looked up here and in
        // NavClickListener.
        return com.misaren.wifimarket.R.layout.fragment_web
    }

    var closeBtn: ImageFilterView? = null

    /**
     * Order matters here: the web view observes the fragment's lifecycle first, then the buttons
     * are wired, and only then is the first URL loaded.
     */
    override fun onCreate() {
        super.onCreate()
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        fragment.lifecycle.addObserver(findViewById<NestedScrollWebView>(R.id.wv_main))
        // canBack becomes true about one second after creation. The coroutine runs in the
        // fragment's lifecycleScope, so it is cancelled if the fragment is destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            canBack = true
        }
        initListener(clipboardManager)
        webInit()
    }

    var canBack = false
    /**
     * Guards the one-time stop-and-reload in onPageStarted.
     */
    private var reloaded = false
    /**
     * NavClickListener creates this the first time refresh is tapped and reuses it for every later
     * spin.
     */
    var rotateAnimator: ObjectAnimator? = null
}
