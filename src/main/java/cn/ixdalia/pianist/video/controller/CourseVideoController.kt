/*
 * Draws the player controls for a course video on top of the gesture controller: play button,
 * loading spinner, title and bottom bars, a seek bar and a thin bottom progress bar. Numeric
 * player states passed to setPlayState set which of these views are visible. State 3 starts
 * posting progressUpdater, which drives updateProgress to keep the bars and time labels in step.
 * Dragging the seek bar pauses those updates and seeks only on release. Views are looked up once
 * and cached by id. Click and seek handling exists only after setTitle or bindListeners has run.
 */
package cn.ixdalia.pianist.video.controller

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import cn.ixdalia.pianist.R
import util.ActivityUtils

class CourseVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GestureVideoController(context, attrs, defStyleAttr), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * True while the user drags the seek bar. During that time updateProgress leaves every view
     * alone, so the playback position does not fight the thumb the user is moving.
     */
    private var isSeeking: Boolean = false
    /**
     * Set by state 5 and cleared by states 0 and 3. It decides whether the play buttons replay the
     * video or toggle play and pause.
     */
    private var isCompleted: Boolean = false
    private var zeroFullScreen = false
    /**
     * When false, showContainers reveals only the bottom bar, while hideContainers still hides
     * both bars.
     */
    private var displayTopContainer = false

    /**
     * May stay null, so every call to it goes through a safe call.
     */
    private var onVideoPlayListener: GuideVideoController.OnVideoPlayListener? = null

    /**
     * Holds views found by findViewCached until clearViewCache runs. An entry is never refreshed
     * on its own.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Each animation is loaded once and shared by the title and bottom containers.
     */
    private val showAnimation =
        AnimationUtils.loadAnimation(context, R.anim.anim_player_alpha_in)

    private val hideAnimation =
        AnimationUtils.loadAnimation(context, R.anim.anim_player_alpha_out)

    /**
     * Falls back to 0 when there is no player. This is the value handed to the listener on start
     * and on completion.
     */
    private val duration: Int
        get() = mPlayer?.duration?.toInt() ?: 0

    override fun getLayoutId(): Int {
        return R.layout.video_player_standard_controller_layout
    }


    override fun onClick(v: View) {
        when (v.id) {
            // zeroFullScreen selects which of the two full-screen methods this button calls.
            R.id.fullscreen -> {
                // 横竖屏切换
                if (zeroFullScreen) {
                    startZeroFullScreen()
                } else {
                    startFullScreen()
                }
            }

            R.id.start_play,
            R.id.play_iv -> {
                // 播放完成后重新播放，否则切换播放/暂停
                if (isCompleted) {
                    // After completion the play buttons restart the video through replay instead
                    // of togglePlay.
                    mPlayer.replay()
                } else {
                    togglePlay()
                }
            }

            R.id.title_tv -> {
                // A title tap only reports true to the listener and changes no orientation itself.
                onVideoPlayListener?.onFullscreenChanged(true)
            }

            else -> {}
        }
    }


    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            // 视频播放导致的SeekBar进度改变,不做处理
            return
        }
        // Multiplying before dividing keeps precision. With duration 120000, progress 250 and max
        // 1000, the result is 30000. Only the label changes here; the real seek waits for
        // onStopTrackingTouch.
        val newPosition = mPlayer.duration * progress / seekBar.max
        (findViewCached(R.id.curr_time) as TextView).text = formatTime(newPosition.toInt())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeeking = true
        // 取消更新进度的操作
        removeCallbacks(progressUpdater)
        // hideRunnable is removed as well, so the controls stay up for the whole drag.
        removeCallbacks(hideRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // This uses the same formula as onProgressChanged. isSeeking is cleared before
        // progressUpdater is posted, because otherwise updateProgress would return early.
        val newPosition: Long = mPlayer.duration * seekBar.progress / seekBar.max
        mPlayer.seekTo(newPosition)
        isSeeking = false
        // 开始更新进度的操作
        post(progressUpdater)
        showControlsWithDefaultDelay()
    }

    override fun updateProgress(): Int {
        val mediaPlayer = mPlayer
        // Returns 0 without touching any view when there is no player or a drag is in progress.
        if (mediaPlayer == null || isSeeking) return 0
        val position = mediaPlayer.currentPosition.toInt()
        val duration = mediaPlayer.duration.toInt()
        val seekBar = findViewCached(R.id.seekBar) as SeekBar?
        if (seekBar != null) {
            // A zero or negative duration disables the bar instead of dividing by it.
            if (duration > 0) {
                seekBar.isEnabled = true
                // The ratio is computed in double before scaling. For example, position 45000 of
                // duration 180000 with max 1000 gives 250.
                val pos = 1.0 * position / duration * seekBar.max
                seekBar.progress = pos.toInt()
                (findViewCached(R.id.bottom_progress) as ProgressBar).progress = pos.toInt()
            } else {
                seekBar.isEnabled = false
            }
            val percent: Int = mediaPlayer.bufferPercentage
            // The buffer percentage is multiplied by 10, which matches a bar max of 1000, so 40
            // percent becomes 400. At 95 percent or more the bar is filled straight to max.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.secondaryProgress = seekBar.max
                (findViewCached(R.id.bottom_progress) as ProgressBar).secondaryProgress =
                    (findViewCached(R.id.bottom_progress) as ProgressBar).max
            } else {
                seekBar.secondaryProgress = percent * 10
                (findViewCached(R.id.bottom_progress) as ProgressBar).secondaryProgress =
                    percent * 10
            }
        }
        (findViewCached(R.id.total_time) as TextView).text = formatTime(duration)
        (findViewCached(R.id.curr_time) as TextView).text = formatTime(position)

        return position
    }

    override fun setPlayState(playState: Int) {
        // Player state values that are not listed here leave every view unchanged.
        when (playState) {
            0 -> {
                (findViewCached(R.id.bottom_progress) as ProgressBar).progress = 0
                (findViewCached(R.id.bottom_progress) as ProgressBar).secondaryProgress = 0
                (findViewCached(R.id.seekBar) as SeekBar).progress = 0
                (findViewCached(R.id.seekBar) as SeekBar).secondaryProgress = 0
                (findViewCached(R.id.bottom_progress) as ProgressBar).visibility = View.GONE
                (findViewCached(R.id.loading) as ProgressBar).visibility = View.GONE
                (findViewCached(R.id.start_play) as ImageView).visibility = View.VISIBLE
                // Starting from this state clears completion, so the next tap toggles playback
                // instead of replaying.
                isCompleted = false
            }

            1 -> {
                (findViewCached(R.id.start_play) as ImageView).visibility = View.GONE
                (findViewCached(R.id.loading) as ProgressBar).visibility = View.VISIBLE
            }

            2 -> {
                (findViewCached(R.id.start_play) as ImageView).visibility = View.GONE
                (findViewCached(R.id.bottom_progress) as ProgressBar).visibility = View.VISIBLE
            }

            3 -> {
                //开始更新进度
                post(progressUpdater)
                (findViewCached(R.id.loading) as ProgressBar).visibility = View.GONE
                (findViewCached(R.id.start_play) as ImageView).apply {
                    visibility = View.GONE
                    setImageResource(R.drawable.icon_video_pause)
                }
                (findViewCached(R.id.play_iv) as ImageView).apply {
                    setImageResource(R.drawable.icon_video_pause)
                }

                isCompleted = false

                // Reports the player's duration to the listener each time this state arrives.
                onVideoPlayListener?.onStart(duration)
            }

            4 -> {
                (findViewCached(R.id.start_play) as ImageView).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.icon_play)
                }

                (findViewCached(R.id.play_iv) as ImageView).apply {
                    setImageResource(R.drawable.icon_play)
                }
            }

            6 -> {
                (findViewCached(R.id.start_play) as ImageView).visibility = View.GONE
                (findViewCached(R.id.loading) as ProgressBar).visibility = View.VISIBLE
            }

            7 -> {
                (findViewCached(R.id.start_play) as ImageView).visibility = View.GONE
                (findViewCached(R.id.loading) as ProgressBar).visibility = View.GONE
            }

            5 -> {
                //播放完成，隐藏控制栏
                hideControls()
                //移除更新进度
                removeCallbacks(progressUpdater)
                (findViewCached(R.id.start_play) as ImageView).visibility = View.VISIBLE
                (findViewCached(R.id.bottom_progress) as ProgressBar).progress = 0
                (findViewCached(R.id.bottom_progress) as ProgressBar).secondaryProgress = 0
                (findViewCached(R.id.start_play) as ImageView).setImageResource(R.drawable.icon_play)

                // With this flag set, the next tap on start_play or play_iv calls replay. Progress
                // updates were removed just above, so the bars stay reset.
                isCompleted = true
                onVideoPlayListener?.onCompleted(duration)
            }

            -1 -> {
                (findViewCached(R.id.start_play) as ImageView).visibility = View.GONE
                (findViewCached(R.id.loading) as ProgressBar).visibility = View.GONE
                (findViewCached(R.id.bottom_progress) as ProgressBar).visibility = View.GONE
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // In full screen, Back forces portrait orientation, leaves full screen and consumes the
        // event. Otherwise the superclass decides.
        return if (mPlayer.isFullScreen) {
            val activity = ActivityUtils.scanForActivity(context)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mPlayer.stopFullScreen()
            true
        } else {
            super.onBackPressed()
        }
    }


    override fun hideControls() {
        // Does nothing when the controls are already hidden.
        if (controlsShowing) {
            if (mPlayer.isFullScreen) {
                // When locked in full screen the containers stay visible, yet controlsShowing is
                // still cleared below.
                if (!isLocked) {
                    hideContainers()
                }
            } else {
                ((findViewCached(R.id.title_container) as LinearLayout)).apply {
                    visibility = View.GONE
                    startAnimation(hideAnimation)
                }
                ((findViewCached(R.id.bottom_container) as LinearLayout)).apply {
                    visibility = View.GONE
                    startAnimation(hideAnimation)
                }
            }
            controlsShowing = false
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun showControlsWithDefaultDelay() {
        showControls(hideDelay.toInt())
    }

    /**
     * Needed whenever the cached views no longer belong to this controller's current layout.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun showContainers() {
        if (displayTopContainer) {
            ((findViewCached(R.id.title_container) as LinearLayout)).apply {
                visibility = View.VISIBLE
                startAnimation(showAnimation)
            }
        }
        ((findViewCached(R.id.bottom_container) as LinearLayout)).apply {
            visibility = View.VISIBLE
            startAnimation(showAnimation)
        }
    }

    fun hideContainers() {
        ((findViewCached(R.id.bottom_container) as LinearLayout)).apply {
            visibility = View.GONE
            startAnimation(hideAnimation)
        }
        ((findViewCached(R.id.title_container) as LinearLayout)).apply {
            visibility = View.GONE
            startAnimation(hideAnimation)
        }
    }

    /**
     * setTitle calls this method, so these handlers are active only once setTitle or bindListeners
     * has run. Repeat calls just replace the same listeners.
     */
    fun bindListeners() {
        (findViewCached(R.id.fullscreen) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.start_play) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.play_iv) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.title_tv) as TextView).setOnClickListener(this)
        (findViewCached(R.id.seekBar) as SeekBar).setOnSeekBarChangeListener(this)
    }

    fun showControls(timeout: Int) {
        // Only a hidden-to-shown transition calls showContainers, so repeated calls do not restart
        // the fade-in.
        if (!controlsShowing) {
            showContainers()
            controlsShowing = true
        }
    }

    fun setDisplayTopContainer(displayTopContainer: Boolean) {
        this.displayTopContainer = displayTopContainer
    }

    fun setEnableFullscreen(enable: Boolean) {
        // Changes only the button's visibility; its click handler stays registered.
        if (enable) {
            (findViewCached(R.id.fullscreen) as ImageView).visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.fullscreen) as ImageView).visibility = View.GONE
        }
    }

    fun setOnVideoPlayListener(listener: GuideVideoController.OnVideoPlayListener?) {
        onVideoPlayListener = listener
    }

    fun setTitle(title: String?) {
        (findViewCached(R.id.title_tv) as TextView).text = title

        bindListeners()
    }

    fun setZeroFullScreen(zeroFullScreen: Boolean) {
        this.zeroFullScreen = zeroFullScreen
    }

    interface PlayEventListener {

        fun onPlayStarted(duration: Int)

        fun onFullScreenChanged(isFullScreen: Boolean)

        fun onFullScreenRequested(duration: Int)

        fun onCompleted(duration: Int)

        fun onError()
    }

    /**
     * Looks a view up on first use and caches the hit. A miss is not cached, so it is searched for
     * again on every call. The null it returns makes the callers' non-null casts throw.
     */
    fun findViewCached(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
