/*
 * Marks the device as not connected and closes the connect dialog. It then opens the ARouter route
 * "/pop/ConnectInstant" from the fragment's context, sliding in from the bottom.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback

class RetryConnectAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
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
