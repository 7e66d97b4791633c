/*
 * Stand-in for AndPermission's runtime option (com.yanzhenjie.permission.runtime.option.RuntimeOption):
 * names the permissions to ask for.
 */
package com.yanzhenjie.permission.runtime.option;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public final class RuntimeOption {
    private final Fragment fragment;

    public RuntimeOption(Fragment fragment) {
        this.fragment = fragment;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(fragment, permissions);
    }
}
