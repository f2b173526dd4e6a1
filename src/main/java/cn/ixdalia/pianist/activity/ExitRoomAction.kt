/*
 * Closes the exit dialog, disconnects the socket if there is one, then finishes the activity.
 */
package cn.ixdalia.pianist.activity

class ExitRoomAction(private val activity: TogetherRoomActivity) : () -> Unit {
    override fun invoke() {
        TogetherRoomActivity.exitDialogOf(activity).dismiss()
        activity.webSocketService?.disconnect()
        activity.finish()
    }
}
