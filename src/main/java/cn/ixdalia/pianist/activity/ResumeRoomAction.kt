/*
 * Makes this device the host, marks it ready, and closes the connect dialog without checking
 * isShowing.
 */
package cn.ixdalia.pianist.activity

class ResumeRoomAction(private val activity: TogetherRoomActivity) : () -> Unit {
    override fun invoke() {
        TogetherRoomActivity.becomeHostOf(activity)
        TogetherRoomActivity.setLocalDeviceReady(activity, true)
        TogetherRoomActivity.connectDialogOf(activity).dismiss()
    }
}
