/*
 * Stand-in for AndPermission's entry point (com.yanzhenjie.permission.AndPermission):
 * with(fragment).runtime().permission(..).onGranted(..).onDenied(..).start() asks the Android
 * runtime for the permissions through the fragment.
 */
package com.yanzhenjie.permission;

import androidx.fragment.app.Fragment;

public final class AndPermission {
    private AndPermission() {
    }

    public static Options with(Fragment fragment) {
        return new Options(fragment);
    }
}
