/*
 * Works like DismissAndConnectInstant, but dismisses the connect dialog without first checking
 * isShowing. It marks the device not ready, then opens the ConnectInstant route sliding up from
 * the bottom.
 */
package cn.ixdalia.pianist.activity

import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import com.alibaba.android.arouter.launcher.ARouter

class ShowConnectInstant(private val activity: TogetherRoomActivity) : () -> Unit {
    override fun invoke() {
        TogetherRoomActivity.setLocalDeviceReady(activity, false)
        TogetherRoomActivity.connectDialogOf(activity).dismiss()
        ARouter.getInstance().build("/pop/ConnectInstant")
            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
            .navigation(activity, DefaultNavigationCallback())
    }
}
