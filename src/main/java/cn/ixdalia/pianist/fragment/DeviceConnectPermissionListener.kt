/*
 * A permission listener that, once permissions are granted, shows the fragment's device-connect
 * dialog through the fragment's child fragment manager under the tag "deviceConnect".
 */
package cn.ixdalia.pianist.fragment

import app.log.PermissionHelper.PermissionListener
import app.util.showDialogSafely

/**
 * 设备连接权限监听器
 *
 * 在权限授予后弹出设备连接弹窗。
 */
class DeviceConnectPermissionListener(
    private val fragment: PianoPlayerFragment,
) : PermissionListener {

    /**
     * 权限授予回调，弹出设备连接弹窗
     */
    override fun onGranted(permissions: List<String>, isAll: Boolean) {
        // Runs on any grant callback and checks neither isAll nor which permissions were granted.
        showDeviceConnectDialog()
    }

    /**
     * 显示设备连接弹窗
     */
    private fun showDeviceConnectDialog() {
        fragment.deviceConnectDialog.showDialogSafely(fragment.childFragmentManager, "deviceConnect")
    }
}
