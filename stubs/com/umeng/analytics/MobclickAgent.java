/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): no-ops. The served
 * SDK reports to Umeng's servers, and no run may send traffic off this machine.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }
}
