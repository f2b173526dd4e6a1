/*
 * Shows the invite list, but only when runIfAlive lets the block run for this activity.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import app.util.runIfAlive

class ScheduleOverlay(private val activity: TogetherRoomActivity) : () -> Unit {
    override fun invoke() {
        activity.runIfAlive {
            activity.binding.recyclerInviteList.visibility = View.VISIBLE
        }
    }
}
