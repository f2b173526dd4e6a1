/*
 * Shows a saved rhythm replay with its sheet header, thumbs bar, audit button and a scrolling
 * rhythm player. Each resume asks the view model for the rhythm progress; the observed result goes
 * through onDetailLoaded into bindRhythmData. That method fills the header, builds a Sheet and an
 * optional accompaniment sequence for the player view, and starts a free-play practice. After that
 * the player view drives the screen through callbacks: renderer-ready draws the coloured beat
 * columns once, sequence-change scrolls them, and PracticeListener pulses the three wave rings,
 * vibrates and moves the progress bar. The vibrator is lateinit and set in setupListeners, so that
 * must have run before any note ends.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import app.util.dpToPx
import app.util.showToast
import app.util.runSafely
import app.util.runIfAlive
import app.util.loadUrlRounded
import app.util.loadUrl
import app.util.setCornerBackground

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityRhythmCreateReplayBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmDrumNote
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pp.entity.ConditionForward
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import cn.ixdalia.pianist.widget.RhythmWaveView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.squareup.moshi.Moshi

import org.koin.androidx.viewmodel.ext.android.getViewModel

import render.PlaybackListener

import audio.AudioRecorder

import app.log.AppUtils
import app.log.PreferenceStore
import log.Logger
import app.tone.SoundFontManager
import app.router.PopRouter
import navigation.DefaultNavigationCallback
import app.dialog.RhythmPassDialog
import dialog.LoadingDialog
import device.DeviceUtils
import app.util.StatusBarUtil

@Route(path = "/pop/MyRhythmCreateReplay", extras = RouterConfig.LIMIT)
class RhythmCreateReplayActivity : BaseVMActivity2_0<SheetViewModel, ActivityRhythmCreateReplayBinding>() {
    /**
     * Sent as "playId" to the try screen and passed to every loadRhythmProgress call.
     */
    @Autowired(name = "rhythm_id")
    @JvmField
    var rhythmId: String = ""

    /**
     * Keys the thumb request and the "is_rhythm_comment" preference, and is sent as "id" to the
     * try screen.
     */
    @Autowired(name = "id")
    @JvmField
    var replayId: String = ""

    @Autowired(name = "sheet_id")
    @JvmField
    var sheetId: String = ""

    @Autowired(name = "status")
    @JvmField
    var status: String = ""

    /**
     * Latest progress result, set in onDetailLoaded; the thumb, try, sheet-detail and
     * practice-grade code all read it null-tolerantly, since it stays null until the first load
     * succeeds.
     */
    private var bean: RhythmPlayProgressBean? = null
    /**
     * Length of one bar: tempo/1000 times the time-signature numerator, set in bindRhythmData and
     * shared with the player view. drawBeatColumns uses it as the gap between column tops; for
     * example tempo 500000 in "4/4" gives 500 * 4 = 2000. It stays 0 until that parse succeeds.
     */
    private var beatsDuration: Int = 0
    /**
     * 25dp in pixels; fed to getHeightDiff for every baseline margin and added to the player's
     * start position.
     */
    private val waveMargin = 25.dpToPx()
    /**
     * Set only when the progress result has auto events; its note-on events become the player's
     * accompaniment.
     */
    private var sequence: MidiSequence? = null // 解析后的谱面
    /**
     * Subtracted from the rhythm start to get the origin for column heights, and added to the
     * player's start position.
     */
    private val leadInTicks = 3 * 100               // 延迟开场
    /**
     * Turns timestamp gaps into pixel heights as gap * 400 / 1000; a 500-unit gap gives 200 px.
     */
    private val pixelsPerSecond = 400
    /**
     * Lookahead span used for the first beat's waiting height: 2000 units, or 800 px at
     * pixelsPerSecond.
     */
    private val lookaheadTicks: Int =  5 * 400
    private lateinit var vibrator: Vibrator
    /**
     * Ring drawables for the bar views: this one goes on the low-left and low-right bars, the next
     * on the high bar.
     */
    private val topWaveBackground = createStrokeDrawable(Color.parseColor("#FFFAB005"), Color.parseColor("#33FFAC0D"))
    private val bottomWaveBackground = createStrokeDrawable(Color.parseColor("#FFFD7E13"), Color.parseColor("#33FFAC0D"))
    /**
     * Shared by the like and dislike handlers, so a click on either resets the throttle for both.
     */
    private var lastClickTime = 0L
    /**
     * Set by onSectionChanged; once true, bindRhythmData stops calling startFreePlay, so later
     * reloads from onResume or a thumb result do not restart practice.
     */
    private var playbackDone = false

    /**
     * Both dialogs are created on first use, not with the activity.
     */
    private val auditDialog by lazy { RhythmPassDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * These three flags are never reset. columnsDrawn makes drawBeatColumns a one-shot, while
     * placeholderDrawn and waitingDrawn confine the placeholder spacers and the waiting-height
     * measurement to the first beat.
     */
    private var columnsDrawn = false
    private var placeholderDrawn = false
    private var waitingDrawn = false
    private var drumNotes: List<RhythmDrumNote>? = null
    /**
     * The first non-null tone wins. Later binds reuse it and neither reload the sound font nor
     * rewrite the stored preference; while the server sends no tone it stays null and each bind
     * tries again.
     */
    private var toneInfo: RhythmToneInfo? = null
    /**
     * Builds an oval with a 2dp stroke in strokeColor and a translucent fill. It runs during field
     * initialisation for the two wave backgrounds.
     */
    private fun createStrokeDrawable(strokeColor: Int, fillColor: Int): Drawable {
        val drawable = GradientDrawable()

        // ① 设置形状
        drawable.shape = GradientDrawable.OVAL

        // ② 设置外边框（描边）
        drawable.setStroke(2.dpToPx().toInt(), strokeColor) // 边框粗细、边框颜色

        // ③ 设置填充色
        drawable.setColor(fillColor)
        return drawable
    }

    private val clickIntervalMs = 60 * 1000L * 1000L
    /**
     * Colour each ring is switched to when it pulses, replacing the white set in setupWaveView.
     */
    private val waveColor = Color.parseColor("#7250FE")
    /**
     * Indexed by beatsGroup modulo 6, so groups cycle through the palette; group 7 uses index 1.
     */
    private val beatColors = intArrayOf(
        Color.parseColor("#450000"),
        Color.parseColor("#3C2204"),
        Color.parseColor("#1B2909"),
        Color.parseColor("#0A293B"),
        Color.parseColor("#261D43"),
        Color.parseColor("#422437")
    )
    override fun createBinding(): ActivityRhythmCreateReplayBinding {
        return ActivityRhythmCreateReplayBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rhythm_create_replay
    }

    override fun setupViews() {

    }

    @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
    override fun setupListeners() {
        // Fixes portrait first, then sets up the vibrator and layout; adjustLayout reads the bar
        // views' layout heights, so the binding must already be inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.init(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        adjustLayout()
        bindListeners()
        // The touch handler returns true, so the beat-column scroll view ignores finger scrolling;
        // only the player's sequence-change callback moves it.
        binding.beatsColorRectSv.setOnTouchListener { v, e -> consumeTouch(v, e) }
    }

    /**
     * Adds a full-width view with a transparent-to-colour linear gradient and a fixed pixel
     * height. With beatsIndex -1 it appends; otherwise it inserts at that index. Invisible spacers
     * still take up their height in the stack, which is how the placeholders and bottom padding
     * offset the visible beat columns.
     */
    private fun addSpacerColumn(height: Int = 0, color: Int, beatsIndex: Int = -1, visibility: Int = View.VISIBLE) {
        val spacer = View(this)
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(android.graphics.Color.TRANSPARENT, color)
        }
        spacer.background = drawable
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.height = height
        }
        if (beatsIndex != -1) {
            binding.beatsColorRectLl.addView(spacer, beatsIndex, params)
        } else {
            binding.beatsColorRectLl.addView(spacer, params)
        }
        spacer.visibility = visibility
    }

    /**
     * Non-accent notes pulse the high ring. Accent notes pulse the low-left or low-right ring,
     * chosen by hand, with left as the default.
     */
    private fun updateWave(beatsIndex: Int, isAccent: Boolean, hand: PlayHand = PlayHand.left) {
        if (!isAccent) {
            resetWave(beatsIndex, binding.highWave)
        } else {
            if (  hand == PlayHand.left) {
                resetWave(beatsIndex, binding.lowLeftWave)
            } else {
                resetWave(beatsIndex, binding.lowRightWave)
            }
        }
    }

    /**
     * Recolours the ring before restarting its animation.
     */
    private fun resetWave(beatsIndex: Int, waveView: RhythmWaveView) {
        waveView.setNormalColor(waveColor)
        waveView.start()
    }

    // Builds the beat columns behind the player once, from the beat-start events
    private fun drawBeatColumns() {
        // Makes the build one-shot even if the renderer reports ready again; removeAllViews below
        // therefore only clears the stack on the first run.
        if (columnsDrawn) {
            return
        }
        binding.beatsColorRectLl.removeAllViews()
        // Origin for every height below: the rhythm start minus the 300 lead-in; a start of 1000
        // gives 700.
        val startOffset = binding.rhythmPlayerView.getRhythmStart() - leadInTicks
        // Counts only beat-start events. With none, no coloured columns are added, but the two
        // trailing spacers still are.
        val beatsCount = binding.rhythmPlayerView.getRhythmMidiEvents()?.filter { it.isBeatsStart }?.size ?: 0
        var waitingHeight = 0
        binding.rhythmPlayerView.getRhythmMidiEvents()?.filter { it.isBeatsStart }?.forEachIndexed { index, event ->
            val duration = binding.rhythmPlayerView.duration
            // Pixel offset of this beat from the top of the player's full height: total height
            // minus 400 px per 1000 units of (timestamp - startOffset + duration). Total 10000,
            // timestamp 1000, startOffset 700 and duration 5000 give 10000 - 2120 = 7880. The
            // player's duration must be non-null here, or the !! throws.
            val beatTop = binding.rhythmPlayerView.getTotalHeight() -
                    pixelsPerSecond * (event.timestamp - startOffset + duration!!).toInt() / 1000
            val nextBeatTop = binding.rhythmPlayerView.getTotalHeight() -
                    pixelsPerSecond * (event.timestamp + beatsDuration - startOffset + duration).toInt() / 1000
            if (index == 0 && event.timestamp > 0L) {
                binding.rhythmPlayerView.getTotalHeight()
                val firstBeatOffset = pixelsPerSecond * (event.timestamp - startOffset).toInt() / 1000
            }
            // Equals about beatsDuration * 400 / 1000, since nextBeatTop only adds one bar; a bar
            // of 2000 gives 800 px.
            val beatHeight = beatTop - nextBeatTop
            // Only on the first beat. It stacks two invisible spacers ahead of the coloured
            // columns: one of 5dp plus whatever total height the beats and height difference leave
            // over, and one of the player's height. With total 10000, 8 beats of 800 and a
            // difference of 300, the first is 5dp + 3300 px.
            if (!placeholderDrawn) {
                val placeholderHeight = binding.rhythmPlayerView.getTotalHeight() - beatHeight * beatsCount -
                        binding.rhythmPlayerView.getHeightDiff(waveMargin)
                addSpacerColumn(
                    5.dpToPx().toInt() + placeholderHeight,
                    Color.parseColor("#FFCE4200"),
                    visibility = View.INVISIBLE
                )
                Logger.d("placeholderHeight : $beatHeight")
                addSpacerColumn(
                    binding.rhythmPlayerView.getPlayerHeight(),
                    Color.parseColor("#FFCE4200"),
                    visibility = View.INVISIBLE
                )
                placeholderDrawn = true
            }
            // One coloured column per beat, in event order, so the stack mirrors the beat sequence
            // top to bottom.
            addSpacerColumn(beatHeight, beatColors[event.beatsGroup % beatColors.size])
            Logger.d("beatsColorHeight : $beatHeight")
            if (!waitingDrawn) {
                // The first beat's top minus the position of timestamp + lookahead works out to
                // about 400 * (2000 - duration) / 1000; a duration of 1000 gives 400 px.
                waitingHeight = beatTop - (binding.rhythmPlayerView.getTotalHeight() -
                        pixelsPerSecond * (event.timestamp + lookaheadTicks - startOffset).toInt() / 1000)
                Logger.d("waitingColorHeight : $waitingHeight")
                waitingDrawn = true
            }
        }
        // Pads the bottom of the stack by the height difference and then the waiting height, both
        // invisible.
        addSpacerColumn(
            binding.rhythmPlayerView.getHeightDiff(waveMargin),
            Color.BLACK,
            visibility = View.INVISIBLE
        )
        addSpacerColumn(waitingHeight, Color.WHITE, visibility = View.INVISIBLE)
        columnsDrawn = true
    }

    /**
     * Keeps the note-on events (eventType 1) of the parsed sequence and sets releaseVelocity to 13
     * on each, changing the sequence's own event objects. bindRhythmData later excludes events
     * carrying 13 when it collects drum notes. Returns null when no sequence was parsed.
     */
    private fun filterNoteOnEvents(): List<MidiEvent>? {
        return sequence?.midiEvents
            ?.filter { it.noteMessage != null && it.eventType == 1 }
            ?.onEach {
                it.noteMessage.releaseVelocity = 13
            }
    }

    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRetryClick(view: View) {
        // Hides the play button, then restarts with performCategory 2, the same category
        // bindRhythmData uses for the automatic start.
        binding.playIv.visibility = View.GONE
        startFreePlay(2)
    }

    private fun onLikeClick(view: View) {
        // Throttled by the shared lastClickTime. thumbType is stored before the request so
        // onThumbResult knows which count to bump and what to persist.
        if (System.currentTimeMillis() - lastClickTime >= clickIntervalMs) {
            lastClickTime = System.currentTimeMillis()
            thumbType = 0
            viewModel.userThumbsRhythm(thumbType, replayId)
        }

    }

    private fun onDislikeClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime >= clickIntervalMs) {
            lastClickTime = System.currentTimeMillis()
            thumbType = 1
            viewModel.userThumbsRhythm(thumbType, replayId)
        }

    }

    /**
     * Opens the try screen with a fixed type of "1". sheetTitle is null if the progress has not
     * loaded yet.
     */
    private fun onTryClick(view: View) {
        val pop = ARouter.getInstance().build("/pop/SheetRhythmTryActivity")
        val bundle = Bundle().apply {
            putString("playId", rhythmId)
            putString("id", replayId)
            putString("type", "1")
            putString("sheetTitle", bean?.sheet_title)
        }
        pop.with(bundle).navigation(this, DefaultNavigationCallback())
    }

    private fun onOpenSheetDetail(view: View) {
        // Passes null to PopRouter when the progress or its sheet is not loaded.
        PopRouter.navigate(bean?.sheet?.uri)
    }

    /**
     * On success it stores the bean before binding, because the thumb, try and practice code read
     * the field rather than the argument.
     */
    private fun onDetailLoaded(result: Result<RhythmPlayProgressBean>) {
        when (result) {
            is Result.Success -> {
                bean = result.data
                bindRhythmData(bean)
            }
            is Result.Error -> {
                showToast(result.exception.message)
            }
        }
    }

    /**
     * -1 until a thumb is clicked; 0 and 1 are the values the click handlers send.
     */
    private var thumbType = -1
    private fun onThumbResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                // Persists the chosen type under "is_rhythm_comment" + replayId. bindRhythmData
                // reads that key, with a default of -1, to decide whether to show the comment bar.
                PreferenceStore.getInstance().put("is_rhythm_comment" + this@RhythmCreateReplayActivity.replayId,thumbType)
                 if (thumbType == 0) {
                    showToast(resources.getString(R.string.unlike_jian))
                     // Shows the old count plus one right away; the reload below rebinds and
                     // replaces it with the server's figures.
                     binding.tvBadNum.text = (bean?.thumbs?.down?.plus(1)).toString()
                } else {
                    showToast(resources.getString(R.string.like_jia))
                     binding.tvGoodNum.text = (bean?.thumbs?.up?.plus(1)).toString()

                }
                // Same request as onResume, so bindRhythmData runs again and redraws the comment
                // bar from fresh counts.
                viewModel.loadRhythmProgress(rhythmId, 3, "")
            }

            is Result.Error -> {
                showToast(result.exception.message)
            }
        }
    }


    private fun onAuditResult(result: Result<*>) {
        // The loading dialog opened in onAuditButtonClick is dismissed before either branch runs.
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> {
                // Success repaints the button in the same muted style bindRhythmData uses when
                // audit_status is already 1.
                binding.passTv.setCornerBackground(floatArrayOf(
                    40.dpToPx(),
                    40.dpToPx(),
                    40.dpToPx(),
                    40.dpToPx(),
                    40.dpToPx(),
                    40.dpToPx(),
                    40.dpToPx(),
                    40.dpToPx()
                ), Color.parseColor("#FF165B3C"))
                binding.passTv.setTextColor(Color.parseColor("#FFA0A0A0"))
                showToast("\u64cd\u4f5c\u6210\u529f")
            }

            is Result.Error -> {
                showToast(result.exception.message)
            }
        }
    }
    /**
     * Confirming the dialog shows the loading dialog and sends rhythmPass for the rhythm's id with
     * 1. The answer comes back through stringResult to onAuditResult.
     */
    private fun onAuditButtonClick(bean: RhythmPlayProgressBean, view: View) {
        auditDialog.show()
        auditDialog.setOnOkClickListener {
            loadingDialog.show()
            DeviceInfo.setApiHost("https://api.example")
            viewModel.rhythmPass(bean.rhythm?.id.toString(), 1)
        }
    }

    /**
     * Only four callbacks act: note end, time update, replay and section change. The others are
     * empty.
     */
    inner class PracticeListener : PlaybackListener {
        override fun onStart() {
        }

        override fun onResult(
            result: PracticeResult?,
            score: Int,
            state: UnitPlayedState?
        ) {
        }

        override fun onStop() {
        }
        override fun onCountdown(seconds: Int) {
        }

        override fun onNoteStart(playNote: PlayNote) {
        }

        override fun onNoteEnd(playNote: PlayNote) {
            // A note number of 55 counts as an accent and picks a low ring by hand. A score above
            // 60 adds a 100 ms vibration; a score of exactly 60 does not vibrate.
            updateWave(-1, playNote.note.toInt()==55, playNote.hand)
            if (playNote.score > 60) {
                vibrator.vibrate(100)
            }
        }

        override fun onHandsUpdate(
            lh: SparseArray<PlayHand>?,
            rh: SparseArray<PlayHand>?,
            isDie: Boolean
        ) {
        }

        override fun onNextLights(lights: SparseArray<PlayHand>?, isDie: Boolean) {
        }

        override fun onScoreUpdate(score: Int) {
        }

        override fun onLoading() {
        }

        override fun onProgress(progress: String?, percent: Int) {
        }

        override fun onHint(hint: PracticeHint?) {
        }

        override fun onTimeUpdate(tick: Long) {
            // Moves the progress bar, whose range startFreePlay set to the rhythm's start and end
            // ticks.
            binding.rhythmPb.onPosition(tick)
        }

        override fun onFinish() {

        }

        override fun onReset() {

        }

        override fun onReplay() {
            // Shows the play button again so the user can restart through onRetryClick.
            binding.playIv.visibility = View.VISIBLE
        }

        override fun onSectionChanged(sectionIndex: Int) {
            // Blocks the automatic restart in bindRhythmData for the rest of this activity's life.
            playbackDone = true
        }

        override fun onPause2() {
        }

        override fun onResume2() {
        }
    }
    /**
     * Registered with the player view in bindListeners.
     */
    private val practiceListener = PracticeListener()
    /**
     * Pulses grow from initialRadius to 1.2 times that over 300; a 48dp ring passes 24dp and grows
     * to 28.8dp.
     */
    private fun setupWaveView(waveView: RhythmWaveView, initialRadius: Float) {
        waveView.apply {
            setDuration(300)
            setInitialRadius(initialRadius)
            setMaxRadius((initialRadius * 1.2).toFloat())
            setStyle(Paint.Style.STROKE)
            setNormalColor(Color.WHITE)
            setSpeed(100)
            setInterpolator(LinearOutSlowInInterpolator())
        }
    }

    private fun adjustLayout() {
        // On tablets only half the screen width counts toward the ring spacing.
        val toneWidth = if (DeviceUtils.isTablet(this))
            AppUtils.getScreenWidth(this) / 2
        else
            AppUtils.getScreenWidth(this)
        // Width of the outer baselines. On a phone 1080 wide with a 120 px bar height: 1080/4 - 60
        // = 210, then 207 for the left and 213 for the right. On a tablet 2000 wide: 1000/4 + 15 =
        // 265 on both sides.
        val rectLl: Int = if (DeviceUtils.isTablet(this)) {
            toneWidth / 4 + binding.lowLeftBarView.layoutParams.height / 8
        } else {
            AppUtils.getScreenWidth(this) / 4 - binding.lowLeftBarView.layoutParams.height / 2
        }
        if (DeviceUtils.isTablet(this)) {
            (binding.playBaselineLowLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            binding.playBaselineLowLeftView.layoutParams.width = rectLl
            (binding.lowLeftBarViewRl.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt() - binding.lowLeftBarView.layoutParams.height / 2
            }
            binding.lowLeftBarView.background = topWaveBackground
            (binding.playBaselineHighLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            (binding.highBarViewRl.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt() - binding.highBarView.layoutParams.height / 2
            }
            binding.highBarView.background = bottomWaveBackground
            (binding.playBaselineHighRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            (binding.lowRightBarViewRl.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt() - binding.lowRightBarView.layoutParams.height / 2
            }
            binding.lowRightBarView.background = topWaveBackground
            (binding.playBaselineLowRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            binding.playBaselineLowRightView.layoutParams.width = rectLl
        } else {
            (binding.playBaselineLowLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            binding.playBaselineLowLeftView.layoutParams.width = rectLl - 3
            (binding.lowLeftBarViewRl.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt() - binding.lowLeftBarView.layoutParams.height / 2
            }
            binding.lowLeftBarView.background = topWaveBackground
            (binding.playBaselineHighLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            (binding.highBarViewRl.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt() - binding.highBarView.layoutParams.height / 2
            }
            binding.highBarView.background = bottomWaveBackground
            (binding.playBaselineHighRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            (binding.lowRightBarViewRl.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt() - binding.lowRightBarView.layoutParams.height / 2
            }
            binding.lowRightBarView.background = topWaveBackground
            (binding.playBaselineLowRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = binding.rhythmPlayerView.getHeightDiff(waveMargin).toInt()
            binding.playBaselineLowRightView.layoutParams.width = rectLl + 3
        }
        // Each radius is half its ring's diameter: 24dp for the low rings and 30dp for the high
        // one.
        setupWaveView(binding.lowLeftWave, 48.dpToPx()/2)
        setupWaveView(binding.highWave, 60.dpToPx()/2)
        setupWaveView(binding.lowRightWave, 48.dpToPx()/2)
    }

    private fun bindListeners() {
        binding.layoutSheet.setOnClickListener { view ->
            onOpenSheetDetail(view)
        }
        binding.backIv.setOnClickListener {

            onBackClick(it)
        }
        binding.playIv.setOnClickListener {
            onRetryClick(it)
        }
        binding.ivRhythmBad.setOnClickListener {
            onLikeClick(it)
        }
        binding.ivRhythmGood.setOnClickListener {
            onDislikeClick(it)
        }

        binding.tvTryRhythm.setOnClickListener {
            onTryClick(it)
        }

        // Practice events from the player reach PracticeListener from here on.
        binding.rhythmPlayerView.setOnPlayPracticeCallback(practiceListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)
        // Releases the player, then resets the device, synths, vibrator and recorder, in that
        // order.
        binding.rhythmPlayerView.releasePlayers()
        // 释放所有资源
        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
        vibrator.cancel()
        AudioRecorder.stop()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback and shows the play button. The next resume reloads data but restarts
        // practice only if no section change has been reported.
        binding.rhythmPlayerView.stopPlayback()
        binding.playIv.visibility = View.VISIBLE

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so this is the path that first binds data.
        viewModel.loadRhythmProgress(rhythmId,3,"")
    }

    /**
     * Builds one practice entry spanning the rhythm's start to end ticks for both hands, with a
     * single config. performCategory defaults to 0, but both callers pass 2.
     */
    private fun startFreePlay(performCategory: Int = 0) {
        val entry = PracticeEntry().apply {
            phase = PracticePhase.freePlay
            hand = PlayHand.all
            finishedParts = 0
            startTick = binding.rhythmPlayerView.getRhythmStart().toInt()
            endTick = binding.rhythmPlayerView.getRhythmEnd().toInt()
            stack = arrayOf(
                PracticeConfig().apply {
                    hand = PlayHand.all
                    val detailGrade = bean?.grade?.find { it.type == 1 }
                    // Timing grades come from the grade entry of type 1, divided by 1000; 150
                    // becomes 0.15. If there is no such entry, both diffGrade and scoreGrade are
                    // null.
                    diffGrade = detailGrade?.time_diff?.map {
                        it / 1000
                    }?.toFloatArray()
                    scoreGrade = detailGrade?.score_diff
                    starGrade = floatArrayOf(60f, 75f, 90f)
                    lowestScore = 60
                    forward = ConditionForward().apply {
                        costTimeRate = 5f
                        missedOrNonsense = 26
                        totalSuccess = 1
                        avgScore = 60f
                    }
                }
            )

            this.performCategory = performCategory
        }
        // The progress bar gets the same tick range as the entry before practice starts, so
        // onTimeUpdate positions fall inside it.
        binding.rhythmPb.onRangeUpdate(
            0,
            1,
            binding.rhythmPlayerView.getRhythmStart(),
            binding.rhythmPlayerView.getRhythmEnd(),
            Color.parseColor("#FD7E13")
        )
        binding.rhythmPlayerView.startPractice(entry)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Memoises each non-null lookup by id. A null result is not cached, so a missing id is looked
     * up again on every call; clearViewCache drops all entries.
     */
    fun findCachedViewById(i: Int): View? {
        val view = viewCache[i]
        if (view == null) {
            val foundView = this.findViewById<android.view.View?>(i)
            if (foundView != null) {
                viewCache[i] = foundView
            }
            return foundView
        }
        return view

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindRhythmData(bean: RhythmPlayProgressBean?) {
        if (bean != null) {
            // The audit button shows only when show_audit_btn is 1. Status 1 gets the muted style
            // with no click listener set here; any other status gets the green style and a
            // listener that captures this bean.
            if (bean.show_audit_btn == 1) {
                binding.passTv.visibility = View.VISIBLE
                if (bean.audit_status == 1) {
                    // Audit already done
                    binding.passTv.setCornerBackground(floatArrayOf(
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx()
                    ), Color.parseColor("#FF165B3C"))
                    binding.passTv.setTextColor(Color.parseColor("#FFA0A0A0"))
                } else {
                    binding.passTv.setCornerBackground(floatArrayOf(
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx(),
                        40.dpToPx()
                    ), Color.parseColor("#FF0DB45F"))
                    binding.passTv.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.passTv.setOnClickListener {
                        onAuditButtonClick(bean, it)
                    }
                }
            } else {
                binding.passTv.visibility = View.GONE
            }
        }
        if (bean != null) {
            bean.sheet?.let {
                binding.coverIv.loadUrlRounded(it.cover, R.drawable.icon_cover_default_bg, 16)
                binding.sheetTitleTv.text = it.title
                binding.sheetAuthorTv.text = it.author
                binding.tvStar.text = it.star.toString()
            }
        }
        binding.ivRhythmCreator.loadUrl(bean?.create_user?.avatar, R.drawable.icon_avatar_default)
        binding.titleTv.text = bean?.sheet_title
        binding.tvRhythmCreator.text = bean?.create_user?.nickname
        binding.tvBadNum.text = bean?.thumbs?.down.toString()
            binding.tvGoodNum.text = bean?.thumbs?.up.toString()
        binding.playBaselineLowRightView.visibility = View.VISIBLE
        binding.playBaselineHighRightView.visibility = View.VISIBLE
        binding.playBaselineHighLeftView.visibility = View.VISIBLE
        binding.playBaselineHighLeftView.visibility = View.VISIBLE
        // The comment bar shows only when a thumb is stored for this replay and at least one count
        // is non-zero; otherwise the uncommented row shows.
        if (PreferenceStore.getInstance().get("is_rhythm_comment"+this.replayId, -1)  == -1) {
            binding.llRhythmCreateUncomment.visibility = View.VISIBLE
            binding.rlRhythmCreateComment.visibility = View.GONE
        } else if (bean?.thumbs?.up == 0 && bean?.thumbs?.down == 0) {
            binding.llRhythmCreateUncomment.visibility = View.VISIBLE
            binding.rlRhythmCreateComment.visibility = View.GONE
        } else {
            binding.llRhythmCreateUncomment.visibility = View.GONE
            binding.rlRhythmCreateComment.visibility = View.VISIBLE
            val leftParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            leftParams.weight = 1f
            leftParams.width = 0
            val rightParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rightParams.weight = 1f
            rightParams.width = 0

            binding.llRhythmCreateComment.weightSum = 1f
            binding.llRhythmCreateComment.removeAllViews()
            val leftView = View(this)
            leftView.background = resources.getDrawable(R.drawable.shape_rhythm_create_left_blue_corner)
            val rightView = View(this)
            rightView.background = resources.getDrawable(R.drawable.shape_rhythm_create_right_red_corner)
            // The left (blue) view's weight is down/(up+down) and the right takes the rest: up 3
            // and down 1 give 0.25 and 0.75. A zero count gives its opposite side the full weight.
            if (bean?.thumbs?.down != null && bean.thumbs?.up != null) {
                if (bean.thumbs?.up == 0) {
                    leftView.background = resources.getDrawable(R.drawable.shape_rhythm_create_blue_corner)
                    rightView.background = resources.getDrawable(R.drawable.shape_rhythm_create_red_corner)
                    leftParams.weight = 1f

                    leftView.layoutParams = leftParams
                    binding.llRhythmCreateComment.addView(leftView)
                    rightParams.weight = 0f
                    rightView.layoutParams = rightParams
                    binding.llRhythmCreateComment.addView(rightView)
                } else if (bean.thumbs?.down  == 0) {
                    leftView.background = resources.getDrawable(R.drawable.shape_rhythm_create_blue_corner)
                    rightView.background = resources.getDrawable(R.drawable.shape_rhythm_create_red_corner)
                    leftParams.weight = 0f

                    leftView.layoutParams = leftParams
                    binding.llRhythmCreateComment.addView(leftView)
                    rightParams.weight = 1f
                    rightView.layoutParams = rightParams
                    binding.llRhythmCreateComment.addView(rightView)
                } else {
                    val total = bean.thumbs?.up!! + bean.thumbs?.down!!
                    val currentDownRatio = bean.thumbs?.down!!.toFloat() / total
                    leftParams.weight = currentDownRatio
                    leftView.layoutParams = leftParams
                    binding.llRhythmCreateComment.addView(leftView)

                    // The second view gets the complementary space
                    rightParams.weight = 1f - currentDownRatio
                    rightView.layoutParams = rightParams
                    binding.llRhythmCreateComment.addView(rightView)
                }
            }
        }
        val sheet = Sheet()
        // From here bean and its rhythm must be non-null; the !! throws otherwise, unlike the
        // null-tolerant blocks above.
        sheet.id = bean?.rhythm?.id!!
        sheet.raw = bean!!.raw
        sheet.timebase = bean.rhythm!!.timebase
        if (bean.rhythm != null) {
            if (!TextUtils.isEmpty(bean.rhythm!!.accent)) {
                // The accent string is split on commas and each piece parsed to Int outside
                // runSafely, so it must be a comma list of integers.
                binding.rhythmPlayerView.accentList = (bean.rhythm!!.accent?.split(",")?.map { it.toInt() } as ArrayList<Int>?)
            }
            bean.rhythm?.apply {
                runSafely({
                    // tempo/1000 is integer division taken before the multiply: tempo 499999 in
                    // "3/4" gives 499 * 3 = 1497. The whole block runs inside runSafely, leaving
                    // beatsDuration unchanged when the parse throws.
                    val numerator = time_signature.split("/")[0].toInt()

                    this@RhythmCreateReplayActivity.beatsDuration = (tempo/ 1000) * numerator
                    binding.rhythmPlayerView.beatsDuration = this@RhythmCreateReplayActivity.beatsDuration
                })
            }
        }
        if (this.bean?.auto != null && this.bean?.auto?.auto_events != null) {
            this.bean?.auto?.auto_events?.sheet?.let { autoSheet ->
                var numerator = 4
                runSafely({
                    numerator = bean.rhythm?.time_signature?.split("/")?.get(0)?.toInt() ?: 4
                })
                sequence = SheetParser.parseFromBase64(autoSheet.raw, autoSheet.timebase, numerator)
                binding.rhythmPlayerView.setAccompanyMidiEventList(filterNoteOnEvents())
            }
        }
        // These callbacks are registered on every bind. Column drawing is still one-shot through
        // columnsDrawn, and the scroll simply follows the player's reported position.
        binding.rhythmPlayerView.setOnRendererReady {
            runIfAlive {
                drawBeatColumns()
            }
        }
        binding.rhythmPlayerView.setOnSequenceChange { tickInView ->
            runIfAlive {
                binding.beatsColorRectSv.scrollY = tickInView
            }
        }
        // The start position is waveMargin plus the 300 lead-in, truncated to Int.
        binding.rhythmPlayerView.setStartPosition((waveMargin + leadInTicks).toInt(), true)
        binding.rhythmPlayerView.setSheetOnly(sheet)
        // On the first bind with a tone, it stores the tone's JSON under "rhythm_tone" and loads
        // filename + ".sf2" for the left hand.
        if (toneInfo == null) {
            val json = bean.tone?.let {
                Moshi.Builder().build().adapter(RhythmToneInfo::class.java).toJson(it)
            }
            PreferenceStore.getInstance().put("rhythm_tone", json)
            toneInfo = bean.tone
            toneInfo?.let {
                SoundFontManager.loadSoundFont(it.filename + ".sf2", PlayHand.left)
            }
        }
        toneInfo?.let {
            // The tone's note mapping is reapplied on every bind.
            binding.rhythmPlayerView.setToneMappingNotes(it.notes)
        }
        // Built from the player's events that have a note message, leaving out those marked with
        // releaseVelocity 13 by filterNoteOnEvents.
        drumNotes = binding.rhythmPlayerView.getRhythmMidiEvents()?.filter { it.noteMessage != null }?.filter { it.noteMessage.releaseVelocity.toInt() != 13 }
            ?.map {
                RhythmDrumNote(it.noteMessage.note.toInt(), false, it.timestamp)
            }
        // Auto-starts practice until onSectionChanged has fired.
        if (!playbackDone) {
            startFreePlay(2)
        }
    }

    override fun setupData() {
        // Three view-model streams feed the handlers: stringResult carries the audit answer,
        // rhythmPlayProgressV the progress detail and thumbResult the thumb answer.
        viewModel.stringResult.observe(this) { result ->
            onAuditResult(result)
        }
        viewModel.rhythmPlayProgressV.observe(this) { result ->
            onDetailLoaded(result)
        }
        viewModel.thumbResult.observe(this) { result ->
            onThumbResult(result)
        }
    }
    private val viewCache = mutableMapOf<Int, View?>()

}
