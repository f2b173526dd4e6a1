package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R

class ShowConnectInstantAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
    override fun invoke() {
        // Clears the connected flag and closes the invite dialog before opening the ConnectInstant
        // popup.
        fragment.isDeviceConnected = false
        fragment.inviteDialog.dismiss()
        k4.a_2.i().c("/pop/ConnectInstant").v0(
            R.anim.slide_bottom_up,
            R.anim.slide_up_bottom
        ).L(
            fragment.requireContext(),
            i3.a_2()
        )
    }
}
