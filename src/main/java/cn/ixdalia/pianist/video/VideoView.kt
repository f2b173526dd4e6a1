package cn.ixdalia.pianist.video

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import cn.ixdalia.pianist.video.controller.GestureVideoController

/**
 * The app's video view; the one [app.player.VideoViewHolder] keeps. A controller set on it lies over
 * the video and hears each state of the player.
 */
open class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseVideoView(context, attrs) {

    private var controller: GestureVideoController? = null
    private var screenScale = 0
    private var normalHeight = 0

    /** Whether the video has the whole screen ([startFullScreen]). */
    var isFullScreen = false
        private set

    fun setVideoController(controller: GestureVideoController) {
        this.controller?.let { removeView(it) }
        this.controller = controller
        controller.setMediaPlayer(this)
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The scale mode of the picture (3: fill the view); kept for the surface. */
    fun setScreenScale(screenScale: Int) {
        this.screenScale = screenScale
    }

    fun startFullScreen() {
        if (isFullScreen) return
        normalHeight = layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.let {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = it
        }
        isFullScreen = true
    }

    fun stopFullScreen() {
        if (!isFullScreen) return
        layoutParams?.let {
            it.height = normalHeight
            layoutParams = it
        }
        isFullScreen = false
    }

    override fun onPlayStateChanged(state: Int) {
        controller?.setPlayState(state)
    }
}
