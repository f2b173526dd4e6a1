package app.permission

import android.app.Activity
import android.widget.Toast
import com.hjq.permissions.IPermissionInterceptor

/** Tells the user why the app asks, with [permissionDesc], as the permission request starts. */
class PermissionDescInterceptor(private val permissionDesc: String) : IPermissionInterceptor {

    override fun launchPermissionRequest(activity: Activity, permissions: List<String>) {
        if (permissionDesc.isNotEmpty() && !activity.isFinishing) {
            Toast.makeText(activity, permissionDesc, Toast.LENGTH_LONG).show()
        }
    }
}
