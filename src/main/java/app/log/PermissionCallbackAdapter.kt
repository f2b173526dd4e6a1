/*
 * Adapts the permission library's callback to PermissionHelper.PermissionListener, and shows a
 * failure toast only while the activity is not finishing.
 */
package app.log

import android.app.Activity
import app.log.PermissionHelper.PermissionListener
import cn.ixdalia.pianist.R
import com.hjq.permissions.OnPermissionCallback
import app.util.showToastFromActivity

class PermissionCallbackAdapter(private val callback: PermissionListener, private val activity: Activity) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (activity.isFinishing.not()) {
            activity.showToastFromActivity(R.string.common_permission_fail_hint)
        }

        // Denial is forwarded to the listener whatever doNotAskAgain is.
        callback.onDenied(permissions)
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            callback.onGranted(permissions, true)
        } else {
            if (activity.isFinishing.not()) {
                activity.showToastFromActivity(R.string.common_permission_fail_hint)
            }
        }
    }
}
