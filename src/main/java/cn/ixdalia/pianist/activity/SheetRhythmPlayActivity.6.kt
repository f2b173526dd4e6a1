package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.widget.RelativeLayout
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import common.AppUtils
import app.log.PreferenceStore
import device.DeviceUtils
import f4.a_2
import f4.d
import logging.Logger
import pj.v_2
import app.tone.SoundFontManager
import util.dpToPx
import util.runSafely

@d(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {

    @Suppress("PropertyName")
    @a_2(name = "type")
    @JvmField
    var type = 0

    @Suppress("PropertyName")
    @a_2(name = "rhythmId")
    @JvmField
    var rhythmId = 0

    @Suppress("PropertyName")
    @a_2(name = "sheetId")
    @JvmField
    var sheetId = 0

    @a_2(name = "playId")
    @JvmField
    var playId = 0

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.backIv.setOnClickListener { onBackClick() }

        binding.rlListen.setOnClickListener { onRecordClick() }

        // 选择音色
        binding.toneTv.setOnClickListener { onChooseToneClick() }

        binding.themeRhythmInfoRl.setOnClickListener { onChooseUserThemeClick() }

        // The saved state is read before the switch is set, and the listener is attached first.
        // Restoring a stored true therefore runs onAccompanimentToggled just as a user tap would.
        drumRecorderEnabled = PreferenceStore.instance.get("rhythm_drum_recorder", false) as Boolean
        binding.realDrumSwitch.setOnCheckedChangeListener { _, isChecked -> onAccompanimentToggled(isChecked) }
        binding.realDrumSwitch.isChecked = drumRecorderEnabled

        binding.rhythmLowWb.setOnTouchListener { _, event -> onPedalTouch(event) }
        binding.rhythmHighWb.setOnTouchListener { _, event -> onAltPedalTouch(event) }

        binding.videoIv.setOnClickListener { onVideoClick() }
        binding.rhythmPlayerView.setOnPlayPracticeCallback(playCallback)

        // 下一首
        gameScoreFragment.setNextSongCallback { playId, title, rhythmId, activityTheme ->
            binding.rhythmPlayerView.setLoadedAccompanyMidi(false)
            // Ready state is cleared before the new progress is requested, so the previous song
            // cannot be played while the next one loads.
            setReady2(false)
            sheetTitle = title
            this.rhythmId = rhythmId
            this.playId = playId
            // Same branching as in setupViews: createType 3 always requests type 3 and ignores the
            // type field, while any createType other than 0 or 3 requests nothing.
            if (createType == 3) {
                viewModel.loadRhythmProgress(
                        playId.toString(),
                        3,
                        logId
                )
            } else if (createType == 0) {
                viewModel.loadRhythmProgress(
                        playId.toString(),
                        type,
                        logId
                )
            }
        }

        // 连接鼓
        binding.ivConnectDrum.setOnClickListener { onSettingClick() }

        // 初级
        binding.tvRhythmBeginner.setOnClickListener { selectLeftRhythmType() }

        // 进阶
        binding.tvRhythmSkilled.setOnClickListener { selectRightRhythmType() }

        // 钢琴音色
        binding.ivPianoBgTone.setOnClickListener { selectPianoTone() }

        // 吉他音色
        binding.rlGuitarBgTone.setOnClickListener { onPianoToneClick() }

        binding.llShowMore.setOnClickListener { onPanelToggleClick() }

        // 歌词开关
        binding.lyricsSwitch.setOnCheckedChangeListener { _, isChecked -> onLyricsCheckedChanged(isChecked) }
    }

    override fun setupViews() {
        // Parsing is wrapped so that a malformed stored tone leaves toneInfo null instead of
        // failing setup. A blank preference skips parsing entirely.
        runSafely {
            val rhythmTone = PreferenceStore.instance.get("rhythm_tone", "").toString()
            if (!rhythmTone.isBlank()) {
                toneInfo = v_2.c().i()
                    .c(RhythmToneInfo::class.java)
                    .fromJson(rhythmTone)
            }
        }
        // A sound font is loaded only when a tone was restored. The file name is the tone's
        // filename plus ".sf2", and it is loaded for the left hand.
        toneInfo?.let { toneInfo ->
            SoundFontManager.loadSoundFont("${toneInfo.filename}.sf2", PlayHand.left)
        }
        // createType 3 passes a fixed type of 3. Any createType other than 0 or 3 loads no
        // progress here.
        if (createType == 3) {
            viewModel.loadRhythmProgress(playId.toString(), 3, logId)
        } else if (createType == 0) {
            viewModel.loadRhythmProgress(playId.toString(), type, logId)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_sheet_rhythm_play

    private var drumRecorderEnabled = false

    private var toneInfo: RhythmToneInfo? = null
    private var logId = ""
    private var lyricsMode = 0
    private var beatsDuration = 0
    private fun layoutWaveViews(maxWidth: Int) {
        // The main wave and bar are 60dp square and the two side ones are 48dp, on tablets and
        // phones alike.
        val waveWidth = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        val waveHeight = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        val barWidth = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        val barHeight = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        binding.highWave.layoutParams.width = waveWidth.toInt()
        binding.highWave.layoutParams.height = waveHeight.toInt()
        binding.highBarView.layoutParams.width = barWidth.toInt()
        binding.highBarView.layoutParams.height = barHeight.toInt()

        val subWaveWidth = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        val subWaveHeight = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        val subBarWidth = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        val subBarHeight = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        binding.lowLeftWave.layoutParams.width = subWaveWidth.toInt()
        binding.lowLeftWave.layoutParams.height = subWaveHeight.toInt()
        binding.lowLeftBarView.layoutParams.width = subBarWidth.toInt()
        binding.lowLeftBarView.layoutParams.height = subBarHeight.toInt()

        binding.lowRightWave.layoutParams.width = subWaveWidth.toInt()
        binding.lowRightWave.layoutParams.height = subWaveHeight.toInt()
        binding.lowRightBarView.layoutParams.width = subBarWidth.toInt()
        binding.lowRightBarView.layoutParams.height = subBarHeight.toInt()

        // 最大宽度
        val viewWidth = if (maxWidth <= 0) {
            if (DeviceUtils.isTablet(this)) {
                (AppUtils.initDensity(this) / 2 - dpToPx(100) * 2).toInt()
            } else {
                (AppUtils.initDensity(this) - dpToPx(50) * 2).toInt()
            }
        } else maxWidth

        // Each baseline gets a quarter of the width, less half the low bar's height. For example,
        // a viewWidth of 1000px and a 144px bar give 250 - 72 = 178px.
        val availableBarWidth = if (DeviceUtils.isTablet(this)) {
            (viewWidth / 4) - binding.lowLeftBarView.layoutParams.height / 2
        } else {
            viewWidth / 4 - binding.lowLeftBarView.layoutParams.height / 2
        }

        // Every baseline sits at the same bottom margin, converted from marginBottomDp by the
        // player view. Each bar container is lowered by half its bar's height so the bar is
        // centred on that line.
        if (DeviceUtils.isTablet(this)) {
            (binding.playBaselineLowLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            binding.playBaselineLowLeftView.layoutParams.width = availableBarWidth
            (binding.lowLeftBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp) - binding.lowLeftBarView.layoutParams.height / 2

            // Initial backgrounds: both low bars use drawableOn, the high bar uses drawableOff.
            binding.lowLeftBarView.setBackground(drawableOn)

            (binding.playBaselineHighLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            (binding.highBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp) - binding.highBarView.layoutParams.height / 2

            binding.highBarView.setBackground(drawableOff)

            (binding.playBaselineHighRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            (binding.lowRightBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp) - binding.lowRightBarView.layoutParams.height / 2

            binding.lowRightBarView.setBackground(drawableOn)

            (binding.playBaselineLowRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            binding.playBaselineLowRightView.layoutParams.width = availableBarWidth

        } else {
            Logger.log("marginBottom : $marginBottomDp | ${binding.rhythmPlayerView.dpToMargin(marginBottomDp)}")
            (binding.playBaselineLowLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            binding.playBaselineLowLeftView.layoutParams.width = availableBarWidth
            (binding.lowLeftBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp) - binding.lowLeftBarView.layoutParams.height / 2

            binding.lowLeftBarView.setBackground(drawableOn)

            (binding.playBaselineHighLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            (binding.highBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp) - binding.highBarView.layoutParams.height / 2

            binding.highBarView.setBackground(drawableOff)

            (binding.playBaselineHighRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            (binding.lowRightBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp) - binding.lowRightBarView.layoutParams.height / 2

            binding.lowRightBarView.setBackground(drawableOn)

            (binding.playBaselineLowRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.dpToMargin(marginBottomDp)
            binding.playBaselineLowRightView.layoutParams.width = availableBarWidth
        }

        // 设置宽度及 config
        configureWaveView(binding.lowLeftWave, dpToPx(48) / 2)
        configureWaveView(binding.highWave, dpToPx(60) / 2)
        configureWaveView(binding.lowRightWave, dpToPx(48) / 2)
    }

    private var progressBean2: RhythmPlayProgressBean? = null

    @a_2(name = "sheetTitle")
    @JvmField
    var sheetTitle = ""

    @a_2(name = "createType")
    @JvmField
    var createType = 0
    private var isCountingDown = false

    private val playCallback = PlayCallback()

    /**
     * Stays 0 until assigned, so layout before then puts every baseline at a zero bottom margin.
     */
    private var marginBottomDp = 0f
}
