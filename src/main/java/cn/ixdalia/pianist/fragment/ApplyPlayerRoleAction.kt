/*
 * Applies the same tab highlight and role "0" message as the creator action, but leaves every
 * avatar slot unchanged, then marks the device connected and dismisses the connect dialog.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTogetherRoomBinding

class ApplyPlayerRoleAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.binding as ActivityTogetherRoomBinding).rlTogetherRightHand.setBackgroundResource(
            R.drawable.together_select_bg
        )
        (fragment.binding as ActivityTogetherRoomBinding).rlTogetherRhythm.setBackgroundResource(
            R.drawable.together_unselect_bg
        )
        fragment.role = "0"
        fragment.webSocketService?.send("changeRole-" + fragment.role)
        fragment.isDeviceConnected = true
        fragment.connectDialog.dismiss()
    }
}
