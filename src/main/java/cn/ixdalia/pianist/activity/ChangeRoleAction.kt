/*
 * Switches the room to role "0": highlights the right-hand panel over the rhythm panel, sends the
 * new role, marks this device ready and closes the connect dialog.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.R

class ChangeRoleAction(private val activity: TogetherRoomActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
        activity.binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
        TogetherRoomActivity.setRole(activity, "0")
        // This runs after setRole, so the message carries the new role. It is skipped when there
        // is no socket service.
        activity.webSocketService?.send("changeRole-${TogetherRoomActivity.roleOf(activity)}")
        TogetherRoomActivity.setLocalDeviceReady(activity, true)
        if (TogetherRoomActivity.connectDialogOf(activity).isShowing) {
            TogetherRoomActivity.connectDialogOf(activity).dismiss()
        }
    }
}
