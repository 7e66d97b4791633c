/*
 * Stand-in for the GDT SDK's native ad loader (com.qq.e.ads.nativ.NativeUnifiedAD). No ad service
 * is reached: every loadData answers "no ad" through the listener's onNoAD, posted on the main
 * thread, so the app goes on down its own no-ad path. The video settings are taken and not kept.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    /** The SDK's code for a request that found no ad. */
    static final int NO_AD = 5004;

    private final NativeADUnifiedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        main.post(() -> listener.onNoAD(new AdError(NO_AD, "no ad")));
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }
}
