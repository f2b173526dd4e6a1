package cn.ixdalia.pianist.video

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import app.player.PlatformPlayer
import app.player.PlayerEngine
import app.player.PlayerEventListener
import log.Logger

/**
 * A video on a TextureView, played by the app's [PlatformPlayer]: [start] sets the player up with
 * the source and config given before, prepares it and plays once it is prepared; [stop] releases
 * the player and its thread, so a later [start] begins anew.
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
    private var playing = false
    protected var volume = 1f

    fun setPlayerConfig(config: VideoPlayerConfig) {
        this.config = config
    }

    fun setAssetFileDescriptor(afd: AssetFileDescriptor) {
        assetSource = afd
    }

    open fun start() {
        val source = assetSource ?: return
        val player = engine ?: PlatformPlayer(context).also {
            it.setListener(this)
            it.setupPlayer()
            if (config.playbackDefaults) it.setPlaybackDefaults()
            it.setLooping(config.looping)
            it.setDataSource(source)
            surface?.let { s -> it.setSurface(s) }
            it.setVolume(volume, volume)
            engine = it
            it.prepare()
            playing = true
            return
        }
        player.start()
        playing = true
    }

    fun pause() {
        engine?.pause()
        playing = false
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
    }

    fun isPlaying(): Boolean = playing

    protected fun applyVolume(level: Float) {
        volume = level
        engine?.setVolume(level, level)
    }

    override fun onPrepared() {
        if (playing) engine?.start()
    }

    override fun onError() {
        Logger.w("video could not be played")
        playing = false
    }

    override fun onInfo(what: Int, extra: Int) {}

    override fun onBufferingUpdate(percent: Int) {}

    override fun onVideoSizeChanged(width: Int, height: Int) {}

    override fun onCompletion() {
        if (!config.looping) playing = false
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { engine?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
