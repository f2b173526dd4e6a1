// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (not served on Maven Central).
// Checks permissions with the platform; a request for missing ones goes to the system dialog
// through a fragment of its own, as the real library's does, and reports what is granted and
// denied when the platform answers.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        request(callback, true);
    }

    private void request(OnPermissionCallback callback, boolean ask) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (ask) {
            if (interceptor != null) interceptor.launchPermissionRequest(activity, denied);
            RequestFragment fragment = new RequestFragment();
            fragment.answered = () -> request(callback, false);
            activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
            fragment.requestPermissions(denied.toArray(new String[0]), 1025);
            return;
        }
        if (!granted.isEmpty()) callback.onGranted(granted, false);
        // doNotAskAgain is always false here, while XXPermissions sets it when a permission was
        // denied for good and the system dialog will no longer appear.
        callback.onDenied(denied, false);
    }

    /** Asks the system and hears its answer. */
    public static final class RequestFragment extends Fragment {
        private Runnable answered;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answered.run();
        }
    }
}
