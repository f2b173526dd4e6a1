/*
 * Shows a full-height bottom sheet with a rhythm practice result and replays the logged
 * performance on a GLRhythmPlayerView. onViewCreated wires the clicks, styles the wave buttons and
 * positions the hit bars against the player's height, then reads the arguments and asks
 * SheetViewModel for the practice log. When the log arrives, the panel, ad, sheet, tone and
 * background accompaniment are set and free play starts. On each player tick, ReplayTickListener
 * moves replayIndex through the logged events and sends each noteOn to handleReplayEvent for
 * sound, scroll position and hit or miss feedback, while PlayerEventListener sounds the player's
 * own note events. replayIndex is shared by the tick path, the stop listener and resetPlayback,
 * and viewCache must be cleared when the view is destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ToneMappingNotes
import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import cn.ixdalia.pianist.pp.entity.PlayHitState
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView
import cn.ixdalia.pianist.widget.RhythmWaveButton
import cn.ixdalia.pianist.widget.RhythmWaveView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import device.DeviceUtils
import app.util.dpToPx
import app.util.formatNumber
import app.util.loadUrl
import app.util.loadUrlWithTransformation
import app.util.runIfAlive
import app.util.showToastFromFragment
import app.tone.SoundFontManager
import app.log.AppUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.greenrobot.eventbus.EventBus

/**
 * The host fills the Bundle keys read in readArguments and may register setOnNextUnitCallback; all
 * player and view work goes through getCachedView.
 */
class RhythmGameScoreFragment : BottomSheetDialogFragment() {
    /**
     * When true, the next-stage tap opens the VIP products route instead of calling
     * nextUnitCallback. readArguments overwrites it.
     */
    var showFee = false
    /**
     * True only after an ad tap has stopped playback, so that the play button resumes rather than
     * starting a fresh free play.
     */
    var playing = false
    var score = 0f
    /**
     * A non-empty nickname switches updateResultPanel to the player-info layout.
     */
    private var nickname: String? = null
    private var avatar: String? = null

    private lateinit var dialogRootView: View

    /**
     * Assigned in onStart only when the design_bottom_sheet container is found; otherwise it stays
     * null.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Comes from the log's tone. When it is null, mapNoteToTone returns its fixed default notes.
     */
    private var toneMapping: ToneMappingNotes? = null
    
    /** 下一关回调 */
    private var nextUnitCallback: ((id: Int, title: String, rhythmId: Int, unitIndex: Int) -> Unit)? = null

    /**
     * Position of the next logged event not yet dispatched. It is set back to 0 by the stop
     * listener and by resetPlayback, so a new run replays from the first event.
     */
    private var replayIndex = 0

    /**
     * Keyed by view id. onDestroyView clears it so that a recreated view hierarchy is never served
     * views from the old one.
     */
    val viewCache = mutableMapOf<Int, View>()


    /**
     * The default -1 survives only when there are no arguments at all. updateResultPanel enables
     * the next stage only for values above 0.
     */
    private var nextUnitId: Int = -1

    private var nextTitle: String = ""

    private var nextRhythmId: Int = -1

    private var nextUnitIndex: Int = -1

    /**
     * 20dp in pixels. It is passed to getHeightDiff for every baseline margin and is also added to
     * the replay threshold in replayEvents.
     */
    private val leadPx: Float = dpToPx(20).toFloat()

    /**
     * Added to the window in replayEvents that decides how far ahead of the current tick logged
     * events are dispatched.
     */
    private val lookAheadTicks = 300

    /**
     * Kept as one instance and registered on the player in bindClicks.
     */
    private val playerListener = PlayerEventListener()

    /**
     * Wave colour for scores from 60 to 89 in setWaveColor.
     */
    val highColor = Color.parseColor("#FD7E13")

    val whiteColor = Color.WHITE

    val blueColor = Color.parseColor("#0089DD")

    val purpleColor = Color.parseColor("#7250FE")

    /**
     * One drawable instance serves both low bars. flashBar swaps it out for wrongBarBackground and
     * restoreBar puts it back.
     */
    val lowBarBackground = createBarDrawable(Color.parseColor("#FFFAB005"), Color.parseColor("#33FFAC0D"))

    val highBarBackground = createBarDrawable(Color.parseColor("#FFFD7E13"), Color.parseColor("#33FFAC0D"))

    /**
     * Shown on a bar for the flash duration after a missed replay note.
     */
    val wrongBarBackground = createBarDrawable(Color.parseColor("#FFB60000"), Color.parseColor("#33FFAC0D"))


    /**
     * Must be set before the user taps the next stage; otherwise that tap only dismisses the
     * sheet.
     */
    fun setOnNextUnitCallback(onNextUnitCallback: (id: Int, title: String, rhythmId: Int, unitIndex: Int) -> Unit) {
        nextUnitCallback = onNextUnitCallback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The transparent style lets the layout draw its own background inside the sheet
        // container.
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.rhythm_game_score_bottom_sheet_dialog_layout,
            container,
            false
        ).also {
            // Keeps the inflated root. Later lookups go through getView() inside getCachedView.
            dialogRootView = it
        }
    }

    /**
     * resetPlayback runs before the cache is cleared so that it still finds the player through its
     * cached entry.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetPlayback()
        clearViewCache()
    }

    /**
     * The sheet container exists only once the dialog is shown, which is why height and state are
     * set here and not in onCreateDialog.
     */
    override fun onStart() {
        super.onStart()
        // 隐藏软键盘
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.delegate.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // The sheet is made as tall as the screen. It is expanded and cannot be dragged, so it
            // can be closed only through dismiss calls.
            params.height = getSheetHeight()
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks and the player listener are bound before readArguments starts the log request, so
        // the player already has its listener when free play begins.
        bindClicks()
        // 低音
        getCachedView<RhythmWaveButton>(R.id.rhythm_low_wb)!!.apply {
            // The ripple grows 2% past the button edge. For example, at a density of 3, 240dp is
            // 720px, so the initial radius is 360px and the maximum is 367.2px.
            setDuration(400)
            setMaxRadius(dpToPx(240) / 2f * 1.02f)
            setInitialRadius(dpToPx(240) / 2f)
            setStyle(Paint.Style.FILL)
            // The gradient runs diagonally from one third of the diameter to the full diameter.
            // Pixels before the start point take the first colour because of CLAMP.
            val lowPaletteShader = LinearGradient(
                (dpToPx(240) / 3f),
                (dpToPx(240) / 3f),
                dpToPx(240).toFloat(),
                dpToPx(240).toFloat(),
                Color.parseColor("#FCDB84"),
                Color.parseColor("#F8B122"),
                Shader.TileMode.CLAMP
            )
            setColorShader(lowPaletteShader)
            setHighlight(false)
            setInterpolator(LinearOutSlowInInterpolator())
        }

        // 一级高音
        getCachedView<RhythmWaveButton>(R.id.rhythm_high_second_wb)!!.apply {
            setDuration(400)
            // This smaller button ripples 6% past its radius. At a density of 3, 135dp is 405px,
            // giving 202.5px rising to about 214.7px.
            setMaxRadius(dpToPx(135) / 2f * 1.06f)
            setInitialRadius(dpToPx(135) / 2f)
            setStyle(Paint.Style.FILL)
            val highPaletteShader = LinearGradient(
                (dpToPx(135) / 3f),
                (dpToPx(135) / 3f),
                dpToPx(135).toFloat(),
                dpToPx(135).toFloat(),
                Color.parseColor("#FDE29B"),
                Color.parseColor("#FDE29B"),
                Shader.TileMode.CLAMP
            )
            setColorShader(highPaletteShader)
            setHighlight(false)
            setInterpolator(LinearOutSlowInInterpolator())
        }

        // 二级高音
        getCachedView<RhythmWaveButton>(R.id.rhythm_high_wb)!!.apply {
            setDuration(400)
            setMaxRadius(dpToPx(115) / 2f * 1.06f)
            setInitialRadius(dpToPx(115) / 2f)
            setStyle(Paint.Style.FILL)
            val shader = LinearGradient(
                (dpToPx(115) / 3f),
                (dpToPx(115) / 3f),
                dpToPx(115).toFloat(),
                dpToPx(115).toFloat(),
                Color.parseColor("#FFBD55"),
                Color.parseColor("#FF8110"),
                Shader.TileMode.CLAMP
            )
            setColorShader(shader)
            setHighlight(false)
            setInterpolator(LinearOutSlowInInterpolator())
        }

        // The first pass sizes the bars from the screen width. The posted pass repeats the layout
        // with the player's measured width once it has been laid out.
        relayoutBars()
        getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)?.post {
            relayoutBars(getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)?.width ?: 0)
        }
        readArguments()

    }

    // 缓存 findViewById 的结果
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> getCachedView(id: Int): T? {
        // On a miss, nothing is stored and null is returned, so a later call retries the lookup.
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached as T
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Every baseline gets its bottom margin from getHeightDiff(leadPx). Each bar container gets
     * that margin minus half of its bar's height, so the bar's centre sits on its baseline.
     */
    private fun relayoutBars(barWidthHint: Int = 0) {
        if (!isAdded) return

        // A hint of 0 or less falls back to an estimate. Large screens use half the screen width
        // minus 200dp, other screens the full width minus 100dp; for example, 1080px at a density
        // of 3 gives 1080 - 300 = 780.
        val totalWidth = barWidthHint.takeIf { it > 0 } ?: run {
            (if (DeviceUtils.isLargeScreen(requireContext())) AppUtils.getScreenWidth(requireContext()) / 2 - dpToPx(
                100
            ) * 2 else
                AppUtils.getScreenWidth(requireContext()) - dpToPx(50) * 2).toInt()
        }
        // Each outer baseline spans a quarter of the width minus half the low bar's height. For
        // example, 780 / 4 = 195 and a 96px bar gives 195 - 48 = 147.
        val leftGroupWidth = totalWidth / 4
        val edgeOffset = getCachedView<View>(R.id.low_left_bar_view)!!.layoutParams.height / 2
        val leftSpacePadding = leftGroupWidth - edgeOffset

        getCachedView<View>(R.id.play_baseline_low_left_view)!!.layoutParams.apply {
            (this as RelativeLayout.LayoutParams).bottomMargin =
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getHeightDiff(
                    leadPx
                )
            width = leftSpacePadding
        }

        getCachedView<RelativeLayout>(R.id.low_left_bar_view_rl)!!.layoutParams.apply {
            (this as RelativeLayout.LayoutParams).bottomMargin =
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getHeightDiff(
                    leadPx
                ) - getCachedView<View>(
                    R.id.low_left_bar_view
                )!!.layoutParams.height / 2
        }
        getCachedView<View>(R.id.low_left_bar_view)!!.background = lowBarBackground

        // This block also sets the high left baseline's margin before setting the margin of the
        // high bar container.
        getCachedView<RelativeLayout>(R.id.high_bar_view_rl)!!.layoutParams.apply {
            (getCachedView<View>(R.id.play_baseline_high_left_view)!!
                .layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getHeightDiff(
                    leadPx
                )

            (this as RelativeLayout.LayoutParams).bottomMargin =
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getHeightDiff(
                    leadPx
                ) - getCachedView<View>(
                    R.id.high_bar_view
                )!!.layoutParams.height / 2
        }
        getCachedView<View>(R.id.high_bar_view)!!.background = highBarBackground

        getCachedView<View>(R.id.play_baseline_high_right_view)!!.layoutParams.apply {
            (this as RelativeLayout.LayoutParams).bottomMargin =
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getHeightDiff(
                    leadPx
                )
        }

        getCachedView<RelativeLayout>(R.id.low_right_bar_view_rl)!!.layoutParams.apply {
            (this as RelativeLayout.LayoutParams).bottomMargin =
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getHeightDiff(
                    leadPx
                ) - getCachedView<View>(
                    R.id.low_right_bar_view
                )!!.layoutParams.height / 2
        }
        getCachedView<View>(R.id.low_right_bar_view)!!.background = lowBarBackground

        getCachedView<View>(R.id.play_baseline_low_right_view)!!.layoutParams.apply {
            (this as RelativeLayout.LayoutParams).bottomMargin =
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getHeightDiff(
                    leadPx
                )
            width = leftSpacePadding
        }
        // The low waves start at a 16dp radius and the high wave at 21dp.
        getCachedView<RhythmWaveView>(R.id.low_left_wave).configureWave(
            dpToPx(32) / 2f
        )
        getCachedView<RhythmWaveView>(R.id.high_wave).configureWave(dpToPx(42) / 2f)
        getCachedView<RhythmWaveView>(R.id.low_right_wave).configureWave(
            dpToPx(32) / 2f
        )
    }

    private fun getSheetHeight(): Int {
        return AppUtils.getScreenHeight(requireContext())
    }

   private fun bindClicks() {
        getCachedView<ImageView>(R.id.close_iv)!!.setOnClickListener {
            dismiss()
        }

        // If an ad tap paused playback, the same player resumes. Otherwise a new free-play run
        // starts.
        getCachedView<ImageView>(R.id.play_iv)!!.setOnClickListener {
            if (playing) {
                getCachedView<ImageView>(R.id.play_iv)!!.setVisibility(View.GONE)
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.resumePlayback()
                playing = false
            } else {
                getCachedView<ImageView>(R.id.play_iv)!!.setVisibility(View.GONE)
                startFreePlay()
            }
        }

        // Whatever listens for STAGE_REFRESH on the default EventBus handles the restart; this
        // sheet only closes.
        getCachedView<LinearLayout>(R.id.restart_ll)!!.setOnClickListener {
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
            dismiss()
        }

        getCachedView<LinearLayout>(R.id.next_stage_ll)!!.setOnClickListener {
            if (showFee) {
                ARouter.getInstance().build("/pop/VipProductsModal")
                    .navigation(requireContext(), DefaultNavigationCallback())
            } else {
                nextUnitCallback?.invoke(nextUnitId, nextTitle, nextRhythmId, nextUnitIndex)
                dismiss()
            }
        }

        // Turning on custom event sound and registering playerListener routes the player's note
        // events to playNoteEvents.
        getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.apply {
            setCustomEventSound(true)
            setOnCustomEventListener(playerListener)
        }
    }

    /**
     * For Bundle.getInt, getFloat and getBoolean, an absent key gives 0, 0f or false. The -1, 0f
     * and false fallbacks therefore apply only when there are no arguments at all.
     */
    private fun readArguments() {
        nextUnitId = getArguments()?.getInt("nextUnitId") ?: -1
        nextTitle = getArguments()?.getString("nextTitle") ?: ""
        nextRhythmId = getArguments()?.getInt("nextRhythmId") ?: -1
        nextUnitIndex = getArguments()?.getInt("nextUnitIndex") ?: -1
        showFee = getArguments()?.getBoolean("showFee") ?: false
        score = getArguments()?.getFloat("score") ?: 0f
        nickname = getArguments()?.getString("nickname")
        avatar = getArguments()?.getString("avatar")

        getCachedView<TextView>(R.id.sheet_title_tv)!!.text = getArguments()?.getString("title")
        getCachedView<TextView>(R.id.score_tv)!!.text = score.formatNumber()
        // A non-empty logId wins over id. Either one is prefixed with "r" to form the key passed
        // to viewPracticeLog.
        val rhythmId = if (!TextUtils.isEmpty(getArguments()?.getString("logId"))) {
            "r${getArguments()?.getString("logId")}"
        } else {
            "r${getArguments()?.getString("id")}"
        }
        // viewPracticeLog starts the request. The result is observed with viewLifecycleOwner, so
        // no update reaches views after onDestroyView.
        val model = getViewModel<SheetViewModel>().apply {
            viewPracticeLog(rhythmId)
        }
        model.practiceLog.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // Only the first ad is shown. Backslashes are removed from its source and
                    // target URIs before use.
                    val ads = result.data.ads
                    val hasAd = !ads.isNullOrEmpty()
                    if (hasAd) {
                        getCachedView<ImageView>(R.id.iv_rhythm_result_ad)!!.let {
                            it.loadUrlWithTransformation(
                                result.data.ads!![0].sourceUri.replace("\\", "")
                            )
                        }
                        getCachedView<CardView>(R.id.card_game_result)!!.setVisibility(View.VISIBLE)
                        // An ad tap stops the replay, shows the play button and sets playing, so
                        // returning and tapping play resumes playback.
                        getCachedView<ImageView>(R.id.iv_rhythm_result_ad)!!.setOnClickListener {
                            getCachedView<ImageView>(R.id.play_iv)!!.setVisibility(View.VISIBLE)
                            playing = true
                            getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.stopPlayback()
                            ARouter.getInstance().build("/pop/Web").with(Bundle().apply {
                                putString("title", result.data.title)
                                putString("url", result.data.ads!![0].targetUri.replace("\\", ""))
                            }).navigation(requireContext(), DefaultNavigationCallback())
                        }
                    } else {
                        getCachedView<CardView>(R.id.card_game_result)!!.setVisibility(View.GONE)
                    }
                    // bindSheet must run before startFreePlay, because startFreePlay reads the
                    // rhythm start and end from the sheet that bindSheet sets on the player.
                    updateResultPanel()
                    bindSheet(result.data)
                    startFreePlay()
                }

                is Result.Error -> {
                    // On failure, only a toast is shown; no sheet is bound and playback does not
                    // start.
                    showToastFromFragment(result.exception.message)
                }
            }
        }
    }

   /**
    * With a nickname, the player's avatar and name replace the success flag and option row.
    * Without one, the next stage is unlocked only when nextUnitId is positive; otherwise its icon
    * is locked and the row disabled.
    */
   private fun updateResultPanel() {
        if (!TextUtils.isEmpty(nickname)) {
            getCachedView<LinearLayout>(R.id.player_info_ll)!!.visibility = View.VISIBLE
            getCachedView<ImageView>(R.id.avatar_iv)!!.let {
                it.loadUrl(
                    avatar,
                    R.drawable.icon_avatar_default
                )
            }
            getCachedView<TextView>(R.id.nickname_tv)!!.text = nickname
            getCachedView<RelativeLayout>(R.id.success_flag_rl)!!.visibility = View.GONE
            getCachedView<LinearLayout>(R.id.option_ll)!!.visibility = View.GONE
        } else {
            getCachedView<LinearLayout>(R.id.player_info_ll)!!.visibility = View.GONE
            if (nextUnitId > 0) {
                getCachedView<RelativeLayout>(R.id.success_flag_rl)!!.visibility =
                    View.VISIBLE
                getCachedView<ImageView>(R.id.next_stage_iv)!!
                    .setImageResource(R.drawable.icon_rhythm_next_stage)
                getCachedView<LinearLayout>(R.id.next_stage_ll)!!.isEnabled = true
            } else {
                getCachedView<RelativeLayout>(R.id.success_flag_rl)!!.visibility =
                    View.INVISIBLE
                getCachedView<ImageView>(R.id.next_stage_iv)!!
                    .setImageResource(R.drawable.icon_rhythm_next_stage_lock)
                getCachedView<LinearLayout>(R.id.next_stage_ll)!!.isEnabled = false
            }
        }
    }

   /**
    * Sheet timebase falls back to 0 when the rhythm is absent. The tone's sound font is loaded as
    * "<filename>.sf2" for the left hand.
    */
   private fun bindSheet(detail: PracticeLogBean) {
        val sheet = Sheet().apply {
            id = 0
            raw = detail.rhythm?.raw
            timebase = detail.rhythm?.timebase ?: 0
        }

        detail.tone?.let {
            SoundFontManager.loadSoundFont(
                "${it.filename}.sf2",
                PlayHand.left
            )
        }
        toneMapping = detail.tone?.notes
        val backgroundSheet = detail.background_sheet
        // All player setup, including the tick and stop listeners, happens only when the log has a
        // background sheet; without one, no sheet is set and no events replay.
        backgroundSheet?.let {
            getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)
                ?.let { player ->
                    val originEventsList = SheetParser.parseFromBase64(
                        it.raw, it.timebase, 4
                    )
                    // 背景音乐
                    player.setAccompanyMidiEventList(toPlayableEvents(originEventsList))
                }
            getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setUseLeftHand(true)
            getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setSheetOnly(
                sheet
            )
            getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)
                ?.setOnListenerTick(
                    ReplayTickListener(detail, this)
                )
            // When playback stops, the play button reappears and replayIndex is rewound, so the
            // next run dispatches the log from its start.
            getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!
                .setOnListenerStop {
                    getCachedView<ImageView>(R.id.play_iv)?.setVisibility(View.VISIBLE)
                    replayIndex = 0
                }
        }
    }

    /**
     * 开始练习
     */
   private fun startFreePlay() {
        // Free play spans the whole rhythm from getRhythmStart to getRhythmEnd for all hands. The
        // play button is hidden afterwards.
        getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.startPractice(
            PracticeEntry().apply {
                phase = PracticePhase.freePlay
                hand = PlayHand.all
                finishedParts = 0
                startTick =
                    getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getRhythmStart()
                        .toInt()
                endTick =
                    getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)!!.getRhythmEnd()
                        .toInt()
                performCategory = 2
            })
        getCachedView<ImageView>(R.id.play_iv)!!.setVisibility(View.GONE)
    }


   /**
    * Listening notes make sound only when they carry the release-velocity marker 13 written by
    * toPlayableEvents, but every noteOn triggers a ripple. With a device connected, notes go to
    * the right-hand sound font at velocity 20; otherwise they go to PPDeviceHolder on channel 0.
    */
   private fun playNoteEvents(
        noteOnEvents: Array<out MidiEvent>?,
        noteOffEvents: Array<out MidiEvent>?,
        autoEvents: Array<out MidiEvent>?
    ) {
        if (noteOnEvents != null) {
            noteOnEvents.forEach { me ->
                if (13 == me.noteMessage.releaseVelocity.toInt()) {
                    if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()) {
                        SoundFontManager.noteOn(
                            me.noteMessage.note.toInt(),
                            20, PlayHand.right
                        )
                    } else {
                        PPDeviceHolder.playNoteOn(
                            me.noteMessage.note,
                            20, 0
                        )
                    }
                }
                startRipple(
                    me.noteMessage.note.toInt()
                )
            }
        }
        if (noteOffEvents != null) {
            noteOffEvents.forEach { me ->
                if (13 == me.noteMessage.releaseVelocity.toInt()) {
                    if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()) {
                        SoundFontManager.noteOff(me.noteMessage.note.toInt(), PlayHand.right)
                    } else {
                        PPDeviceHolder.playNoteOff(me.noteMessage.note, 0)
                    }
                }
            }
        }

        // 自动播放伴奏
        autoEvents?.forEach { me ->
            PPDeviceHolder.playNoteOn(me.noteMessage.note, 20, me.noteMessage.channel)
            // Each automatic note is released after its own duration through the fragment view's
            // handler. If the view is gone, no release is scheduled.
            getView()?.postDelayed({
                PPDeviceHolder.playNoteOff(me.noteMessage.note, me.noteMessage.channel)
            }, me.noteMessage.duration.toLong())
        }
    }

   /**
    * Note 52 ripples both high buttons and 55 ripples the low button. Any other note shows no
    * ripple.
    */
   private fun startRipple(note: Int) {
        // 按键波纹
        when (note) {
            52 -> {
                getCachedView<RhythmWaveButton>(R.id.rhythm_high_second_wb)?.startRippling()
                getCachedView<RhythmWaveButton>(R.id.rhythm_high_wb)?.startRippling()
            }
            55 -> getCachedView<RhythmWaveButton>(R.id.rhythm_low_wb)?.startRippling()
        }
    }

   /**
    * High notes colour the single high wave. Low notes pick the left or right low wave by hand.
    */
   private fun showHitFeedback(score: Int, isLow: Boolean, hand: PlayHand = PlayHand.left) {
        if (!isLow) {
            getCachedView<RhythmWaveView>(R.id.high_wave).setWaveColor(
                score)
        } else {
            if (hand == PlayHand.left) {
                getCachedView<RhythmWaveView>(R.id.low_left_wave).setWaveColor(
                    score
                )
            } else {
                getCachedView<RhythmWaveView>(R.id.low_right_wave).setWaveColor(
                    score
                )
            }
        }
    }

    /**
     * The maximum radius is 1.2 times the initial one; for example, a 16dp start grows to 19.2dp.
     */
    private fun RhythmWaveView?.configureWave(initial: Float) {
        this?.setDuration(500)
        this?.setInitialRadius(initial)
        this?.setMaxRadius((initial * 1.2).toFloat())
        this?.setStyle(Paint.Style.STROKE)
        this?.setNormalColor(Color.WHITE)
        this?.setSpeed(100)
        this?.setInterpolator(LinearOutSlowInInterpolator())
    }

    /**
     * Checks run from the lowest threshold up, so the first match wins. A score of 59 is white, 75
     * is highColor, 92 is whiteColor, 96 is blue, and 98 or more is purple.
     */
    private fun RhythmWaveView?.setWaveColor(score: Int) {
        when {
            score < 60 -> this?.setNormalColor(Color.WHITE)
            score < 90 -> this?.setNormalColor(highColor)
            score < 95 -> this?.setNormalColor(whiteColor)
            score < 98 -> this?.setNormalColor(blueColor)
            else -> this?.setNormalColor(purpleColor)
        }
        // start() runs for every score, so each hit animates the wave in its chosen colour.
        this?.start()
    }

    /**
     * It maps both player callbacks onto playNoteEvents: automatic events are played with their
     * own channel and duration, and listening events are played as note on and note off pairs.
     */
    private inner class PlayerEventListener :
        GLRhythmPlayerView.CustomEventListener {
        override fun onAutoEvents(noteOnEvents: Array<out MidiEvent>?) {
            playNoteEvents(null, null, noteOnEvents)
        }

        override fun onListeningEvents(
            noteOnEvents: Array<out MidiEvent>?,
            noteOffEvents: Array<out MidiEvent>?
        ) {
            playNoteEvents(noteOnEvents, noteOffEvents, null)
        }
    }

   /**
    * The events are consumed in array order. The loop stops at the first event outside the window
    * and leaves replayIndex on it, so the next tick resumes from that event.
    */
   private fun replayEvents(events: Array<LogReplayEvent>, tick: Long) {
        while (replayIndex < events.size) {
            val e = events[replayIndex]
            // An event waits while e.at exceeds tick + leadPx + lookAheadTicks + 1996 + 5. For
            // example, with tick 1000 and leadPx 60, events up to at 3361 are dispatched now.
            if (e.at - (leadPx + lookAheadTicks) - tick - 1996 > 5f) return
            if ("noteOn".equals(e.type, ignoreCase = true)) {
                // handleReplayEvent changes views, so it is sent through runIfAlive rather than run
                // on the tick's thread.
                runIfAlive { handleReplayEvent(e) }
            }
            // Entries other than noteOn are passed over here but still advance the index.
            replayIndex++
        }
    }

   /**
    * A noteOn sounds the mapped tone twice at velocity 125 on the left-hand synth, then scrolls
    * the player to the event's index and score. A hit colours a wave and a miss flashes a bar. A
    * noteOff releases e.note twice.
    */
   private fun handleReplayEvent(e: LogReplayEvent?) {
        e ?: return

        if ("noteOn".equals(e.type, ignoreCase = true)) {
            repeat(2) {
                SoundFontManager.noteOn(
                    mapNoteToTone(e.note.toInt()),
                    125,
                    PlayHand.left
                )
            }

            val playNote = PlayNote(
                0L, 0, e.note, e.hit, e.playHand()
            ).apply {
                star = e.star
                score = e.score
            }
            // Only hit == 1 counts as a hit; every other value is treated as nonsense and flashes
            // the bar red.
            if (e.hit == 1) {
                playNote.hitState = PlayHitState.hit
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setScrollPosition(
                    e.index,
                    e.score
                )
                // A note of 55 is treated as low, which sends feedback to a low wave chosen by
                // hand.
                showHitFeedback(playNote.score, playNote.note.toInt() == 55, playNote.hand)
            } else {
                playNote.hitState = PlayHitState.nonsense
                getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setScrollPosition(
                    e.index,
                    e.score
                )
                flashBar(playNote.note.toInt() == 55, playNote.hand)
            }
        } else if (
            "noteOff".equals(e.type, ignoreCase = true)
        ) {
            repeat(2) {
                SoundFontManager.noteOff(
                    e.note.toInt(),
                    PlayHand.left
                )
            }
        }
    }

   /**
    * Both branches show wrongBarBackground and the wrong line colour at once. After duration
    * milliseconds, restoreBar puts back the normal drawable and that branch's line colour.
    */
   private fun flashBar(
        isLow: Boolean,
        hand: PlayHand = PlayHand.right, // 低音时才用
        duration: Long = 200
    ) {
        val wrongColor = ContextCompat.getColor(
            requireContext(),
            R.color.rhythm_play_wrong_color
        )
        val originBg: Drawable
        val originLine: Int
        val barView: View
        val barViewNormalBg: Drawable
        val barLineView: View
        if (!isLow) {
            barView = getCachedView<View>(R.id.high_bar_view)!!
            barLineView = getCachedView<View>(R.id.high_bar_line_view)!!
            barViewNormalBg = highBarBackground
            originBg = wrongBarBackground
            originLine = ContextCompat.getColor(
                requireContext(),
                R.color.rhythm_high_note_line_color
            )
        } else {
            if (hand == PlayHand.left) {
                barView = getCachedView<View>(R.id.low_left_bar_view)!!
                barLineView = getCachedView<View>(R.id.low_left_line_view)!!
            } else {
                barView = getCachedView<View>(R.id.low_right_bar_view)!!
                barLineView = getCachedView<View>(R.id.low_right_line_view)!!
            }
            barViewNormalBg = lowBarBackground
            originBg = wrongBarBackground
            originLine = ContextCompat.getColor(
                requireContext(),
                R.color.rhythm_start_play_baseline_color
            )
        }
        // The restore is posted on the bar view itself, so it runs on the UI thread after the
        // delay.
        barView.background = originBg
        barLineView.setBackgroundColor(wrongColor)
        barView.postDelayed({
            restoreBar(
                barView,
                barViewNormalBg,
                barLineView,
                originLine
            )
        }, duration)
    }

   /**
    * This rewinds the replay, releases the player's players and resets the sound font synths, so
    * no notes keep sounding after the view is gone.
    */
   private fun resetPlayback() {
        replayIndex = 0
        getCachedView<GLRhythmPlayerView>(R.id.rhythm_player_view)?.let { player ->
            player.releasePlayers()
        }
        SoundFontManager.resetSynths()
    }

   /**
    * Each note maps to the tone's low, middle or high note when a mapping exists, else to itself.
    * Notes other than 52, 53 and 55 use the low mapping or 52; for example, 60 with no mapping
    * becomes 52.
    */
   private fun mapNoteToTone(note: Int): Int {
        // 映射到当前音色的低、中、高音
        return when (note) {
            52 -> toneMapping?.low ?: 52
            53 -> toneMapping?.middle ?: 53
            55 -> toneMapping?.high ?: 55
            else -> toneMapping?.low ?: 52
        }
    }

    /**
     * An oval with a 2dp border in the stroke colour, filled with the solid colour.
     */
    private fun createBarDrawable(stroke: Int, solid: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(dpToPx(2).toInt(), stroke)
            setColor(solid)
        }

    private fun restoreBar(
        barView: View,
        barViewNormalBg: Drawable,
        barLineView: View,
        originLine: Int
    ) {
        barView.background = barViewNormalBg
        barLineView.setBackgroundColor(originLine)
    }

    /**
     * 筛选带音符消息的事件作为伴奏
     */
    private fun toPlayableEvents(originSheetEvent: MidiSequence): MutableList<MidiEvent>? {
        // Only events that have a note message and an eventType of 1 are kept. If the sequence has
        // no event list, null is returned.
        val sheetEvent = originSheetEvent.midiEvents?.filter {
            it.noteMessage != null && it.eventType == 1
        }?.toMutableList<MidiEvent>()

        // releaseVelocity 为 13 的事件由 playNoteEvents 发声
        sheetEvent?.forEach {
            // The marker is written into the parsed event objects themselves, so the list handed
            // to the player carries it.
            it.noteMessage.releaseVelocity = 13
        }

        return sheetEvent
    }

    /**
     * Implements (Long) -> Unit so that it can be passed to setOnListenerTick. It holds the
     * fragment and does nothing on ticks when the log has no play_events.
     */
    class ReplayTickListener(
        private val bean: PracticeLogBean,
        private val fragment: RhythmGameScoreFragment
    ) : (Long) -> Unit {
        fun dispatchTick(tick: Long) {
            bean.play_events?.let { events ->
                fragment.replayEvents(
                    events,
                    tick
                )
            }
        }

        /**
         * Every tick from the player goes straight into dispatchTick.
         */
        override fun invoke(tick: Long) { dispatchTick(tick) }
    }
}
