/*
 * Handles a boolean outcome for the drum recorder. On true it shows or hides the warning text,
 * stores enabled on the activity and persists it under "rhythm_drum_recorder".
 */
package cn.ixdalia.pianist.activity

import android.view.View
import app.log.PreferenceStore

class DrumRecorderToggle(
    private val enabled: Boolean,
    private val activity: SheetRhythmPlayActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            if (enabled) {
                activity.binding.playRealDrumWarnTv.visibility = View.VISIBLE
            } else {
                activity.binding.playRealDrumWarnTv.visibility = View.GONE
            }
            activity.drumRecorderEnabled = enabled
            PreferenceStore.getInstance().put("rhythm_drum_recorder", enabled)
        } else {
            // A false outcome leaves the activity flag and the stored preference unchanged; only
            // the switch is reset.
            activity.binding.realDrumSwitch.isChecked = false
        }
    }


}
