package cn.ixdalia.pianist.fragment

import android.graphics.drawable.AnimationDrawable
import android.view.View

internal class PlaybackAnimationStarter(
    private val host: PracticePadTabFragment
) : () -> Unit {
    override fun invoke() {
        // Voice icon visibility is left unchanged; only its frame animation is started.
        host.binding.bleImageView.visibility = View.VISIBLE
        (host.binding.voiceImageView.drawable as AnimationDrawable).start()
    }
}
