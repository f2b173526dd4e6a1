/*
 * Runs the same steps as RetryConnectAction: it clears the connected flag, dismisses the connect
 * dialog and opens "/pop/ConnectInstant" with the bottom slide transition.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback

class ShowConnectInstantAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.isDeviceConnected = false
        fragment.connectDialog.dismiss()
        ARouter.getInstance().build("/pop/ConnectInstant").withTransition(
            R.anim.slide_bottom_up,
            R.anim.slide_up_bottom
        ).navigation(
            fragment.requireContext(),
            DefaultNavigationCallback()
        )
    }
}
