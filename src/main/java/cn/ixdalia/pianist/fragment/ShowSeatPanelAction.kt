package cn.ixdalia.pianist.fragment

import android.view.View
import app.util.runIfAlive

class ShowSeatPanelAction(private val fragment: TogetherRoomFragment) : Function0<Unit> {
    override fun invoke() {
        // The visibility change is handed to runIfAlive as a block instead of being applied directly.
        runIfAlive(fragment) {
            fragment.binding.recyclerInviteList.setVisibility(
                View.VISIBLE
            )
        }
    }
}
