package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.ext.showDialog
import app.log.PermissionHelper

class DevicePermissionCallback(private val f: PianoPlayerFragment) : PermissionHelper.Callback {

    /**
     * Shows the device-connect dialog whether or not allGranted is true.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        f.deviceConnectDialog.showDialog(f.childFragmentManager, "deviceConnect")
    }

}
