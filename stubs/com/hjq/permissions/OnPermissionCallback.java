// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served on Maven Central).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
