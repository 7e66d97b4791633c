/*
 * Stand-in for HelloDaemon's shared state (com.xdandroid.hellodaemon.DaemonEnv): whether the
 * daemon was set up, and the context it was set up with. The work service reads them.
 */
package com.xdandroid.hellodaemon;

import android.content.Context;

public final class DaemonEnv {
    public static boolean initialized;
    public static Context context;

    private DaemonEnv() {
    }
}
