/*
 * Singleton no-argument function that builds a new DeviceConnectDialogFragment on each call.
 */
package cn.ixdalia.pianist.fragment

object DeviceConnectDialogFactory : () -> DeviceConnectDialogFragment {
    override fun invoke(): DeviceConnectDialogFragment {
        return DeviceConnectDialogFragment()
    }
}
