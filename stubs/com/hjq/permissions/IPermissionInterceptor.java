// Stand-in for XXPermissions' com.hjq.permissions.IPermissionInterceptor (not served on Maven Central):
// told when a request for permissions that are not yet granted starts.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> permissions) {
    }
}
