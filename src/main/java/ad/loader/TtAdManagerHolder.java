/*
 * Initializes the ad SDK once per process. It builds a fixed configuration that includes the app
 * name from resources, and a static flag makes every call after the first do nothing.
 */
package ad.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.misaren.wifimarket.R;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TtAdManagerHolder {
    /**
     * Set after the first attempt whether initialization succeeded or threw, so a failed
     * initialization is never retried in this process.
     */
    public static boolean initialized;

    public static final TTAdConfig buildConfig(Context context) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)//默认使用TextureView播放视频
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)//是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)//是否在锁屏场景支持展示广告落地页
                .debug(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)//是否支持多进程
                .build();
        Intrinsics.checkNotNullExpressionValue(config, "TTAdConfig.Builder()\n   …lse)\n            .build()");
        return config;
    }

    public static final void initSdk(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!initialized) {
            try {
                // The configuration is built only here, reading the app name through the given
                // context.
                TTAdSdk.init(context, buildConfig(context));
            } catch (Exception e) {
                Logger.log("TTAdManagerHolder", e.getMessage());
            }
            // This runs even after the exception is logged. A later call therefore cannot try
            // again.
            initialized = true;
        }
    }
}
