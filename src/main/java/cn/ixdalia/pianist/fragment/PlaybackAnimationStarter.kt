package cn.ixdalia.pianist.fragment

import android.graphics.drawable.AnimationDrawable
import android.view.View

internal class PlaybackAnimationStarter(
    private val host: PracticePadTabFragment
) : () -> Unit {
    override fun invoke() {
        // Voice icon is shown in place of the BLE icon, then its frame animation is started.
        host.binding.bleImageView.visibility = View.GONE
        host.binding.voiceImageView.visibility = View.VISIBLE
        (host.binding.voiceImageView.drawable as AnimationDrawable).start()
    }
}
