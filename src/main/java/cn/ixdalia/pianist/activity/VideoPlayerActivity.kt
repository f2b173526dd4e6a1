/*
 * Plays one video in an activity reached through the router path, taking its settings from intent
 * extras that ARouter injects into the public fields. onCreate injects those fields, gets the view
 * model, configures the player and its controller, and then starts playback. The controller's
 * listener reports start, skip and close events with the video id through the view model. The
 * lifecycle callbacks pause, resume and release the player.
 */
package cn.ixdalia.pianist.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import cn.ixdalia.pianist.video.controller.CourseVideoController
import cn.ixdalia.pianist.video.controller.GuideVideoController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.player.VideoViewHolder
import device.DeviceUtils

@Route(path = "/pop/VideoPlayer")
class VideoPlayerActivity : AppCompatActivity(R.layout.activity_video_player), CustomAdapt {
    /**
     * Filled from the "title" extra before setupVideoView passes it to the controller.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String=""

    @Autowired(name = "video")
    @JvmField
    var video: String=""


    @Autowired(name = "uri")
    @JvmField
    var uri: String=""


    @Autowired(name = "from")
    @JvmField
    var from: String=""

    @Autowired(name = "cover")
    @JvmField
    var cover: String=""


    /**
     * Only the exact string "1" turns on landscape in setupVideoView.
     */
    @Autowired(name = "landscape")
    @JvmField
    var landscape: String=""

    /**
     * Read from the extra named "id" and sent with every reported video event.
     */
    @Autowired(name = "id")
    @JvmField
    var videoId: String=""

    /**
     * Consulted only when isTogether is set: "1" selects one bundled asset, and any other value
     * selects the other.
     */
    @Autowired(name = "serverId")
    @JvmField
    var serverId: String=""

    @Autowired(name = "isTogether")
    @JvmField
    var isTogether: Boolean=false

    private lateinit var vm: HomeViewModel
    private var videoFile = ""
    /**
     * Cleared by the first onStart callback, so the "start" event is sent at most once per
     * activity instance.
     */
    private var startPending = true

    /**
     * Design size for AndroidAutoSize: 930 dp on tablets and 390 dp otherwise. isBaseOnWidth
     * decides whether this size is matched to the screen width or height.
     */
    override fun getSizeInDp(): Float {
        return if (DeviceUtils.isTablet(this)) {
            930f
        } else {
            390f
        }
    }

    /**
     * Tablets scale by width in landscape and phones by width in portrait. For example, a phone
     * turned to landscape scales so that its height corresponds to 390 dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return if (DeviceUtils.isTablet(this)) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because setupVideoView and startPlayback read title,
        // landscape, isTogether, serverId, video and uri.
        ARouter.getInstance().inject(this)
        // vm must be assigned before any listener callback can fire, because the callbacks use it
        // without a check.
        vm = getViewModel()
        val videoView = findViewById<VideoView>(R.id.help_video)
        // The config and controller are set up before startPlayback calls start.
        setupVideoView(videoView)
        startPlayback()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases both the shared player holder and this view's own player.
        VideoViewHolder.getInstance().release()
        findViewById<VideoView>(R.id.help_video).release()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.help_video).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.help_video).resume()
    }

    // Paths without an http(s) scheme are served from the CDN
    fun resolveUrl(path: String): String {
        // Any path starting with "http" is returned unchanged. A relative path such as
        // lessons/a.mp4 is appended after the fixed base.
        return if (path.startsWith("http") || path.startsWith("https")) {
            path
        } else {
            "https://cdn.media-host.example/$path"
        }
    }

    fun setupVideoView(videoView: VideoView) {
        videoView.setPlayerConfig(
                VideoPlayerConfig.PlayerConfigBuilder()
                        .enableMediaCodec()
                        .disableAudioFocus()
                        .build()
        )
        val controller = CourseVideoController(this)
        controller.setOnVideoPlayListener(GuideVideoListener())
        controller.setTitle(title)
        controller.setEnableFullscreen(false)
        controller.setDisplayTopContainer(true)
        videoView.setVideoController(controller)
        // Landscape is used when the extra is exactly "1" or when isTogether is set, whatever the
        // landscape value is.
        if ((!TextUtils.isEmpty(landscape) && "1" == landscape) || isTogether) {
            // landscape
            controller.switchToLandscape()
        }
    }

    fun startPlayback() {
        // Playing together ignores video and uri and plays a file bundled in the assets.
        if (isTogether) {
            runCatching {
                videoFile = if(serverId=="1"){
                    "togetherPlayCn.mp4"
                }else{
                    "togetherPlayEn.mp4"
                }
                // openFd throws if the asset cannot be opened; the failure is only printed, and
                // nothing plays.
                val assetFileDescriptor = assets.openFd(videoFile)
                findViewById<VideoView>(R.id.help_video).setAssetFileDescriptor(assetFileDescriptor)
                findViewById<VideoView>(R.id.help_video).start()
            }.onFailure {
                it.printStackTrace()
            }
        } else {
            // video is used exactly as given and takes priority over uri. If both are empty,
            // nothing starts.
            if (!TextUtils.isEmpty(video)) {
                findViewById<VideoView>(R.id.help_video).setUrl(video)
                findViewById<VideoView>(R.id.help_video).start()
            } else if (!TextUtils.isEmpty(uri)) {
                findViewById<VideoView>(R.id.help_video).setUrl(resolveUrl(uri))
                findViewById<VideoView>(R.id.help_video).start()
            }
        }

    }

    inner class GuideVideoListener : GuideVideoController.OnVideoPlayListener {
        override fun onStart(percent: Int) {
            if (startPending) {
                // percent is whatever the controller reports at that moment.
                vm.videoEvent(videoId, "start", percent)
                startPending = false
            }
        }

        override fun onSkip(percent: Int) {
            vm.videoEvent(videoId, "skip", percent)
            // A skip reports and then closes the activity, whereas onCompleted reports but leaves
            // the activity open.
            this@VideoPlayerActivity.finish()
        }

        override fun onCompleted(percent: Int) {
            vm.videoEvent(videoId, "close", percent)
        }

        override fun onError() {
        }

        override fun onFullscreenChanged(isFullscreen: Boolean) {
        }
    }
}
