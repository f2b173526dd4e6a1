package cn.ixdalia.pianist.activity

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RhythmDrumNote
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ext.animateAlpha
import ext.dpToPx
import hl.e_2
import app.log.PreferenceStore
import utils.DeviceUtils

/**
 * 节奏打谱播放
 */
@Route(
    extras = 16,
    path = "/pop/SheetRhythmPlayActivity",
)
class SheetRhythmPlayActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {

    /**
     * Filled by ARouter from the route extras. If an extra is absent, the field keeps its default
     * of 0 or "".
     */
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    @Autowired(name = "createType")
    @JvmField
    var createType: Int = 0

    @Autowired(name = "sheetTitle")
    @JvmField
    var sheetTitle: String = ""

    @Autowired(name = "playId")
    @JvmField
    var playId: Int = 0

    @Autowired(name = "rhythmId")
    @JvmField
    var rhythmId: Int = 0

    private var progressBean2: RhythmPlayProgressBean? = null

    private var delayDispose: e_2? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var vibrator: Vibrator? = null
    private var isCountingDown = false
    private var isFinished = false

    private lateinit var drawableOn: Drawable
    private lateinit var drawableOff: Drawable

    private lateinit var barBackground: Drawable
    private var isNoteVisible = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var glogid: String

    private var extraText: String? = null
    private var startTime: Long = 0L
    private var drumNotes: List<RhythmDrumNote>? = null

    /**
     * Created on first access only.
     */
    private val gameScoreFragment by lazy { GameScoreF() }

    private var isDrumDevice = false
    private var blinkAnimation2: Animation? = null

    /**
     * 弹出隐藏头部，中间有过渡动效
     *
     * @param isInGameMode 是否是游戏模式 (默认值 false)
     * @param isInCreaterMode 是否是创作模式 (默认值 false)
     * @param onAnimationEnd 动画结束回调 (默认值 null)
     */
    private fun fadeRhythmPlayUi(
        isInGameMode: Boolean = false,
        isInCreaterMode: Boolean = false,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // Game mode fades the setup controls out and the play visuals in over 500 ms each.
        // Otherwise every view is switched at once with no animation.
        if (isInGameMode) {
            if (progressBean2?.hasLyrics == 1) {
                if (progressBean2?.category_id == 13) {
                    // Category 13 reads its own preference key rather than "show_lyrics". Both
                    // keys count as on when never set, and the lyrics panel appears only when
                    // hasLyrics is 1.
                    if (PreferenceStore.getInstance().get("show_ancient_poetry_lyrics", true) == true) {
                        binding.lyricsRl.animateAlpha(
                            startAlpha = 0f,
                            endAlpha = 1f,
                            duration = 500L,
                            onEnd = { binding.lyricsRl.visibility = View.VISIBLE }
                        )
                    }
                } else {
                    if (PreferenceStore.getInstance().get("show_lyrics", true) == true) {
                        binding.lyricsRl.animateAlpha(
                            startAlpha = 0f,
                            endAlpha = 1f,
                            duration = 500L,
                            onEnd = { binding.lyricsRl.visibility = View.VISIBLE }
                        )
                    }
                }
            }

            // Fades only if shown, so views that are already GONE are left alone.
            if (binding.rlListen.visibility == View.VISIBLE) {
                binding.rlListen.animateAlpha(
                    startAlpha = 1f,
                    endAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.rlListen.visibility = View.GONE }
                )
            }
            if (binding.toneTv.visibility == View.VISIBLE) {
                binding.toneTv.animateAlpha(
                    startAlpha = 1f,
                    endAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.toneTv.visibility = View.GONE }
                )
            }

            if (binding.llLyrics.visibility == View.VISIBLE) {
                binding.llLyrics.animateAlpha(
                    startAlpha = 1f,
                    endAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.llLyrics.visibility = View.GONE }
                )
            }
            if (binding.rhythmGameTipLl.visibility == View.VISIBLE) {
                binding.rhythmGameTipLl.animateAlpha(
                    startAlpha = 1f,
                    endAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.rhythmGameTipLl.visibility = View.GONE },
                )
            }

            // Only the start text's fade end calls onAnimationEnd, so the callback runs once,
            // about 500 ms after the fade begins, and never runs in the non-game branch.
            binding.startTv.animateAlpha(
                startAlpha = 1f,
                endAlpha = 0f,
                duration = 500L,
                onEnd = {
                    binding.startTv.visibility = View.GONE
                    onAnimationEnd?.invoke()
                },
            )

            binding.rhythmTitleTv.animateAlpha(
                startAlpha = 1f,
                endAlpha = 0f,
                duration = 500L,
                onEnd = { binding.rhythmTitleTv.visibility = View.GONE }
            )
            binding.themeRhythmInfoRl.animateAlpha(
                startAlpha = 1f,
                endAlpha = 0f,
                duration = 500L,
                onEnd = { binding.themeRhythmInfoRl.visibility = View.GONE }
            )
            binding.playSingThemeTv.animateAlpha(
                startAlpha = 1f,
                endAlpha = 0f,
                duration = 500L,
                onEnd = { binding.playSingThemeTv.visibility = View.GONE }
            )

            // This fades whenever the panel is not GONE, so an INVISIBLE panel is faded too.
            if (binding.playRealDrumRl.visibility != View.GONE) {
                binding.playRealDrumRl.animateAlpha(
                    startAlpha = 1f,
                    endAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.playRealDrumRl.visibility = View.GONE }
                )
            }

            // The play visuals are marked VISIBLE only in onEnd, after their 500 ms fade.
            binding.playBaselineLowLeftView.animateAlpha(
                startAlpha = 0f,
                endAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineLowLeftView.visibility = View.VISIBLE }
            )
            binding.lowLeftBarViewRl.animateAlpha(
                startAlpha = 0f,
                endAlpha = 1f,
                duration = 500L,
                onEnd = { binding.lowLeftBarViewRl.visibility = View.VISIBLE }
            )
            binding.playBaselineHighLeftView.animateAlpha(
                startAlpha = 0f,
                endAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineHighLeftView.visibility = View.VISIBLE }
            )
            binding.highBarViewRl.animateAlpha(
                startAlpha = 0f,
                endAlpha = 1f,
                duration = 500L,
                onEnd = { binding.highBarViewRl.visibility = View.VISIBLE }
            )
            binding.playBaselineHighRightView.animateAlpha(
                startAlpha = 0f,
                endAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineHighRightView.visibility = View.VISIBLE }
            )

            binding.lowRightBarViewRl.animateAlpha(
                startAlpha = 0f,
                endAlpha = 1f,
                duration = 500L,
                onEnd = { binding.lowRightBarViewRl.visibility = View.VISIBLE }
            )

            binding.playBaselineLowRightView.animateAlpha(
                startAlpha = 0f,
                endAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineLowRightView.visibility = View.VISIBLE }
            )

            // The player view and the channel colour strip appear only in creator mode, and they
            // appear instantly rather than fading.
            if (isInCreaterMode) {
                binding.rhythmPlayerView.run {
                    visibility = View.VISIBLE
                    setShouldRender(true)
                }
            }

            // 通道色图
            if (isInCreaterMode) {
                binding.beatsColorRectSv?.visibility = View.VISIBLE
            }

            // 隐藏左侧列表
            binding.llChooseRhythmType.animateAlpha(
                startAlpha = 1f,
                endAlpha = 0f,
                duration = 500L,
                onEnd = { binding.llChooseRhythmType.visibility = View.GONE }
            )

            // 隐藏更多按钮
            binding.llShowMore.animateAlpha(
                startAlpha = 1f,
                endAlpha = 0f,
                duration = 500L,
                onEnd = { binding.llShowMore.visibility = View.GONE }
            )
        } else {
            binding.startTv.visibility = View.VISIBLE

            // Resets the "more" toggle to its collapsed state: notes hidden, label reset, arrow
            // pointing down.
            isNoteVisible = false
            binding.playRealDrumRl.visibility = View.GONE
            binding.tvShowMore.text = resources.getString(R.string.more_pianocontrol)
            binding.ivShowMore.setBackgroundResource(R.drawable.arrow_down_white_icon)

            // On pads, negative bottom margins push the drum panels partly below the screen. The
            // 900 dp panel with a -460 dp margin leaves about 440 dp in view.
            if (DeviceUtils.isPad(this)) {
                val actualParams = binding.bottomDrumRl.layoutParams as RelativeLayout.LayoutParams
                actualParams.bottomMargin = -dpToPx(460).toInt()
                actualParams.height = dpToPx(900).toInt()

                val paramsHide =
                    binding.rlBottomDrumHide.layoutParams as RelativeLayout.LayoutParams
                paramsHide.bottomMargin = -dpToPx(280).toInt()
            }

            // A drum device always hides the tone label. Otherwise it comes back only for type 0
            // or 2, and only if it is currently GONE.
            if (DeviceManager.isDrumDevice()) {
                binding.toneTv.visibility = View.GONE
            } else if (binding.toneTv.visibility == View.GONE) {
                if (type == 0 || type == 2) {
                    // Clears any Animation still set on the view before it is made visible again.
                    binding.toneTv.clearAnimation()
                    binding.toneTv.visibility = View.VISIBLE
                }
            }
            // The lyrics toggle returns only for type 0 when the sheet has lyrics.
            if (binding.llLyrics.visibility == View.GONE && type == 0) {
                if (progressBean2?.hasLyrics == 1) {
                    binding.llLyrics.clearAnimation()
                    binding.llLyrics.visibility = View.VISIBLE
                }
            }
            if (binding.rlListen.visibility == View.GONE) {
                binding.rlListen.clearAnimation()
                binding.rlListen.visibility = View.VISIBLE
            }

            // lyricsRl is hidden only when the sheet has lyrics. It is the same condition under
            // which game mode showed it.
            if (progressBean2?.hasLyrics == 1) {
                binding.lyricsRl.visibility = View.GONE
            }

            // The game tip returns only for type 2, and never on pads.
            if (type == 2 &&
                binding.rhythmGameTipLl.visibility == View.GONE &&
                !DeviceUtils.isPad(this)
            ) {
                binding.rhythmGameTipLl.clearAnimation()
                binding.rhythmGameTipLl.visibility = View.VISIBLE
            }

            // In creator mode, type 0 restores the title, theme info and rhythm list and hides the
            // "more" button. Any other type only hides the real-drum panel.
            if (isInCreaterMode) {
                if (type == 0) {
                    binding.rhythmTitleTv.visibility = View.VISIBLE
                    binding.themeRhythmInfoRl.visibility = View.VISIBLE
                    binding.playSingThemeTv.visibility = View.VISIBLE
                    binding.playRealDrumRl.visibility = View.GONE
                    // 显示左侧列表
                    binding.llChooseRhythmType?.visibility = View.VISIBLE

                    // 隐藏更多按钮
                    binding.llShowMore?.visibility = View.GONE
                } else {
                    binding.playRealDrumRl.visibility = View.GONE
                }
            }

            // 隐藏图形动效
            binding.playBaselineLowLeftView.visibility = View.GONE
            binding.lowLeftBarViewRl.visibility = View.GONE
            binding.playBaselineHighLeftView.visibility = View.GONE
            binding.highBarViewRl.visibility = View.GONE
            binding.playBaselineHighRightView.visibility = View.GONE
            binding.lowRightBarViewRl.visibility = View.GONE
            binding.playBaselineLowRightView.visibility = View.GONE
            // Rendering is stopped together with hiding, mirroring the creator-mode start that
            // turns it on.
            binding.rhythmPlayerView.run {
                visibility = View.GONE
                setShouldRender(false)
            }
            binding.beatsColorRectSv?.visibility = View.GONE
        }
    }
}
