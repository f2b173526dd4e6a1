/*
 * Undoes the playback indicator: the BLE icon is shown again, the voice icon is hidden and its
 * frame animation stops.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.drawable.AnimationDrawable
import android.view.View

internal class PlaybackAnimationStopper(
    private val host: PracticePadTabFragment
) : () -> Unit {
    override fun invoke() {
        host.binding.bleImageView.visibility = View.VISIBLE
        host.binding.voiceImageView.visibility = View.GONE
        (host.binding.voiceImageView.drawable as AnimationDrawable).stop()
    }
}
