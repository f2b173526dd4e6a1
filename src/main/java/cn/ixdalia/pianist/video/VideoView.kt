package cn.ixdalia.pianist.video

import android.content.Context
import android.util.AttributeSet

/** The app's video view; the one [app.player.VideoViewHolder] keeps. */
open class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseVideoView(context, attrs)
