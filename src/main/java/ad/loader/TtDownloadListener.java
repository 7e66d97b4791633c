/*
 * Receives download state callbacks for an app promoted by the ad SDK and writes one fixed log
 * message per state. The byte counts, file name and app name are never logged or stored, so
 * nothing else in the app reacts to the download.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TtDownloadListener implements TTAppDownloadListener {

    @Override
    public void onIdle() {
        Logger.log("BindUtil", "点击开始下载");
    }

    @Override
    public void onDownloadActive(long total, long current, @NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Logger.log("BindUtil", "下载中，点击暂停");
    }

    @Override
    public void onDownloadFailed(long total, long current, @NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Logger.log("BindUtil", "下载失败，点击重新下载");
    }

    @Override
    public void onDownloadPaused(long total, long current, @NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Logger.log("BindUtil", "下载暂停，点击继续");
    }

    @Override
    public void onDownloadFinished(long totalBytes, @NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Logger.log("BindUtil", "点击安装");
    }

    @Override
    public void onInstalled(@NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Logger.log("BindUtil", "下载失败，点击重新下载");
    }
}
