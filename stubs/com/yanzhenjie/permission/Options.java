/*
 * Stand-in for AndPermission's request kinds (com.yanzhenjie.permission.Options): only the
 * runtime-permission kind is used.
 */
package com.yanzhenjie.permission;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public final class Options {
    private final Fragment fragment;

    Options(Fragment fragment) {
        this.fragment = fragment;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(fragment);
    }
}
