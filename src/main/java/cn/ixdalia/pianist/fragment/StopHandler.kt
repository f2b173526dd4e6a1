/*
 * Device-protocol callback that closes the fragment's page and ignores its argument.
 */
package cn.ixdalia.pianist.fragment

class StopHandler(private val fragment: PianoPlayerFragment) : (PianoPlayerFragment.DeviceProtocolListener) -> Unit {

    override fun invoke(p1: PianoPlayerFragment.DeviceProtocolListener) {
        fragment.closePage()
    }
}
