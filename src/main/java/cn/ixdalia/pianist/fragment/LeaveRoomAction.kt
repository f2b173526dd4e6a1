/*
 * Runs the same steps as ExitRoomAction: dismiss the piano dialog, disconnect, mark closed,
 * navigate back.
 */
package cn.ixdalia.pianist.fragment

class LeaveRoomAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.pianoDialog.dismiss()
        fragment.webSocketService?.disconnect()
        fragment.isClosed = true
        fragment.navigateBack()
    }
}
