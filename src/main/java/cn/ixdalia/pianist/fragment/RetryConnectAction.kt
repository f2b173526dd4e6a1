package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R

class RetryConnectAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.isDeviceConnected = false
        fragment.inviteDialog.dismiss()
        // Same steps as ShowConnectInstantAction: clear the connected flag, close the dialog, then
        // open ConnectInstant.
        k4.a_2.i().c("/pop/ConnectInstant").v0(
            R.anim.slide_bottom_up,
            R.anim.slide_up_bottom
        ).L(
            fragment.requireContext(),
            i3.a_2()
        )
    }
}
