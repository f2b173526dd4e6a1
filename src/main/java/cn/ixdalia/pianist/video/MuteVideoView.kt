package cn.ixdalia.pianist.video

import android.content.Context
import android.util.AttributeSet

/** A video view whose sound can be switched off, as the guide's videos are. */
class MuteVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VideoView(context, attrs) {

    fun setMute(mute: Boolean) = applyVolume(if (mute) 0f else 1f)
}
