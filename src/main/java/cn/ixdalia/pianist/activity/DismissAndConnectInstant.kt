/*
 * Marks this device not ready and closes the connect dialog if it is open. Then it opens the
 * ConnectInstant route, which slides in from the bottom.
 */
package cn.ixdalia.pianist.activity

import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import com.alibaba.android.arouter.launcher.ARouter

class DismissAndConnectInstant(private val activity: TogetherRoomActivity) : () -> Unit {
    override fun invoke() {
        TogetherRoomActivity.setLocalDeviceReady(activity, false)
        // The isShowing check means a dialog that is already closed is not dismissed again.
        if (TogetherRoomActivity.connectDialogOf(activity).isShowing) {
            TogetherRoomActivity.connectDialogOf(activity).dismiss()
        }
        ARouter.getInstance().build("/pop/ConnectInstant")
            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
            .navigation(activity, DefaultNavigationCallback())
    }
}
