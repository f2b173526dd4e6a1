package cn.ixdalia.pianist.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.device.DeviceUtils
import app.dialog.PlayerDialog
import app.dialog.PromptPianoDialog
import app.dialog.VipPrivilegeDialog
import app.log.AppUtils
import app.log.PreferenceStore
import app.logging.Logger
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.getSafeActivity
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import fragment.TaggedFragment

class PianoPlayerFragment :
    BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(),
    TaggedFragment {
    private var dialog: PromptPianoDialog? = null

    private var pianoHelper: VipPrivilegeDialog? = null
    private var playerDialog: PlayerDialog? = null
    private var layoutStyle: LayoutStyle? = null
    private var isPracticeMode = false

    private var isSingMode = false

    private var hasLights = false
    private var cursorTitle: String? = null

    private var headActionUri: String? = null
    private var pageIndex = 0
    private var endBar = 0
    private var chordAnchors: List<LeftChordAnchor> = emptyList()

    private var maxRangeText: String? = null
    private var blurSkinUrl: String? = null
    private var lyricsText: String? = null
    private var title: String? = null
    private var isIntelligencePlayable = 0
    private var currentPart = 0
    private var hand = 0

    private var keySignature: String? = null
    private var rightWaterFall: String? = null
    private var waterFallUseHandColor = false
    private var keyboardAnimUseCustomColor = false
    private var freeKeyboardAnimEnabled = false
    private var keyboardAnimEffect = 0
    private var keyboardAnimShape = 0
    private var keyboardAnimQuantity = 0

    private var findNextStageItem = true

    private var playProgress: PlayProgressBean? = null

    private val deviceStateListener = DeviceConnectListener()
    private val deviceProtocolListener = DeviceProtocolListener()
    private val deviceProtocol: IDeviceProtocol? = null
    private var itemListener = PlayerListener()

    private var lastPosition = 0
    /**
     * Built lazily because binding is not ready when the fragment is constructed. The list keeps
     * the order 2x, 1x, 4x, 3x as added.
     */
    private val animDelegate by lazy {
        emptyList<View>().toMutableList().apply {
            add(binding.speed2xBg)
            add(binding.speed1xBg)
            add(binding.speed4xBg)
            add(binding.speed3xBg)
        }
    }
    private val labels: Array<String> = arrayOf()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData2() {
        // Collapses the state bar to zero height.
        binding.stateBar.layoutParams.height = 0
        resolveLeftChordAnchors(playProgress)
        // These two preferences are read back as strings. The other reads cast directly, so a
        // value stored under another type throws ClassCastException.
        keySignature = PreferenceStore.getInstance().get("left_water_fall", "4").toString()
        rightWaterFall = PreferenceStore.getInstance().get("right_water_fall", "4").toString()
        waterFallUseHandColor = PreferenceStore.getInstance().get("water_fall_use_hand_color", true) as Boolean
        hasLights = PreferenceStore.getInstance().get(
            "water_fall_use_custom_play_color",
            false
        ) as Boolean
        keyboardAnimUseCustomColor = PreferenceStore.getInstance().get(
            "keyboard_anim_use_custom_color",
            true
        ) as Boolean
        freeKeyboardAnimEnabled = PreferenceStore.getInstance().get(
            "free_player_keyboard_anim_enabled",
            true
        ) as Boolean
        keyboardAnimEffect = PreferenceStore.getInstance().get(
            "keyboard_anim_effect",
            1
        ) as Int
        keyboardAnimShape = PreferenceStore.getInstance().get(
            "keyboard_anim_shape",
            0
        ) as Int
        keyboardAnimQuantity = PreferenceStore.getInstance().get(
            "keyboard_anim_quantity",
            1
        ) as Int
        keyboardAnimSize = PreferenceStore.getInstance().get(
            "keyboard_anim_size",
            20
        ) as Int
        keyboardAnimOpacity = PreferenceStore.getInstance().get(
            "keyboard_anim_opacity",
            80
        ) as Int
        binding.notationWv.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = true // 允许从 file URL 访问
            allowUniversalAccessFromFileURLs = true // 允许从 file URL 访问跨域资源

        }

        // Clears sing mode on every init. In sing mode with an MP device it is set again from the
        // stored toggle further down, so this line must run first.
        PreferenceStore.getInstance().put("play_sing_mode", false)

        bindClickListeners()

        DeviceManager.addOnDeviceConnectStateListener(deviceStateListener)
        DeviceManager.addOnDeviceProtocolListener(deviceProtocolListener)

        // The light mode is sent only when a device is connected, or when a sound device is
        // connected and isMpDevice is set.
        if (DeviceManager.isDeviceConnected() || (DeviceManager.isDeviceConnectedSound() && DeviceManager.isMpDevice)) {
            if (isSingMode) {
                deviceProtocol?.lightModelSwitch(3)
            } else {
                deviceProtocol?.lightModelSwitch(1)
            }
        }

        if (isSingMode) {
            SoundFontManager.reloadDefaultFonts()
            binding.chooseToneImage.setVisibility(View.GONE)
            binding.chooseSkinImage.setVisibility(View.GONE)
        } else {
            SoundFontManager.loadChosenTonesQuietly()
            binding.chooseToneImage.setVisibility(View.VISIBLE)
            binding.chooseSkinImage.setVisibility(View.VISIBLE)
        }

        (binding.playLine.layoutParams as RelativeLayout.LayoutParams).marginStart =
            AppUtils.getScreenWidth(requireContext()) / 2

        if (!isPracticeMode && !isSingMode) {
            binding.nmnImage.setVisibility(View.VISIBLE)
            // 读取之前的显示状态
            val nmnState =
                PreferenceStore.getInstance().get("show_nmn", false) as Boolean
            val showLyrics =
                PreferenceStore.getInstance().get("show_lyrics", true) as Boolean
            val showAncientPoetryLyrics =
                PreferenceStore.getInstance().get("show_ancient_poetry_lyrics", true) as Boolean

            if (playProgress?.hasLyrics == 1) {
                binding.lyricsLayout.setVisibility(View.VISIBLE)
                showStagePanel(nmnState, showLyrics, showAncientPoetryLyrics)
                viewModel.getLyrics(lyricsText.toString())
                loadLyricsAnimations()
            } else {
                binding.lyricsLayout.setVisibility(View.GONE)
                if (nmnState) {
                    binding.nmnImage.setImageResource(R.drawable.icon_player_nmn_checked)
                    binding.nmnImage.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.circle_main_color_bg)
                    // Shown after the current layout pass, not right away.
                    binding.nmnLayout?.post {
                        binding.nmnLayout?.visibility = View.VISIBLE
                    }
                    // Records whether the stage panel is active; it follows the saved show_nmn
                    // state.
                    findNextStageItem = true
                } else {
                    binding.nmnImage.setImageResource(R.drawable.icon_player_nmn_normal)
                    binding.nmnImage.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.circle_apha_bg)
                    findNextStageItem = false
                }
            }
        } else {
            // 练习模式和演唱模式，不显示舞台按钮和舞台区域
            binding.nmnImage.setVisibility(View.GONE)
            if (isSingMode) {
                binding.resultLayout.setVisibility(View.INVISIBLE)
                // 演唱模式展示歌词和歌词动画
                if (playProgress?.hasLyrics == 1) {
                    viewModel.getLyrics(lyricsText.toString())
                    binding.lyricsLayout.setVisibility(View.VISIBLE)
                    // 测量完成后移出歌词面板
                    binding.lyricsLayout?.post {
                        // Posted so the height has been measured. Translating by the panel's own
                        // height moves it fully below its normal position until it is animated in.
                        binding.lyricsLayout.translationY = binding.lyricsLayout.height.toFloat()
                    }
                    loadLyricsAnimations()
                }

                if (DeviceManager.isMpDevice) {
                    binding.playSingMpDeviceLayout.setVisibility(View.VISIBLE)
                    // MP设备，显示演唱设备选择UI
                    val isPlaySingMpDevice =
                        PreferenceStore.getInstance().get("play_sing_mp_device", false) as Boolean
                    binding.playSingToggle.isChecked = isPlaySingMpDevice
                    // Makes sing mode match the saved toggle state before the user touches the
                    // toggle.
                    PreferenceStore.getInstance().put("play_sing_mode", isPlaySingMpDevice)
                    // 设置点击事件
                    binding.playSingToggle.setOnCheckedChangeListener { _, isChecked ->
                        PreferenceStore.getInstance().put("play_sing_mp_device", isChecked)
                        // Both keys are written together so the saved choice and the active mode
                        // never differ.
                        PreferenceStore.getInstance().put("play_sing_mode", isChecked)
                    }
                } else {
                    binding.playSingMpDeviceLayout.setVisibility(View.GONE)
                }
            }
        }

    }

    // 初始化演唱按钮样式
    fun initSingButton() {
        val params = binding.singPText.getLayoutParams() as RelativeLayout.LayoutParams
        // Fixes the sing button at 66dp square, with the "Do" label and a trailing icon.
        params.height = dpToPx(66).toInt()
        params.width = dpToPx(66).toInt()
        binding.singPText.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.sing_p_circle_bg
            )
        )
        binding.singPText.setLayoutParams(params)
        binding.singPText.setTextSize(24f)
        binding.singPText.setText("Do")
        binding.singPText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_loud, 0)
        // Switches the sequence view to vocal range mode and turns phone sound on.
        binding.sequencePlayerView.setVocalRangeMode(true)
        DeviceManager.setPhoneSound(true)
    }

    // 解析范围
    fun parseRange() {
        // "3-8" gives pageIndex 3 and endBar 8; parts after the second are ignored. A non-numeric
        // part throws NumberFormatException.
        if (cursorTitle?.contains("-") == true) {

            val list = cursorTitle!!.split("-")

            pageIndex = list[0].toInt()
            endBar = list[1].toInt()

        } else {
            // A single value sets both ends, so "5" gives 5..5. A null title gives 1..1.
            pageIndex = cursorTitle?.toInt() ?: 1
            endBar = cursorTitle?.toInt() ?: 1
            // A single value above maxRangeText is replaced by the whole range: "12" with max "10"
            // gives 1..10.
            if ((cursorTitle?.toInt() ?: 0) > (maxRangeText?.toInt() ?: 0)) {
                pageIndex = 1
                endBar = maxRangeText?.toInt() ?: 1
            }
        }
    }

    fun showPracticeResult(
        practiceResult: PracticeResult,
        star: Int,
        unitState: UnitPlayedState,
        expandConfig: BubbleExpandConfig
    ) {
        // Stops early once the fragment is detached, because the binding and context calls below
        // need a host.
        if (isDetached) {
            return
        }

        // With no device, each qualifying call adds at most one star, and a score under 60 adds
        // nothing. With a device, the given count replaces the current stars.
        if (!isDeviceReady()) {
            // 无设备时，根据评分决定是否获得星级
            // 只有在分数>=60且播放状态为success或finished时才获得星星
            if ((unitState == UnitPlayedState.success || unitState == UnitPlayedState.finished) &&
                practiceResult.avgScore >= 60
            ) {
                binding.playTimeRatingBar?.addStar()
            }
        } else {
            // 有设备时，使用传入的star数量
            binding.playTimeRatingBar?.star = star
        }

        when {
            // The bands are checked from highest down and the first match wins: 95+, 90–94.99,
            // 60–89.99, below 60. Reordering them would make the lower bands swallow the higher
            // ones.
            practiceResult.avgScore >= 95f -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#7250FE")
            }

            practiceResult.avgScore >= 90f -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#0089DD")
            }

            practiceResult.avgScore >= 60f -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#F3B537")
            }

            else -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#B60000")
            }
        }

        // toInt() truncates, so 59.9 shows "59" and gets the lowest colour band, while 89.9 shows
        // "89".
        binding.scoreText?.text = practiceResult.avgScore.toInt().toString()
        binding.hitText?.text = practiceResult.reason

        // requireContext() throws without an activity, so the call is guarded by getSafeActivity()
        // and also wrapped in try.
        if (isPracticeMode && getSafeActivity() != null) {
            try {
                binding.hitText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textFontColorGray
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }

        binding.scoreBubbleInfoLayout?.let { bubbleView ->
            if (getSafeActivity() != null) {
                try {
                    // 获取目标宽度，根据设备类型计算
                    val targetWidth = (if (DeviceUtils.isTablet(requireContext())) dpToPx(200) else dpToPx(160)).toInt()
                    val targetCornerRadius = 200f

                    // 高度动画：40dp -> 目标宽度
                    val animatorSet = AnimatorSet()

                    binding.scoreBubbleLayout?.alpha = 0f
                    val startParams = bubbleView.layoutParams as RelativeLayout.LayoutParams
                    // Resets the bubble to its collapsed 40dp height before every run, so a repeat
                    // result animates from the same start and not from the last expanded height.
                    startParams.height = dpToPx(40).toInt()
                    bubbleView.layoutParams = startParams
                // 创建高度动画
                val heightAnimator = ValueAnimator.ofInt(dpToPx(40).toInt(), targetWidth).apply {
                    duration = expandConfig.readHeightDuration()
                    startDelay = expandConfig.readHeightDelay()
                    interpolator = expandConfig.readHeightInterpolator()
                    addUpdateListener { animation ->
                        val params = bubbleView.layoutParams
                        params.height = animation.animatedValue as Int
                        bubbleView.layoutParams = params
                    }
                }
                // 圆角动画：从24f到targetCornerRadius
                val cornerRadiusAnimator = ValueAnimator.ofFloat(24f, targetCornerRadius).apply {
                    duration = expandConfig.readCornerDuration()
                    startDelay = expandConfig.readCornerDelay()
                    interpolator = expandConfig.readCornerInterpolator()
                    // Converts the 24→200 animated value into pixels: radius = dpToPx(24) × value
                    // / 24, so it runs from 24dp to 200dp. At density 2 that is 48px up to 400px.
                    // It changes nothing unless the background is a GradientDrawable.
                    val startCornerRadius = dpToPx(24)
                    addUpdateListener { animation ->
                        (bubbleView.background as? GradientDrawable)?.cornerRadius =
                            startCornerRadius * (animation.animatedValue as Float) / 24f
                    }
                }

                // 缩放动画：0.95 -> 1.0 -> 0.98 -> 1.0
                val scaleAnimator = ObjectAnimator.ofFloat(
                    bubbleView, "scaleY",
                    0.95f, 1.0f, 0.98f, 1.0f
                ).apply {
                    duration = expandConfig.readHeightDuration()
                    startDelay = expandConfig.readHeightDelay()
                    interpolator = AccelerateDecelerateInterpolator()
                }

                animatorSet.apply {
                    // Height and corner run together, but each keeps its own startDelay from
                    // expandConfig, so they can be staggered. The set ends when the later one
                    // finishes, and only then does the score fill start.
                    playTogether(heightAnimator, cornerRadiusAnimator)
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.hitText?.setVisibility(View.VISIBLE)
                            // 开始seek动画
                            animateBubble(true)
                            // Fills the score ring from 0 up to avgScore in 800 ms at a constant
                            // speed.
                            val bubbleAnimator = ObjectAnimator.ofFloat(
                                binding.scoreBubble,
                                "progress",
                                0f,
                                practiceResult.avgScore
                            ).apply {
                                duration = 800
                                interpolator = LinearInterpolator()
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // Sets the final progress directly, so the bubble ends at
                                        // avgScore even if the fill animation is cancelled.
                                        // onAnimationEnd also fires on cancel.
                                        binding.scoreBubble?.progress = practiceResult.avgScore
                                    }
                                })
                            }
                            bubbleAnimator.start()
                        }
                    })
                    start()
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("withSafeContext error: $e")
                }
            }
        }
        runSafely { setPlaybackRate(practiceResult.avgScore.toDouble()) }
    }

    var progressBean: PlayProgressBean? = null

    private var stageItem: StageItem? = null
    internal var keyboardAnimSize = 0
    internal var keyboardAnimOpacity = 0

    companion object {
        const val PLAY_FRAGMENT_TAG = "play_fragment_tag"
    }
}
