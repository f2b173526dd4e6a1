/*
 * Permission listener that shows the fragment's device-connection dialog under the deviceConnect
 * tag, without checking allGranted.
 */
package cn.ixdalia.pianist.fragment

import app.util.showDialogSafely
import app.log.PermissionHelper

class DevicePermissionCallback(private val fragment: PianoPlayerFragment) : PermissionHelper.PermissionListener {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        fragment.deviceConnectDialog.showDialogSafely(fragment.childFragmentManager, "deviceConnect")
    }

}
