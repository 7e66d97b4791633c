/*
 * Stand-in for the Umeng SDK's set-up (com.umeng.commonsdk.UMConfigure): init does nothing, since
 * the analytics stand-in sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
    }
}
