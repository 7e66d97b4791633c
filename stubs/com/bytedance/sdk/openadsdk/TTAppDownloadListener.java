/*
 * Stand-in for the Pangle SDK's download listener (com.bytedance.sdk.openadsdk.TTAppDownloadListener)
 * for apps an ad promotes. With no ads nothing is downloaded, so nothing calls it.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
