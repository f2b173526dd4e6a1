/*
 * Runs a rhythm-tapping practice screen. It asks SheetViewModel for a rhythm sheet: saved progress
 * when type is "1", otherwise an upload of json. It feeds the sheet into GLRhythmPlayerView once,
 * counts down and starts a free-play practice. Touches on the pad buttons and microphone volume
 * callbacks both send note-on events to the player, and PlayCallback turns each scored note into
 * grade icons, coloured ripples, bar flashes and vibration. Activity fields carry the shared
 * state: playing gates pad input, drumNotes holds per-note marks for microphone matching, and
 * sheetLoaded makes later sheet results only refresh rhythmProgress.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import audio.AudioRecorder
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityRhythmCreateTryBinding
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
import cn.ixdalia.pianist.pp.entity.ConditionForward
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView
import cn.ixdalia.pianist.pp.practice.ProgressIndicator
import cn.ixdalia.pianist.widget.RhythmWaveButton
import cn.ixdalia.pianist.widget.RhythmWaveView
import app.log.AppUtils
import app.log.PreferenceStore
import app.dialog.RhythmCommentDialog
import app.util.animateAlpha
import app.util.dpToPx
import app.util.runIfAlive
import app.util.runSafely
import app.util.showToast
import app.util.showToastSafely
import app.util.subscribeSafely
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import log.Logger
import com.squareup.moshi.Moshi
import render.PlaybackListener
import app.tone.SoundFontManager
import device.DeviceUtils
import app.util.StatusBarUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/** 打击乐试用界面 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/SheetRhythmTryActivity")
class RhythmCreateTryActivity :
        BaseVMActivity<SheetViewModel, ActivityRhythmCreateTryBinding>() {

        /**
         * Router-injected extra; loadRhythm parses playId with toInt, so it must be a decimal
         * integer by the time a sheet arrives, or NumberFormatException is thrown.
         */
        @Autowired(name = "playId") @JvmField var playId: String = ""
        @Autowired(name = "id") @JvmField var id: String = ""
        /**
         * type "1" makes requestSheetData load saved progress and lets onLoading show the comment
         * dialog; any other value sends json as a temporary upload instead.
         */
        @Autowired(name = "type") @JvmField var type: String = ""
        @Autowired(name = "sheetTitle") @JvmField var sheetTitle: String = ""
        @Autowired(name = "json") @JvmField var json: String = ""
        /**
         * Sent with the progress request and overwritten in loadRhythm from the sheet's
         * auto.log_id, or with "" when that is absent.
         */
        var logId: String = ""
    /**
     * Pixel offset of the hit line: passed to getHeightDiff for every baseline and bar margin, and
     * added to lookAheadMs for the player's start position and the microphone matching target.
     */
    private var baselineOffset = dpToPx(25).toFloat()

    /**
     * Added to baselineOffset for the start position and subtracted from the rhythm start in
     * drawBeatsColor, so both views begin from the same shifted origin.
     */
    private val lookAheadMs = 300
    /**
     * Scroll speed drawBeatsColor uses to turn milliseconds into pixels: 400 px per 1000 ms, so a
     * 500 ms span becomes 200 px.
     */
    private val pixelsPerSecond = 400


    private var toneInfo: RhythmToneInfo? = null
    /**
     * Non-accompaniment notes taken from the player, each with a marked flag; flashNextNote sets
     * marked once a note fires so the microphone cannot trigger the same note twice.
     */
    private var drumNotes: List<RhythmDrumNote>? = null
    private var midiSequence: MidiSequence? = null
    /**
     * Wall-clock millis of the last microphone-triggered note; flashNextNote ignores calls that
     * come within 50 ms of it.
     */
    private var lastTriggerTime: Long = 0

    private var countingDown: Boolean = false
    /**
     * Set true only after the countdown has started free play and set false in onLoading; pad
     * touches are ignored while it is false.
     */
    private var playing: Boolean = false
    /**
     * sheetId and sheetPosition just hold the last values reported through onProgress.
     */
    private var sheetId: String? = null
    private var sheetPosition: Int = 0
    /**
     * One-shot guards for drawBeatsColor: the whole strip, its two leading placeholders and the
     * waiting height are each built at most once per activity instance.
     */
    private var beatsDrawn: Boolean = false
    private var placeholderDrawn: Boolean = false
    private var waitingDrawn: Boolean = false
    /**
     * When true, startFreePlay in mode 0 clears every drum-note mark and restarts recording, so a
     * replay can trigger notes again.
     */
    private var needResetMarks: Boolean = false
    /**
     * Millisecond shift added to each beat timestamp in drawBeatsColor; the pixel difference it
     * causes becomes each coloured beat row's height.
     */
    var playOffset: Int = 0

    /**
     * Wires the back button, both pads, the player callback and the dialog buttons. The low pad
     * sends note 55 and the high pad note 52, both at velocity 120; onNoteEnd and showNoteGrade
     * compare against these same two numbers to pick low or high feedback. Returning true from the
     * touch listeners consumes ACTION_DOWN, which Android requires for the later ACTION_UP to
     * reach the same listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).setOnTouchListener { _, event ->
            when (event.action) {
                // A low-pad press only plays while practice is running; the note-on goes to the
                // player for scoring and the pad ripples as feedback.
                MotionEvent.ACTION_DOWN -> if (playing) {
                    findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).sendNoteOn(55, 120, 0)
                    findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).startRippling()
                }
                MotionEvent.ACTION_UP -> if (playing) {
                    findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).sendNoteOff(55, 0)
                }
            }
            true
        }
        findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> if (playing) {
                    // The high pad ripples two stacked buttons, rhythm_high_wb and
                    // rhythm_high_second_wb, so both rings animate on one tap.
                    findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).sendNoteOn(52, 120, 0)
                    findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).startRippling()
                    findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).startRippling()
                }
                // Note-off is sent only on ACTION_UP; other actions fall through the when and are
                // still consumed.
                MotionEvent.ACTION_UP -> if (playing) {
                    findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).sendNoteOff(52, 0)
                }
            }
            true
        }
        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).setOnPlayPracticeCallback(playCallback)
        resultDialog.setOnConfirmCallback {
            // 60,000,000 ms is about 16.7 hours. Within one activity instance only the first
            // confirm or cancel tap reaches the view model, until a failed request clears lastClickTime.
            if (System.currentTimeMillis() - lastClickTime >= debounceIntervalMs) {
                // 1 means like; the commentResult observer reads commentValue later to store the
                // vote and choose the toast, so it must be set before the request.
                commentValue = 1
                lastClickTime = System.currentTimeMillis()
                viewModel.userThumbsRhythm(commentValue, id)
            }
        }
        resultDialog.setOnCancelCallback {
            if (System.currentTimeMillis() - lastClickTime >= debounceIntervalMs) {
                // 0 means dislike, following the same path as the confirm button.
                commentValue = 0
                lastClickTime = System.currentTimeMillis()
                viewModel.userThumbsRhythm(commentValue, id)
            }
        }
    }


    /**
     * Used only to delay the first sheet request on tablets in initOnce.
     */
    private val handler = Handler()
    /**
     * Created on first use, by a button callback in bindListeners or by onLoading.
     */
    private val resultDialog: RhythmCommentDialog by lazy { RhythmCommentDialog(this) }
    @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
    override fun initView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        StatusBarUtil.init(this)
        // vibrator is lateinit; onNoteEnd and both teardown paths call it, so this assignment must
        // happen before any of them runs.
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The spacer view takes exactly the status bar height so content starts below it.
        findViewById<View>(R.id.state_bar).layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // On tablets the drum container is made 900 dp tall and pushed 460 dp below the bottom
        // edge; loadRhythm applies the same values again.
        if (DeviceUtils.isTablet(this)) {
            val root = (findViewById<View>(R.id.bottom_drum_rl).layoutParams) as RelativeLayout.LayoutParams
            root.bottomMargin = -dpToPx(460).toInt()
            root.height = dpToPx(900).toInt()

            val root1 = (findViewById<View>(R.id.rl_bottom_drum_hide).layoutParams) as RelativeLayout.LayoutParams
            root1.bottomMargin = -dpToPx(280).toInt()
        }

        findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).run {
            setDuration(200)
            // The low pad is a circle of half the screen width that grows by 2% when tapped; on a
            // 1080 px wide screen that is 540 px rising to 550.8 px.
            setMaxRadius(AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 2f * 1.02f)
            setInitialRadius(AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 2f)
            setStyle(Paint.Style.FILL)
            // Diagonal gradient from one third of the screen width to its full width on both axes,
            // clamped outside that span.
            setColorShader(LinearGradient((AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 3).toFloat(),(AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 3).toFloat(), AppUtils.getScreenWidth(this@RhythmCreateTryActivity).toFloat(), AppUtils.getScreenWidth(this@RhythmCreateTryActivity).toFloat(), Color.parseColor("#FCDB84"), Color.parseColor("#F8B122"), Shader.TileMode.CLAMP))
            setHighlight(false)
            setInterpolator(LinearOutSlowInInterpolator())
        }
        findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).run {
            setDuration(200)
            // Button size is 220 dp on phones and 400 dp on tablets; the radius is half of it and
            // the ripple grows it by 6%, e.g. 110 dp to 116.6 dp.
            setMaxRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 2 * 1.06f)
            setInitialRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 2f)
            setStyle(Paint.Style.FILL)
            setColorShader(LinearGradient((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 3f,(if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 3f, (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)).toFloat(), (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)).toFloat(), Color.parseColor("#FDE29B"), Color.parseColor("#FDE29B"), Shader.TileMode.CLAMP))
            setHighlight(false)
            setInterpolator(LinearOutSlowInInterpolator())
        }
        findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).run {
            setDuration(200)
            // The inner high pad uses 180 dp on phones and 360 dp on tablets with the same
            // half-size radius and 6% growth.
            setMaxRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 2 * 1.06f)
            setInitialRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 2f)
            setStyle(Paint.Style.FILL)
            setColorShader(LinearGradient((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 3f,(if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 3f, (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)).toFloat(), (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)).toFloat(), Color.parseColor("#FFBD55"), Color.parseColor("#FF8110"), Shader.TileMode.CLAMP))
            setHighlight(false)
            setInterpolator(LinearOutSlowInInterpolator())
        }
        // layoutBars must run after the tablet margin changes above so its getHeightDiff-based
        // margins match the final layout.
        layoutBars()
        bindListeners()
        // The volume value is ignored: every callback counts as a hit and tries to fire the
        // nearest pending drum note.
        AudioRecorder.setRecordVolumeListener { volume ->
            runIfAlive { flashNextNote() }
        }

        // Consumes every touch so finger drags never scroll the beat colour strip.
        findViewById<View>(R.id.beats_color_rect_sv)?.setOnTouchListener { v, event ->
            true
        }
    }

    /**
     * Places the three baselines and three bars against the player's hit line. Both low bars sit a
     * quarter of the screen width in from each edge.
     */
    private fun layoutBars() {
        val total = AppUtils.getScreenWidth(this)
        val one = total / 4

        // L-base长度
        val bar = findViewById<View>(R.id.low_left_bar_view)
        // Phone example: a 1080 px screen gives one = 270; a 144 px bar gives lStart = 270 - 72 =
        // 198, so the left baseline is 195 px wide and the right one 201 px.
        val lStart = one - bar.layoutParams.height / 2

        // The player view is looked up in the activity: inside run, findViewById searches only the view itself.
        findViewById<View>(R.id.play_baseline_low_left_view).run {
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin = this@RhythmCreateTryActivity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getHeightDiff(this@RhythmCreateTryActivity.baselineOffset)
            // Tablets compute the baseline width from fixed ratios of screen width and bar height;
            // phones use lStart minus 3.
            layoutParams.width = if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) (total / -2.45786).toInt() - ((bar.layoutParams.height) / -0.16327).toInt() else lStart - 3
        }
        findViewById<View>(R.id.low_left_bar_view_rl).run {
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin = this@RhythmCreateTryActivity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getHeightDiff(this@RhythmCreateTryActivity.baselineOffset) - bar.layoutParams.height / 2
        }
        bar.setBackground(normalBarBg)
        findViewById<View>(R.id.play_baseline_high_left_view).run {
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin = this@RhythmCreateTryActivity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getHeightDiff(baselineOffset)
        }
        val highBar = findViewById<View>(R.id.high_bar_view)
        findViewById<View>(R.id.high_bar_view_rl).run {
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin = this@RhythmCreateTryActivity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getHeightDiff(baselineOffset) - highBar.layoutParams.height / 2
        }
        highBar.setBackground(highBarBg)
        findViewById<View>(R.id.play_baseline_high_right_view).run {
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin = this@RhythmCreateTryActivity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getHeightDiff(baselineOffset)

        }
        val lowBarRight = findViewById<View>(R.id.low_right_bar_view)
        findViewById<View>(R.id.low_right_bar_view_rl).run {
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin = this@RhythmCreateTryActivity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getHeightDiff(baselineOffset) - lowBarRight.layoutParams.height / 2
        }
        lowBarRight.setBackground(normalBarBg)
        findViewById<View>(R.id.play_baseline_low_right_view).run {
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin = this@RhythmCreateTryActivity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getHeightDiff(baselineOffset)
            layoutParams.width = if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) (total / 1.10268).toInt() - ((bar.layoutParams.height) / 0.14035).toInt() else lStart + 3
        }

        val lowWave = findViewById<RhythmWaveView>(R.id.low_left_wave)
        // Low ripples start at a 24 dp radius and the high ripple at 30 dp.
        setupWave(lowWave, dpToPx(48) / 2f)
        val highWave = findViewById<RhythmWaveView>(R.id.high_wave)
        setupWave(highWave, dpToPx(60) / 2f)
        val lowRiWave = findViewById<RhythmWaveView>(R.id.low_right_wave)
        setupWave(lowRiWave, dpToPx(48) / 2f)

    }


    /**
     * Prepares a white outline ripple that lasts 300 ms and grows to 1.2 times its start radius,
     * e.g. 24 dp to 28.8 dp; setWaveColorByScore replaces the colour on each hit.
     */
    private fun setupWave(wave: RhythmWaveView, initR: Float) {
        wave.setDuration(300)
        wave.setInitialRadius(initR)
        wave.setMaxRadius((initR * 1.2).toFloat())
        wave.setStyle(Paint.Style.STROKE)
        wave.setNormalColor(Color.WHITE)
        wave.setSpeed(100)
        wave.setInterpolator(LinearOutSlowInInterpolator())
    }

    @SuppressLint("SetTextI18n")
    private fun showTitle(t: RhythmPlayProgressBean?) {
        // A null bean sets the title text to null.
        findViewById<TextView>(R.id.title_tv).text = t?.sheet_title
    }

    /**
     * Kept so a new countdown or teardown can dispose the one still running.
     */
    var countdownDisposable: Disposable? = null
    private fun startCountdown(block: () -> Unit) {
        // Disposing first means a second call restarts the count instead of running two countdowns
        // at once.
        countdownDisposable?.dispose()
        // interval fires immediately and then every second; take(5) and map turn 0..4 into 4, 3,
        // 2, 1, 0, and completion after the fifth value hands block to CountdownFinishHandler,
        // roughly four seconds after the call.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(5)
            .map { 4L - it }
            .observeOn(AndroidSchedulers.mainThread()).subscribeSafely(onComplete = {
                runIfAlive(CountdownFinishHandler(block, this))
            }) { number ->
                runIfAlive(CountdownTick(this, number))
            }
    }

    /**
     * Builds one free-play PracticeEntry covering both hands from the player's rhythm start to its
     * end and starts it; mode is stored as performCategory and also gates the mark reset below.
     */
    private fun startFreePlay(mode: Int = 0) {

        val t = PracticeEntry()
        t.phase = PracticePhase.freePlay
        t.hand = PlayHand.all
        t.finishedParts = 0
        t.startTick =  findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getRhythmStart().toInt()
        t.endTick =  findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getRhythmEnd().toInt()
        t.stack = arrayOf(PracticeConfig().apply {

            // Only the first grade entry with type 1 is used; without one, diffGrade and
            // scoreGrade stay null.
            val grade = rhythmProgress?.grade?.firstOrNull { it.type == 1 }
            hand = PlayHand.all
            // Each time difference is divided by 1000, e.g. 150 becomes 0.15.
            diffGrade = grade?.time_diff?.map { it / 1000 }?.toFloatArray()
            scoreGrade = grade?.score_diff
            // Star thresholds are 60, 75 and 90 with a lowest score of 60, fixed here rather than
            // taken from the server grade.
            starGrade = floatArrayOf(60f, 75f, 90f)

            lowestScore = 60

            // The forward conditions are passed to the practice engine as given; this activity
            // never reads them.
            forward = ConditionForward().apply {
                costTimeRate = 5f
                missedOrNonsense = 26
                totalSuccess = 1
                avgScore = 60f
            }
        })

        t.performCategory = mode
        // The progress bar spans rhythm start to end tick in orange; onTimeUpdate then moves its
        // position.
        findViewById<ProgressIndicator>(R.id.rhythm_pb)?.onRangeUpdate(
            0,
            1,
            findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getRhythmStart(),
            findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getRhythmEndTick(),
            Color.parseColor("#FD7E13")
        )

        // startPractice runs before the mark reset below, so the marks clear after the practice
        // has begun.
        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).startPractice(t)

        if (needResetMarks) {
            if (mode == 0) {
                drumNotes?.forEach { it.marked = false }
                AudioRecorder.start2()
            }
        }

    }

    override fun getLayoutResId(): Int = R.layout.activity_rhythm_create_try


    /**
     * Updated on every sheet result, even after the sheet is loaded, so startFreePlay reads grade
     * settings from the newest response.
     */
    var rhythmProgress: RhythmPlayProgressBean? = null



    /**
     * Set at the end of the first loadRhythm; later calls only update rhythmProgress and return.
     */
    private var sheetLoaded = false

    private val playCallback = PlayCallback()
    /**
     * Oval bar drawables with a 2 dp stroke and a translucent fill; flashBarLine swaps in
     * wrongBarBg for 200 ms and then restores the normal or high one.
     */
    private val normalBarBg = createBarDrawable(Color.parseColor("#FFFAB005"), Color.parseColor("#33FFAC0D"))
    private val highBarBg = createBarDrawable(Color.parseColor("#FFFD7E13"), Color.parseColor("#33FFAC0D"))
    private val wrongBarBg = createBarDrawable(Color.parseColor("#FFB60000"), Color.parseColor("#33FFAC0D"))

    private val colorPoor = Color.parseColor("#FAB005")        // x<60
    private val colorFair = Color.parseColor("#FD7E13")        // 60≤x<90
    private val colorGood = Color.WHITE                         // 90≤x<95
    private val colorGreat = Color.parseColor("#0089DD")       // 95≤x<98
    private val colorExcellent = Color.parseColor("#7250FE")   // x≥98

    /**
     * Zero means no vote is pending; the error branch resets it to zero so the dialog buttons work
     * again.
     */
    var lastClickTime: Long = 0

    private lateinit var vibrator: Vibrator
    /**
     * isLeft true means the low pad (callers pass note == 55); hand then picks the left or right
     * low ripple. false always uses the single high ripple.
     */
    private fun showWave(score: Int, isLeft: Boolean, hand: PlayHand = PlayHand.left) {
        if (!isLeft) {
            val wave = findViewById<RhythmWaveView>(R.id.high_wave)
            setWaveColorByScore(score, wave)
        } else {
            if (hand == PlayHand.left) {
                val wave = findViewById<RhythmWaveView>(R.id.low_left_wave)
                setWaveColorByScore(score, wave)
            } else {
                val wave = findViewById<RhythmWaveView>(R.id.low_right_wave)
                setWaveColorByScore(score, wave)
            }
        }
    }

    private var latestProgressBean: RhythmPlayProgressBean? = null
    /**
     * Loaded from the application context when the activity is constructed, before any view
     * exists.
     */
    val countdownAnimation: Animation = AnimationUtils.loadAnimation(PNApp.appContext(), R.anim.anim_rhythm_text_countdown)

    /**
     * Six dark tones cycled by beatsGroup modulo 6 in drawBeatsColor; group 7 uses index 1.
     */
    private val beatColors = intArrayOf(
        Color.parseColor("#450000"), Color.parseColor("#3C2204"), Color.parseColor("#1B2909"),
        Color.parseColor("#0A293B"), Color.parseColor("#261D43"), Color.parseColor("#422437")
    )
    /**
     * Used in drawBeatsColor to size the white waiting row from the first beat's time plus 2000
     * ms.
     */
    val waitTimeMs = 2000


    /**
     * -1 until a dialog button sets 1 or 0.
     */
    var commentValue = -1
    private val debounceIntervalMs = 60000000L

    /**
     * Both progress LiveData streams update latestProgressBean, the title and the sheet the same
     * way; a failure only shows a toast and leaves earlier state in place.
     */
    override fun initEvents() {

        viewModel.rhythmPlayProgressV.observe(this) { result ->
            if (result is Result.Success) {
                latestProgressBean = result.data
                showTitle(latestProgressBean)
                loadRhythm(latestProgressBean)
            } else {
                showToastSafely(R.string.request_failed)
            }
        }
        viewModel.rhythmRefreshed.observe(this) { result ->
            if (result is Result.Success) {
                latestProgressBean = result.data
                showTitle(latestProgressBean)
                loadRhythm(latestProgressBean)
            } else {
                showToastSafely(R.string.request_failed)
            }
        }

        viewModel.commentResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // The vote is saved under the key plus id; onLoading shows the dialog only
                    // while this key reads -1, so one stored vote keeps it from reappearing for
                    // that id.
                    PreferenceStore.getInstance()
                        .put("is_rhythm_comment" + id, commentValue)
                    if (commentValue == 0) showToast(resources.getString(R.string.unlike_jian))
                    else showToast(resources.getString(R.string.like_jia))
                    resultDialog.dismiss()
                    finish()
                }
                is Result.Error -> {
                    // Clearing lastClickTime lets the next confirm or cancel tap pass the debounce
                    // check and retry.
                    lastClickTime = 0
                    showToast(result.exception.message)
                }
            }
        }
    }

    /**
     * Restores a cached tone before the sheet arrives and then requests the sheet; a parse failure
     * is swallowed by runSafely and leaves toneInfo null.
     */
    override fun initOnce() {
        runSafely {
            // The cached tone is Moshi JSON of RhythmToneInfo written by loadRhythm; a blank value
            // skips parsing.
            val json = PreferenceStore.getInstance().get("rhythm_tone", "").toString()
            if (!json.isBlank()) {
                toneInfo = Moshi.Builder().build().adapter(RhythmToneInfo::class.java).fromJson((json))
            }
        }
        toneInfo?.let {
            // The sound font file name is the tone's filename plus ".sf2", loaded for the left
            // hand.
            SoundFontManager.loadSoundFont(it.filename + ".sf2",PlayHand.left)
        }
        if (DeviceUtils.isTablet(this)) {
            // Tablets wait 1.5 s before the first request; phones request at once.
            handler.postDelayed({ requestSheetData() }, 1500L)
        } else  requestSheetData()
    }

    /**
     * type "1" loads progress for playId with logId; anything else uploads json. Either result
     * arrives through the observers in initEvents.
     */
    fun requestSheetData() {
        if (type == "1") {
            viewModel.loadRhythmProgress(playId, 0, logId)
        } else {
            viewModel.userUploadRhythmTmp(json)
        }
    }
    /**
     * Fires the nearest unmarked drum note near the look-ahead point. Example: if baselineOffset
     * is 75 and lastSequenceTime is 1000, the target is 1375; a note at 1200 qualifies because
     * 1375 < 1700 and 1375 > 1000, while one at 1600 does not.
     */
    fun flashNextNote() {
        // Calls within 50 ms of the last trigger are dropped, so one loud burst fires at most one
        // note.
        if (System.currentTimeMillis() - lastTriggerTime < 50) return

        val target = baselineOffset + lookAheadMs
        val cur = findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.lastSequenceTime ?: 0L
        // A note is a candidate when the target lies strictly between its time minus 200 and its
        // time plus 500, so late input is accepted longer than early input.
        val notes = drumNotes?.filterNot { it.marked }?.filter {
            val time = (cur + target)
            time < (it.time + 500) && time > (it.time - 200)
        }
        if (!notes.isNullOrEmpty()) {
            val target1 = cur + target
            // Minimising the absolute distance between target1 and time picks the nearest
            // candidate.
            val nearestNote = notes.minByOrNull { abs(target1 - it.time) }
            // The trigger time and mark are set only when a note is chosen; with no candidate
            // nothing changes.
            lastTriggerTime = System.currentTimeMillis()
            // notes is non-empty here, so nearestNote is found; the fallback 0 only satisfies the
            // nullable type.
            findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).sendNoteOn(nearestNote?.note ?: 0, 120, 0)
            nearestNote?.marked = true
            Logger.logTrace("note : ${nearestNote?.note}")
        }
    }


    /**
     * Keeps sequence events that carry a note message and have eventType 1, and tags each with
     * release velocity 13 in place. drumNotes later drops every event carrying 13, so
     * accompaniment is never matched by the microphone. It returns null when no sequence has been
     * parsed.
     */
    private fun buildAccompanyEvents(): List<MidiEvent>? {
        /* 过滤出伴奏事件 */
        val events = midiSequence?.midiEvents?.filter { it.noteMessage != null && it.eventType == 1 }


        events?.forEach {
            it.noteMessage.releaseVelocity = 13
        }
        return events
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }


    /**
     * Only onNoteStart, onNoteEnd, onProgress, onLoading and onTimeUpdate act; the other overrides
     * are empty.
     */
    inner class PlayCallback : PlaybackListener {
        /**
         * With withoutText true, showNoteGrade also flashes the bar in the wrong colour; a later
         * hit in onNoteEnd replaces the icon.
         */
        override fun onNoteStart(n: PlayNote) {
            // 显示miss
            showNoteGrade(n, R.drawable.icon_rhythm_grade_miss, true)
        }

        /**
         * Picks feedback by score: 92 shows the great icon, 96 amazing, 98 excellent. A score
         * under 60 with start above -1 flashes the matching bar; a score under 60 with start -1
         * shows a poor-coloured ripple.
         */
        override fun onNoteEnd(n: PlayNote) {
            val s = n.score
            if (s < 60 && n.start > -1) {
                flashBarLine(n.note == 55.toByte(), n.hand)
            } else if (60 <= s && s < 90) {
                showNoteGrade(n, R.drawable.icon_rhythm_grade_hit, false)
            } else if (90 <= s && s < 95) {
                showNoteGrade(n, R.drawable.icon_rhythm_grade_great, false)
            } else if (95 <= s && s < 98) {
                showNoteGrade(n, R.drawable.icon_rhythm_grade_amazing, false)
            } else if (s > 97) {
                showNoteGrade(n, R.drawable.icon_rhythm_grade_excellent, false)
            } else if (n.start == -1L) {
                showWave(-1, n.note == 55.toByte(), n.hand)
            }


            // Vibrates for 100 ms only above 60, so a score of exactly 60 is silent.
            if (n.score > 60) {
                vibrator.vibrate(100)
            }
        }

        override fun onReset() {

        }

        override fun onScoreUpdate(score: Int) {

        }

        override fun onProgress(sheetId: String?, position: Int) {
            this@RhythmCreateTryActivity.sheetId = sheetId
            sheetPosition = position
        }

        override fun onSectionChanged(section: Int) {

        }

        override fun onFinish() {

        }

        /**
         * Resets synths, moves the progress bar to its end and clears both flags, so pad touches
         * stop. For type "1" it then shows the comment dialog unless a vote is stored for this id.
         */
        override fun onLoading() {
            SoundFontManager.resetSynths()
            findViewById<ProgressIndicator>(R.id.rhythm_pb)?.onPosition(findViewById<ProgressIndicator>(R.id.rhythm_pb).endTime)
            if (playing)  playing = false
        if (countingDown) countingDown = false

            if(type == "1"){
                if (PreferenceStore.getInstance().get("is_rhythm_comment"+this@RhythmCreateTryActivity.id,-1) == -1){
                resultDialog.show()
                }
            }
        }

        override fun onNextLights(hands: SparseArray<PlayHand>?, withGroup: Boolean) {

        }

        override fun onCountdown(p: Int) {

        }

        override fun onPause2() {}
        override fun onResume2() {}

        override fun onTimeUpdate(timeMs: Long) {
            // Moves the progress bar to the reported playback time.
            findViewById<ProgressIndicator>(R.id.rhythm_pb)?.onPosition(timeMs)
        }

        override fun onStart() {

        }

        override fun onStop() {

        }

        override fun onHint(hint: PracticeHint?) {

        }

        override fun onHandsUpdate(
            currentHands: SparseArray<PlayHand>?,
            nextHands: SparseArray<PlayHand>?,
            withGroup: Boolean
        ) {

        }

        override fun onReplay() {

        }

        override fun onResult(
            result: PracticeResult?,
            replayMode: Int,
            playedState: UnitPlayedState?
        ) {

        }
    }

    /**
     * Only notes 52 (high) and 55 (low) get feedback; any other note number is ignored.
     * withoutText true flashes the bar, otherwise a ripple coloured by the note's score plays.
     */
    private fun showNoteGrade(n: PlayNote, @DrawableRes res: Int, withoutText: Boolean = false) {
        val t = n.note
        if (t == 52.toByte()) {
            // 高音
            val iv = findViewById<ImageView>(R.id.high_note_grade_iv)
            showGradeIcon(iv, res)
            if (withoutText) {
                flashBarLine(false, n.hand)
            } else {
                showWave(n.score, false, n.hand)
            }
        } else if (t == 55.toByte()) {
            // Low notes choose the left or right grade icon by hand; anything other than left goes
            // right.
            val iv = if (n.hand == PlayHand.left) {
                findViewById<ImageView>(R.id.low_note_left_grade_iv)
            } else {
                findViewById<ImageView>(R.id.low_note_right_grade_iv)
            }

            showGradeIcon(iv, res)
            if (withoutText) {
                flashBarLine(true, n.hand)
            } else {
                showWave(n.score, true, n.hand)
            }
        }
    }

    /**
     * Sets the icon, fades it in over 200 ms, and the callback passed to animateAlpha clears the
     * drawable again.
     */
    private fun showGradeIcon(iv: ImageView, @DrawableRes res: Int) {
        iv.setImageResource(res)
        iv.animateAlpha(0f, 1f, 200L) {
            iv.setImageDrawable(null)
        }
    }

    /**
     * Oval drawable with a 2 dp stroke in strokeColor filled with solidColor.
     */
    private fun createBarDrawable(strokeColor: Int, solidColor: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(dpToPx(2).toInt(), strokeColor)
            setColor(solidColor)
        }
    }


    /**
     * Releases the players, resets the device and synths, disposes the countdown and subscription,
     * cancels vibration and stops the recorder.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).releasePlayers()
        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
        countdownDisposable?.dispose()
        countdownDisposable = null

        vibrator.cancel()
        subscription?.dispose()
        AudioRecorder.stop()

    }

    /**
     * Finishing the screen stops players, synths, the countdown, vibration and recording, the same
     * teardown as onDestroy.
     */
    override fun onPause() {
        super.onPause()
        // Pauses that do not finish the activity, such as moving to the background, keep playback
        // and recording running.
        if (!isFinishing) return

        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).releasePlayers()
        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
        countdownDisposable?.dispose()
        countdownDisposable = null
        vibrator.cancel()

        subscription?.dispose()
        AudioRecorder.stop()

    }
    /**
     * Disposed in both teardown paths.
     */
    var subscription: Disposable? = null
    /** 根据分数设置波纹颜色并启动波纹 */
    private fun setWaveColorByScore(score: Int, wave: RhythmWaveView) {
        // Score bands match the colour fields: 96 gives colorGreat, 59 colorPoor, and the -1
        // passed for unplayed notes also gives colorPoor.
        if (score < 60) {
            wave.setNormalColor(colorPoor)        // #FAB005
        } else if (score < 90) {
            wave.setNormalColor(colorFair)        // #FD7E13
        } else if (score < 95) {
            wave.setNormalColor(colorGood)        // #FFFFFF
        } else if (score < 98) {
            wave.setNormalColor(colorGreat)       // #0089DD
        } else {
            wave.setNormalColor(colorExcellent)   // #7250FE
        }
        // The ripple starts only after its colour is set, so each hit shows its own band.
        wave.start()
    }


    /**
     * Applies a sheet bean once: it configures the player with the sheet, accents, accompaniment,
     * tone and callbacks, collects drumNotes, fades the pad guides in and starts the countdown
     * that begins free play.
     */
    private fun loadRhythm(t: RhythmPlayProgressBean?) {
        rhythmProgress = t

        // Later results stop here, so the player, drumNotes and countdown are set up only once per
        // activity.
        if (sheetLoaded) {
            return
        }
        val sheet = Sheet()
        sheet.id = playId.toInt()
        sheet.raw = t?.raw
        // A missing rhythm leaves timebase at 0.
        sheet.timebase = t?.rhythm?.timebase ?: 0
        logId = rhythmProgress?.auto?.log_id ?: ""
        t?.rhythm?.let { rhythm ->
            if (!TextUtils.isEmpty(rhythm.accent)) {
                findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.accentList = (
                    rhythm.accent?.split(",")?.toList()?.map { it.toInt() })
            }
            // BeatsDurationUpdater runs inside runSafely, so an exception there does not stop
            // loading.
            runSafely(BeatsDurationUpdater(rhythm, this))
        }
        // 自动播放素材
        rhythmProgress?.auto?.auto_events?.sheet?.let { s ->
            var slash = 4
            runSafely {
                // A time signature containing "6", such as "6/8", selects 8; "4/4" keeps 4. A
                // missing signature also keeps 4.
                slash = if (t?.rhythm?.time_signature?.contains("6") == true) 8 else 4
            }
            // The parsed sequence is kept for buildAccompanyEvents, which must run after this
            // assignment.
            midiSequence = SheetParser.parseFromBase64(s.raw, s.timebase, slash)

            findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setAccompanyMidiEventList(
                buildAccompanyEvents()
            )
        }

        // The beat strip is drawn only once the renderer reports ready, since drawBeatsColor reads
        // heights from the player.
        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setOnRendererReady {
            runIfAlive { drawBeatsColor() }
        }
        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setOnSequenceChange { sequence ->
            this.runIfAlive(ScrollAction(this, sequence))
        }



        // The start position is baselineOffset plus the 300 ms look-ahead, truncated to an Int.
        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setStartPosition((baselineOffset + lookAheadMs).toInt(), true)

        findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setSheetOnly(sheet)
        // The server tone is cached and loaded only when none was cached; once cached, that stored
        // tone wins over t.tone on later launches.
        if (toneInfo == null) {
            PreferenceStore.getInstance().put("rhythm_tone", t?.tone?.let {
                Moshi.Builder().build().adapter(RhythmToneInfo::class.java).toJson(it)
            })
            toneInfo = t?.tone
            toneInfo?.let {
                SoundFontManager.loadSoundFont(it.filename + ".sf2", PlayHand.left)
            }
        }
        toneInfo?.let {
            // The tone's note mapping is applied whether it came from the cache or from this bean.
            findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setToneMappingNotes(it.notes)
        }

        // Built after setSheetOnly so the player's events are available; accompaniment events
        // tagged with release velocity 13 are excluded, and every note starts unmarked with its
        // timestamp as time.
        drumNotes = findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getRhythmMidiEvents()
                ?.filter { it.noteMessage != null }
                ?.filter { it.noteMessage.releaseVelocity.toInt() != 13 }
                ?.map { RhythmDrumNote(it.noteMessage.note.toInt(), false, it.timestamp) }

        sheetLoaded = true
        // Tablets get the drum container sizes again.
        if (DeviceUtils.isTablet(this)) {
            val root = (findViewById<View>(R.id.bottom_drum_rl).layoutParams) as RelativeLayout.LayoutParams
            root.bottomMargin = -dpToPx(460).toInt()
            root.height = dpToPx(900).toInt()

            val root1 = (findViewById<View>(R.id.rl_bottom_drum_hide).layoutParams) as RelativeLayout.LayoutParams
            root1.bottomMargin = -dpToPx(280).toInt()
        }
        // The start text fades out over 500 ms while the six baselines and bar groups fade in,
        // each set to VISIBLE in its callback.
        findViewById<View>(R.id.start_tv).animateAlpha(1f, 0f, 500L) {
            findViewById<TextView>(R.id.start_tv).visibility = View.GONE
        }
        findViewById<View>(R.id.play_baseline_low_left_view).animateAlpha(0f, 1f, 500L) {
            findViewById<View>(R.id.play_baseline_low_left_view).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.low_left_bar_view_rl).animateAlpha(0f, 1f, 500L) {
            findViewById<RelativeLayout>(R.id.low_left_bar_view_rl).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.play_baseline_high_left_view).animateAlpha(0f, 1f, 500L) {
            findViewById<View>(R.id.play_baseline_high_left_view).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.high_bar_view_rl).animateAlpha(0f, 1f, 500L) {
            findViewById<RelativeLayout>(R.id.high_bar_view_rl).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.play_baseline_high_right_view).animateAlpha(0f, 1f, 500L) {
            findViewById<View>(R.id.play_baseline_high_right_view).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.low_right_bar_view_rl).animateAlpha(0f, 1f, 500L) {
            findViewById<RelativeLayout>(R.id.low_right_bar_view_rl).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.play_baseline_low_right_view).animateAlpha(0f, 1f, 500L) {
            findViewById<View>(R.id.play_baseline_low_right_view).visibility = View.VISIBLE
        }
        // On tablets the pads and bars are configured a second time so the radii and margins
        // follow the layout after the sheet has loaded.
        if (DeviceUtils.isTablet(this)) {
            val root = (findViewById<View>(R.id.bottom_drum_rl).layoutParams) as RelativeLayout.LayoutParams
            root.bottomMargin = -dpToPx(460).toInt()
            root.height = dpToPx(900).toInt()

            val root1 = (findViewById<View>(R.id.rl_bottom_drum_hide).layoutParams) as RelativeLayout.LayoutParams
            root1.bottomMargin = -dpToPx(280).toInt()
            findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).run {
                setDuration(200)
                setMaxRadius(AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 2f * 1.02f)
                setInitialRadius(AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 2f)
                setStyle(Paint.Style.FILL)
                setColorShader(LinearGradient((AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 3).toFloat(),(AppUtils.getScreenWidth(this@RhythmCreateTryActivity) / 3).toFloat(), AppUtils.getScreenWidth(this@RhythmCreateTryActivity).toFloat(), AppUtils.getScreenWidth(this@RhythmCreateTryActivity).toFloat(), Color.parseColor("#FCDB84"), Color.parseColor("#F8B122"), Shader.TileMode.CLAMP))
                setHighlight(false)
                setInterpolator(LinearOutSlowInInterpolator())
            }
            findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).run {
                setDuration(200)
                setMaxRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 2 * 1.06f)
                setInitialRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 2f)
                setStyle(Paint.Style.FILL)
                setColorShader(LinearGradient((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 3f,(if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)) / 3f, (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)).toFloat(), (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(400) else dpToPx(220)).toFloat(), Color.parseColor("#FDE29B"), Color.parseColor("#FDE29B"), Shader.TileMode.CLAMP))
                setHighlight(false)
                setInterpolator(LinearOutSlowInInterpolator())
            }
            findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).run {
                setDuration(200)
                setMaxRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 2 * 1.06f)
                setInitialRadius((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 2f)
                setStyle(Paint.Style.FILL)
                setColorShader(LinearGradient((if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 3f,(if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)) / 3f, (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)).toFloat(), (if (DeviceUtils.isTablet(this@RhythmCreateTryActivity)) dpToPx(360) else dpToPx(180)).toFloat(), Color.parseColor("#FFBD55"), Color.parseColor("#FF8110"), Shader.TileMode.CLAMP))
                setHighlight(false)
                setInterpolator(LinearOutSlowInInterpolator())
            }
            layoutBars()
        }
        // After the countdown the player and beat strip become visible, free play starts, and only
        // then is playing set, so pad taps during the countdown do nothing.
        startCountdown {
            findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.beats_color_rect_sv).visibility = View.VISIBLE

            startFreePlay()
            playing = true
        }
    }

    /**
     * Fills the beat strip once: two invisible leading spacers, one gradient row per beat-start
     * event, then invisible black and white trailing spacers, all appended in that order.
     */
    fun drawBeatsColor() {
        if (beatsDrawn) return
        findViewById<LinearLayout>(R.id.beats_color_rect_ll)?.removeAllViews()
        // Beat positions are measured from the rhythm start moved back by lookAheadMs.
        val rhythmStart = findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view).getRhythmStart() - lookAheadMs
        // The number of beat-start events, used to size the first spacer.
        val size = findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.let { r ->
            r.getRhythmMidiEvents()?.filter { m ->
                m.isBeatsStart
            }?.size
        } ?: 0
        val events = findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.let { r ->
            r.getRhythmMidiEvents()?.filter { m ->
                m.isBeatsStart
            }
        }
        var waitingColorHeight = 0
        events?.forEachIndexed { i, event ->
            val duration = findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.duration
            val totalHeight = findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getTotalHeight() ?: 0
            // Pixel height from the top of the player's total height to the beat, at 400 px per
            // second; heightB is the same with playOffset added.
            val heightA = totalHeight - pixelsPerSecond * (event.timestamp - rhythmStart + duration!!).toInt() / 1000
            val heightB = ((findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getTotalHeight()
                    ?: 0)) - pixelsPerSecond * (event.timestamp + playOffset - rhythmStart + duration).toInt() / 1000
            if (i == 0 && event.timestamp > 0) {
                findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getTotalHeight()
                val smallHeight = pixelsPerSecond * (event.timestamp - rhythmStart).toInt() / 1000
            }
            // heightA - heightB is about pixelsPerSecond * playOffset / 1000; with playOffset 500
            // each row is 200 px, and with 0 each row has zero height.
            val placeholderHeight = heightA - heightB
            if (!placeholderDrawn) {
                // First spacer: total height, minus all beat rows, minus the baseline distance,
                // plus 5 dp.
                addBeatsColorRect(((findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getTotalHeight()
                        ?: 0)) - placeholderHeight * size - (findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getHeightDiff(baselineOffset)
                        ?: 0)
                        +
                        dpToPx(5).toInt(), Color.parseColor("#FFCE4200"), -1, View.INVISIBLE)
                Logger.logTrace("placeholderHeight : $placeholderHeight")
                // Second spacer equals the player height, added once.
                addBeatsColorRect(((findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getPlayerHeight()
                        ?: 0)), Color.parseColor("#FFCE4200"), -1, View.INVISIBLE)
                placeholderDrawn = true
            }
            // Each beat row takes the beatColors entry for its group.
            addBeatsColorRect(placeholderHeight, beatColors[event.beatsGroup % beatColors.size])
            Logger.logTrace("beatsColorHeight : $placeholderHeight")
            if (!waitingDrawn) {
                // Computed from the first beat only: roughly pixelsPerSecond * (waitTimeMs -
                // duration) / 1000, e.g. 400 px when duration is 1000 ms.
                waitingColorHeight = heightA - ((findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getTotalHeight()
                        ?: 0) - pixelsPerSecond * (event.timestamp + waitTimeMs - rhythmStart).toInt() / 1000)
                Logger.logTrace("waitingColorHeight : $waitingColorHeight")
                waitingDrawn = true
            }
        }
        // The trailing spacers add the baseline distance and the waiting height after the last
        // beat row.
        addBeatsColorRect(findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getHeightDiff(baselineOffset) ?: 0, Color.BLACK, -1, View.INVISIBLE)
        addBeatsColorRect(waitingColorHeight, Color.WHITE, -1, View.INVISIBLE)
        beatsDrawn = true
    }

    /**
     * Appends, or inserts at index when index is not -1, a full-width row of height h with a
     * gradient background into beats_color_rect_ll.
     */
    fun addBeatsColorRect(
        h: Int = 0,
        color: Int,
        index: Int = -1,
        visibility: Int = View.VISIBLE
    ) {

        val beatV = View(this)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // GradientDrawable's default orientation is top to bottom, so each row fades from
        // transparent at the top to color at the bottom.
        gradientDrawable.colors = intArrayOf(
                0,
                color
        )
        beatV.background = gradientDrawable
        // 设置View的宽度为match_parent
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // An h of 0 adds a row with no height.
        layoutParams.height = h

        if (index != -1) { // 如果指定了索引位置
            findViewById<ViewGroup>(R.id.beats_color_rect_ll)?.addView(beatV, index, layoutParams)
        } else { // 添加到末尾
            findViewById<ViewGroup>(R.id.beats_color_rect_ll)?.addView(beatV, layoutParams)
        }
        // Visibility is set after adding; INVISIBLE rows still take up their height in the strip.
        beatV.visibility = visibility
    }

    /**
     * Shows the wrong colour on one bar and its line for duration ms: the high bar when isLowBar
     * is false, otherwise the left or right low bar by hand.
     */
    private fun flashBarLine(isLowBar: Boolean, hand: PlayHand = PlayHand.right, duration: Long = 200) {
        val wrongColor = ContextCompat.getColor(this, R.color.rhythm_play_wrong_color)
        val barView: View
        val barLineView: View
        val wrongBarBg: Drawable
        val barBg: Drawable
        val barLineNormalColor: Int

        if (!isLowBar) {
            barView = findViewById(R.id.high_bar_view)
            barLineView = findViewById(R.id.high_bar_line_view)
            wrongBarBg = this.wrongBarBg
            barBg = highBarBg
            barLineNormalColor = ContextCompat.getColor(this, R.color.rhythm_high_note_line_color)
        } else if (hand == PlayHand.left) {
            barView = findViewById(R.id.low_left_bar_view)
            barLineView = findViewById(R.id.low_left_line_view)
            wrongBarBg = this.wrongBarBg
            barBg = normalBarBg
            barLineNormalColor = ContextCompat.getColor(this, R.color.rhythm_start_play_baseline_color)
        } else {
            barView = findViewById(R.id.low_right_bar_view)
            barLineView = findViewById(R.id.low_right_line_view)
            wrongBarBg = this.wrongBarBg
            barBg = normalBarBg
            barLineNormalColor = ContextCompat.getColor(this, R.color.rhythm_start_play_baseline_color)
        }

        // The wrong-colour drawable is shared by all three bars.
        barView.background = wrongBarBg
        barLineView.setBackgroundColor(wrongColor)

        // The reset is posted on the bar view; overlapping flashes each schedule their own reset,
        // so the last one to run leaves the normal colours.
        barView.postDelayed({
            resetBarColor(barView, barBg, barLineView, barLineNormalColor)
        }, duration)
    }
    /**
     * Restores the saved background and the line's normal colour.
     */
    private fun resetBarColor(barView: View, barBg: Drawable, barLineView: View, barLineNormalColor: Int) {
        barView.background = barBg
        barLineView.setBackgroundColor(barLineNormalColor)
    }
}
