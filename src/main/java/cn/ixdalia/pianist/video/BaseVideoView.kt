package cn.ixdalia.pianist.video

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import app.player.PlatformPlayer
import app.player.PlayerEngine
import app.player.PlayerEventListener
import app.player.VideoViewHolder
import log.Logger

/**
 * A video on a TextureView, played by the app's [PlatformPlayer]: [start] sets the player up with
 * the source (an asset or an address) and config given before, prepares it and plays once it is
 * prepared; [stop] releases the player and its thread, so a later [start] begins anew. Each change
 * of state goes to [onPlayStateChanged] with the STATE_ numbers below.
 */
open class BaseVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PlayerEventListener, TextureView.SurfaceTextureListener {

    private val textureView = TextureView(context).also {
        it.surfaceTextureListener = this
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private var engine: PlayerEngine? = null
    private var surface: Surface? = null
    private var config = VideoPlayerConfig.PlayerConfigBuilder().build()
    private var assetSource: AssetFileDescriptor? = null
    private var url: String? = null
    private var playing = false
    private var prepared = false
    protected var volume = 1f

    /** How far the player has buffered, in percent. */
    var bufferPercentage = 0
        private set

    val duration: Long
        get() = if (prepared) engine?.duration ?: 0L else 0L

    val currentPosition: Long
        get() = if (prepared) engine?.currentPosition ?: 0L else 0L

    fun setPlayerConfig(config: VideoPlayerConfig) {
        this.config = config
    }

    fun setAssetFileDescriptor(afd: AssetFileDescriptor) {
        assetSource = afd
    }

    /** A new address replaces the one before; the player playing it is released. */
    fun setUrl(url: String?) {
        if (engine != null && url != this.url) release()
        this.url = url
    }

    open fun start() {
        val source = assetSource
        val address = url
        if (source == null && address.isNullOrEmpty()) return
        val player = engine ?: PlatformPlayer(context).also {
            it.setListener(this)
            it.setupPlayer()
            if (config.playbackDefaults) it.setPlaybackDefaults()
            it.setLooping(config.looping)
            if (source != null) it.setDataSource(source) else it.setDataSource(address, null)
            surface?.let { s -> it.setSurface(s) }
            it.setVolume(volume, volume)
            engine = it
            if (config.addToPlayerManager && this is VideoView) VideoViewHolder.getInstance().setVideoView(this)
            playing = true
            onPlayStateChanged(STATE_PREPARING)
            it.prepare()
            return
        }
        player.start()
        playing = true
        if (prepared) onPlayStateChanged(STATE_PLAYING)
    }

    /** Plays on after [pause]; does nothing before the first [start]. */
    fun resume() {
        if (engine != null && !playing) start()
    }

    /** Plays the video again from its beginning. */
    fun replay() {
        if (prepared) engine?.seekTo(0)
        start()
    }

    /** Starts the video anew from its source, as after an error. */
    fun reload() {
        release()
        start()
    }

    fun seekTo(position: Long) {
        if (prepared) engine?.seekTo(position)
    }

    fun pause() {
        val wasPlaying = playing
        engine?.pause()
        playing = false
        if (wasPlaying) onPlayStateChanged(STATE_PAUSED)
    }

    fun stop() {
        release()
    }

    fun release() {
        engine?.let {
            it.stop()
            it.release()
        }
        engine = null
        playing = false
        prepared = false
        bufferPercentage = 0
        onPlayStateChanged(STATE_IDLE)
    }

    fun isPlaying(): Boolean = playing

    protected fun applyVolume(level: Float) {
        volume = level
        engine?.setVolume(level, level)
    }

    protected open fun onPlayStateChanged(state: Int) {}

    override fun onPrepared() {
        prepared = true
        onPlayStateChanged(STATE_PREPARED)
        if (playing) {
            engine?.start()
            onPlayStateChanged(STATE_PLAYING)
        }
    }

    override fun onError() {
        Logger.w("video could not be played")
        playing = false
        onPlayStateChanged(STATE_ERROR)
    }

    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> onPlayStateChanged(STATE_BUFFERING)
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> onPlayStateChanged(STATE_BUFFERED)
        }
    }

    override fun onBufferingUpdate(percent: Int) {
        bufferPercentage = percent
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {}

    override fun onCompletion() {
        if (!config.looping) {
            playing = false
            onPlayStateChanged(STATE_COMPLETED)
        }
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { engine?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}

    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_COMPLETED = 5
        const val STATE_BUFFERING = 6
        const val STATE_BUFFERED = 7
    }
}
