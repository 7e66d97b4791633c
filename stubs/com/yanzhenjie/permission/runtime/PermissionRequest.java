/*
 * Stand-in for AndPermission's runtime request (com.yanzhenjie.permission.runtime.PermissionRequest).
 * start() checks each permission; when any is missing it adds a headless child Fragment to the
 * asking fragment, which asks the runtime and removes itself on the answer. Then onGranted gets
 * every asked permission if all are held, otherwise onDenied gets the ones still missing.
 */
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionRequest {
    private final Fragment fragment;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Fragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        if (!fragment.isAdded() || missing(fragment.getContext()).isEmpty()) {
            answer(fragment.getContext());
            return;
        }
        Requester requester = new Requester();
        requester.request = this;
        fragment.getChildFragmentManager().beginTransaction().add(requester, null)
                .commitAllowingStateLoss();
    }

    private List<String> missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context == null || ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    void answer(Context context) {
        List<String> missing = missing(context);
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(new ArrayList<>(Arrays.asList(permissions)));
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    /** Asks the runtime once and hands the answer back to its request. */
    public static final class Requester extends Fragment {
        PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated after the process was gone: nobody waits for the answer any more.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(request.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                                               @NonNull int[] results) {
            Context context = getContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) request.answer(context);
        }
    }
}
