/*
 * Device-connect callback that closes the fragment's page and ignores its argument.
 */
package cn.ixdalia.pianist.fragment

class DisconnectStopHandler(private val fragment: PianoPlayerFragment) : (PianoPlayerFragment.DeviceConnectListener) -> Unit {

    override fun invoke(p1: PianoPlayerFragment.DeviceConnectListener) {
        fragment.closePage()
    }
}
