/*
 * Stand-in for AndPermission's result callback (com.yanzhenjie.permission.Action): gets the
 * permission names a request granted or denied.
 */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
