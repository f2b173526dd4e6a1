package cn.ixdalia.pianist.fragment

import app.util.showDialogSafely
import app.log.PermissionHelper

class DevicePermissionCallback(private val f: PianoPlayerFragment) : PermissionHelper.PermissionListener {

    /**
     * Shows the device-connect dialog whether or not allGranted is true.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        f.deviceConnectDialog.showDialogSafely(f.childFragmentManager, "deviceConnect")
    }

}
