/*
 * Logs the download and install progress of an app advertised in an ad, under the tag
 * WebFullScreenPopup; each callback writes one fixed Chinese status line and ignores the byte
 * counts.
 */
package app.wifi.scan;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppDownloadLogListener implements TTAppDownloadListener {
    @Override
    public void onIdle() {
        // Idle state logs a prompt to tap to start the download.
        Logger.log("WebFullScreenPopup", "点击开始下载");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, @NotNull String fileName, @NotNull String appName) {
        // Kotlin null checks throw on a null file or app name before logging, even though neither
        // value is used.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Logger.log("WebFullScreenPopup", "下载中，点击暂停");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, @NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        // Paused state logs a prompt to tap to continue.
        Logger.log("WebFullScreenPopup", "下载暂停，点击继续");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, @NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        // Failure logs a prompt to tap and download again.
        Logger.log("WebFullScreenPopup", "下载失败，点击重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, @NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        // A finished download logs a prompt to tap to install.
        Logger.log("WebFullScreenPopup", "点击安装");
    }

    @Override
    public void onInstalled(@NotNull String fileName, @NotNull String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Logger.log("WebFullScreenPopup", "下载失败，点击重新下载");
    }
}
