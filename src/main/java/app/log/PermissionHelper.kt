/*
 * Holds fixed permission sets and requests them through the XXPermissions library. Each request
 * method hands its set to requestIfNeeded. If everything is already granted, that method calls the
 * listener at once with all=true. Otherwise it starts a library request whose explanation text
 * goes to PermissionDescInterceptor and whose result reaches the listener through
 * PermissionCallbackAdapter.
 */
package app.log

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.permission.PermissionDescInterceptor
import com.hjq.permissions.XXPermissions

/**
 * 权限申请 - 统一封装
 */
object PermissionHelper {

    /**
     * 蓝牙权限
     */
    private val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // From Android 12 (API 31) the runtime Bluetooth permissions are asked for along with fine
        // location. Older versions ask only for location.
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }

    /**
     * This is a public var, so callers may replace the set that requestMediaPermissions asks for.
     * These three permissions exist from API 33 on.
     */
    var mediaPermissions = arrayOf(
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_MEDIA_AUDIO,
    )

    private val recordPermission: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
    )
    private val phoneStatePermission: Array<String> = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
    )
    private val cameraPermissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
    )

    private val locationPermission: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    /**
     * Checks each permission with ContextCompat directly. An empty array gives true, because all
     * over an empty collection is true.
     */
    fun hasPermissions(activity: Activity, authorize: Array<String>):Boolean {
        return authorize.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Uses the library's own check. requestIfNeeded relies on this one, not on hasPermissions.
     */
    fun isGranted(activity: Activity, authorize: Array<String>) = XXPermissions.isGranted(activity, authorize)

    /**
     * 是否已获取某些权限
     */
    fun isGrantedInContext(activity: Context, authorize: Array<String>) = XXPermissions.isGranted(activity, authorize)

    fun requestBluetooth(activity: Activity, permissionDesc: String, callback: PermissionListener) = requestIfNeeded(activity, bluetoothPermissions, permissionDesc, callback)

    fun requestCamera(activity: Activity, permissionDesc: String, callback: PermissionListener) = requestIfNeeded(activity, cameraPermissions, permissionDesc, callback)

    fun requestLocation(activity: Activity, permissionDesc: String, callback: PermissionListener) = requestIfNeeded(activity, locationPermission, permissionDesc, callback)

    fun requestPermissions(activity: Activity, permissions: Array<String>, permissionDesc: String, callback: PermissionListener) = requestIfNeeded(activity, permissions, permissionDesc, callback)

    private fun startRequest(activity: Activity, permissions: Array<String>, permissionDesc: String, callback: PermissionListener) {
        XXPermissions.with(activity)
            .interceptor(PermissionDescInterceptor(permissionDesc))
            .permission(permissions)
            .request(PermissionCallbackAdapter(callback, activity))
    }

    private fun requestIfNeeded(activity: Activity, permissions: Array<String>, permissionDesc: String, callback: PermissionListener) {
        // When every permission is already held, no library request is started, so no explanation
        // is shown and the adapter's toasts never fire.
        if (isGranted(activity, permissions)) {
            callback.onGranted(permissions.toList(), true)
        } else {
            startRequest(activity, permissions,permissionDesc, callback)
        }
    }

    fun requestPhoneState(activity: Activity, permissionDesc: String, callback: PermissionListener) = requestIfNeeded(activity, phoneStatePermission, permissionDesc, callback)

    fun requestRecordAudio(activity: Activity, permissionDesc: String, callback: PermissionListener) = requestIfNeeded(activity, recordPermission, permissionDesc, callback)

    fun requestMediaPermissions(activity: Activity, permissionDesc: String, callback: PermissionListener) = requestIfNeeded(activity, mediaPermissions, permissionDesc, callback)

    interface PermissionListener {

        // This has an empty default body, so a listener needs to implement only onGranted.
        fun onDenied(permissions: List<String>) {
        }

        fun onGranted(permissions: List<String>, all: Boolean)
    }
}
