/*
 * Switches the together room to the right-hand seat. It highlights the right-hand tab, adjusts
 * which avatar slots show depending on whether this user created the room, then stores role "0",
 * sends it over the web socket and dismisses the connect dialog.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTogetherRoomBinding

class ApplyCreatorRoleAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.binding as ActivityTogetherRoomBinding).rlTogetherRightHand.setBackgroundResource(
            R.drawable.together_select_bg
        )
        (fragment.binding as ActivityTogetherRoomBinding).rlTogetherRhythm.setBackgroundResource(
            R.drawable.together_unselect_bg
        )
        // A creator shows its own avatar in slot 1, and a joiner shows its avatar in slot 2.
        if (fragment.joinType == "create") {
            (fragment.binding as ActivityTogetherRoomBinding).rlUserAvatarRightHand1.setVisibility(View.VISIBLE)
            (fragment.binding as ActivityTogetherRoomBinding).rlUserAvatarDrum1.setVisibility(View.GONE)
            // While nobody else has joined, the creator hides both avatars in slot 2.
            if (!fragment.isJoined) {
                (fragment.binding as ActivityTogetherRoomBinding).rlUserAvatarRightHand2.setVisibility(View.GONE)
                (fragment.binding as ActivityTogetherRoomBinding).rlUserAvatarDrum2.setVisibility(View.GONE)
            }
        } else {
            (fragment.binding as ActivityTogetherRoomBinding).rlUserAvatarRightHand2.setVisibility(View.VISIBLE)
            (fragment.binding as ActivityTogetherRoomBinding).rlUserAvatarDrum2.setVisibility(View.GONE)
        }
        fragment.role = "0"
        // If the service is null, the role changes only locally and no message is sent.
        fragment.webSocketService?.send("changeRole-" + fragment.role)
        fragment.isDeviceConnected = true
        fragment.connectDialog.dismiss()
    }
}
