/*
 * Loads the rhythm's progress for playId, builds a Sheet for the rhythm player, sets tempo,
 * accents and tone, then counts down to beginTime before practice starts. Notes come from the two
 * on-screen pads and from the microphone, and both sound only while isPracticing is set. The
 * player's onResult stores the result, and the following onProgress supplies the log; only then is
 * the log encrypted and uploaded. The upload's reply either opens the score sheet or closes the
 * screen. A static instance lets outside code reach the open screen, and onDestroy releases the
 * countdown, the recorder, the players and the synths.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import app.log.AesCipher
import app.tone.SoundFontManager
import app.util.runIfAlive
import app.util.runSafely
import app.util.showToast
import app.util.subscribeSafely
import audio.AudioRecorder
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTogetherRhythmBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pp.entity.ConditionForward
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.PlaybackListener
import java.util.concurrent.TimeUnit

/**
 * 合奏节奏页：房间里选了节奏（鼓）角色的一方在这里演奏。页面按房间给出的开始时间倒计时，
 * 与对方同时开始；结束后上传合奏记录并弹出合奏成绩。
 */
@Route(path = "/pop/TogetherRhythmActivity", extras = RouterConfig.LIMIT)
class TogetherRhythmActivity : BaseVMActivity2_0<SheetViewModel, ActivityTogetherRhythmBinding>() {

    companion object {
        /** The open rhythm screen, for the room to close it when a new round begins or the room ends. */
        private var instance: TogetherRhythmActivity? = null
        /**
         * Null when no rhythm screen is open, or once the open one has been destroyed.
         */
        fun getInstance(): TogetherRhythmActivity? = instance
    }

    /**
     * Rhythm id; it becomes the Sheet's id and, as text, the id of the progress request.
     */
    @Autowired(name = "playId")
    @JvmField
    var playId = 0
    @Autowired(name = "joinType")
    @JvmField
    var joinType: String? = ""
    @Autowired(name = "joinId")
    @JvmField
    var joinId: String? = ""
    @Autowired(name = "ownerId")
    @JvmField
    var ownerId: String? = ""
    @Autowired(name = "partnerId")
    @JvmField
    var partnerId: String? = ""
    /** Start of the round in epoch milliseconds, as the room's "begin" frame gave it. */
    @Autowired(name = "beginTime")
    @JvmField
    var beginTime: String? = ""
    /** The round's mark, sent back with the log so both halves of the round are paired. */
    @Autowired(name = "markTime")
    @JvmField
    var markTime: String? = ""

    /** Result sheet shown after the upload; the room dismisses it when it closes. */
    val scoreFragment by lazy(TogetherScoreFragmentFactory)

    private var progressBean: RhythmPlayProgressBean? = null
    /**
     * Length of one bar in milliseconds as drawBeatMarkers reads it.
     */
    private var beatsDuration = 0
    /**
     * Gates both the pads and the microphone; only setPracticing sets it true here, and
     * onPracticeResult clears it.
     */
    private var isPracticing = false
    /**
     * Latest log text from onProgress; when present it is encrypted and uploaded in place of the
     * result's own text.
     */
    private var lastLog: String? = null
    /** The round's result, uploaded once its log (onProgress, delivered after the result) is there. */
    private var roundResult: PracticeResult? = null
    /**
     * Kept so that a new countdown or onDestroy can stop the ticking interval.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Shared scale of the bar rows and the column's scroll, so the rows line up with how far the
     * column has moved.
     */
    private val pixelsPerSecond = 400
    /**
     * Six colours, picked by beat group modulo six, so group 7 gets the second colour.
     */
    private val beatsColors = intArrayOf(
        "#450000".toColorInt(),
        "#3C2204".toColorInt(),
        "#1B2909".toColorInt(),
        "#0A293B".toColorInt(),
        "#261D43".toColorInt(),
        "#422437".toColorInt()
    )

    override fun getLayoutId(): Int = R.layout.activity_together_rhythm

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun createBinding(): ActivityTogetherRhythmBinding = ActivityTogetherRhythmBinding.inflate(layoutInflater)

    fun setBeatsDuration(duration: Int) {
        beatsDuration = duration
    }

    fun getBeatsDuration(): Int = beatsDuration

    fun setPracticing(practicing: Boolean) {
        isPracticing = practicing
    }

    override fun setupViews() {
        // Registered before anything loads, so the room can find and close the screen during
        // loading and the countdown too.
        instance = this
        binding.rhythmPlayerView.visibility = View.INVISIBLE
        binding.beatsColorRectSv.visibility = View.INVISIBLE
        binding.rlStart.visibility = View.VISIBLE
        binding.countdownTv.text = ""
        // The bar rows follow the player; a finger may not scroll them.
        binding.beatsColorRectSv.setOnTouchListener { _, ev -> ev.action == MotionEvent.ACTION_MOVE }
        // A drum heard through the microphone plays the nearest note (when recording is allowed).
        AudioRecorder.initRecorder(this)
        // Each microphone level reading is handed, with this screen, to VolumeChangeAction through
        // runIfAlive.
        AudioRecorder.setRecordVolumeListener { volume ->
            runIfAlive(VolumeChangeAction(volume, this))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupListeners() {
        // Back goes through FinishAction rather than a bare finish.
        binding.backIv.setOnClickListener { FinishAction(this).invoke() }
        binding.rhythmPlayerView.setOnPlayPracticeCallback(PracticeCallback())
        // The pads play the high drum (52) and the low drum (55) on screen.
        binding.rhythmHighWb.setOnTouchListener { _, event -> onPadTouch(event, 52) }
        // Both pads share onPadTouch; only the note differs.
        binding.rhythmLowWb.setOnTouchListener { _, event -> onPadTouch(event, 55) }
    }

    override fun setupData() {
        viewModel.rhythmPlayProgressV.observe(this) { onProgressLoaded(it) }
        viewModel.getRhythmUploadResult().observe(this) { onUploadResult(it) }
        viewModel.loadRhythmProgress(playId.toString(), 0, null)
    }

    /**
     * Returns true for every event, so the pad keeps getting the gesture up to ACTION_UP; outside
     * practice a touch is consumed and plays nothing.
     */
    private fun onPadTouch(event: MotionEvent, note: Int): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isPracticing) {
                    binding.rhythmPlayerView.sendNoteOn(note, 120, 0)
                    // The high pad ripples on two views, the low pad on one.
                    if (note == 52) {
                        binding.rhythmHighWb.addRipple()
                        binding.rhythmHighSecondWb.addRipple()
                    } else {
                        binding.rhythmLowWb.addRipple()
                    }
                }
            }
            // A release is sent only while practising, so a press held past the end of practice
            // gets no note-off here.
            MotionEvent.ACTION_UP -> if (isPracticing) binding.rhythmPlayerView.sendNoteOff(note, 0)
        }
        return true
    }

    private fun onProgressLoaded(result: Result<RhythmPlayProgressBean>) {
        // Without data nothing is set up and the countdown never starts, so the screen stays on
        // its start cover.
        if (result !is Result.Success) {
            showToast(R.string.request_failed)
            return
        }
        val bean = result.data
        progressBean = bean
        // The sheet title is used when present; the rhythm's own title is used only when the sheet
        // title is null.
        binding.titleTv.text = bean.sheet_title ?: bean.rhythm?.title
        val sheet = Sheet()
        sheet.id = playId
        sheet.raw = bean.raw
        sheet.timebase = bean.rhythm?.timebase ?: 0
        // Accents arrive as comma-separated numbers, e.g. "0, 4,8" becomes [0, 4, 8]; a blank or
        // missing value leaves the player's accents untouched.
        bean.rhythm?.accent?.takeIf { it.isNotBlank() }?.let { accent ->
            binding.rhythmPlayerView.accentList = accent.split(",").map { it.trim().toInt() }
        }
        // Tempo and bar length are set before the sheet is loaded and before the bar rows are
        // drawn.
        bean.rhythm?.let { rhythm ->
            binding.rhythmPlayerView.setTempo(rhythm.tempo)
            runSafely { BeatDurationAction(rhythm, this).invoke() }
        }
        // The tone's sound font file is its file name plus ".sf2", loaded for the left hand, and
        // the tone's notes go to the player.
        bean.tone?.let { tone ->
            SoundFontManager.loadSoundFont(tone.filename + ".sf2", PlayHand.left)
            binding.rhythmPlayerView.setToneMappingNotes(tone.notes)
        }
        binding.rhythmPlayerView.setSheetOnly(sheet)
        // Posted to the player view's queue, so the rows are drawn later on the main thread, with
        // beatsDuration already set.
        binding.rhythmPlayerView.post { runIfAlive(DrawBeatMarkersAction(this)) }
        // The countdown starts only once data has loaded, so practice never begins on an empty
        // player.
        startCountdown()
    }

    /**
     * Counts down to the room's start time: 5 to 1, then GO, then the rhythm starts. A start time
     * that has passed (or is missing) starts at once.
     */
    private fun startCountdown() {
        // A missing or unparsable beginTime becomes now, so the first tick already meets the
        // deadline and practice starts at once.
        val deadline = beginTime?.toLongOrNull() ?: System.currentTimeMillis()
        // Disposing any earlier countdown keeps a single ticker running if the data loads again.
        countdownDisposable?.dispose()
        // The first tick comes at once, then one every 100 ms, each handled on the main thread.
        countdownDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(onNext = {
                if (System.currentTimeMillis() >= deadline) {
                    // Disposed before the start action runs, so the start happens at most once per
                    // countdown.
                    countdownDisposable?.dispose()
                    runIfAlive(TogetherHideCountdownAction(ShowCountdownAction(this), this))
                } else {
                    // Each tick before the deadline refreshes the countdown text from the same
                    // deadline.
                    runIfAlive(CountdownTextAction(this, deadline))
                }
            })
    }

    /** Scored practice over the whole rhythm, graded like the sheet's rhythm play. */
    fun startPractice() {
        // Covers the whole rhythm, from its start tick to its end tick, with both hands and no
        // parts finished.
        val entry = PracticeEntry()
        entry.phase = PracticePhase.freePlay
        entry.hand = PlayHand.all
        entry.finishedParts = 0
        entry.startTick = binding.rhythmPlayerView.getRhythmStart().toInt()
        entry.endTick = binding.rhythmPlayerView.getRhythmEnd().toInt()
        // Uses the first grade entry of type 1; without one, the timing and score grades stay
        // null.
        val grade = progressBean?.grade?.firstOrNull { it.type == 1 }
        entry.stack = arrayOf(PracticeConfig().apply {
            hand = PlayHand.all
            // Each time_diff value is divided by 1000 before it becomes a float threshold.
            diffGrade = grade?.time_diff?.map { it / 1000 }?.toFloatArray()
            scoreGrade = grade?.score_diff
            // Star thresholds at 60, 75 and 90 points, with lowestScore 60, the same 60 that
            // lights a pad in onNoteEnd.
            starGrade = floatArrayOf(60.0f, 75.0f, 90.0f)
            lowestScore = 60
            // The forward condition values are fixed literals, not taken from the progress reply.
            forward = ConditionForward().apply {
                costTimeRate = 5.0f
                missedOrNonsense = 26
                totalSuccess = 1
                avgScore = 60.0f
            }
        })
        entry.performCategory = 0
        binding.rhythmPlayerView.startPractice(entry)
        // The microphone starts only once the practice entry is running on the player.
        AudioRecorder.start2()
    }

    /**
     * One row per bar in the beat column beside the player, coloured by beat group, each as tall
     * as the player scrolls in one bar.
     */
    fun drawBeatMarkers() {
        // Old rows are removed first, so a redraw does not stack a second column.
        binding.beatsColorRectLl.removeAllViews()
        // Integer maths, multiplied before dividing to keep precision: a 1500 ms bar is 400 * 1500
        // / 1000 = 600 pixels.
        val barHeight = pixelsPerSecond * beatsDuration / 1000
        // Only events flagged as beat starts add a row; with no events the column stays empty.
        binding.rhythmPlayerView.getRhythmMidiEvents()?.filter { it.isBeatsStart }?.forEach { event ->
            val row = View(this)
            row.setBackgroundColor(beatsColors[event.beatsGroup % beatsColors.size])
            binding.beatsColorRectLl.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight))
        }
    }

    /** A microphone hit: the rhythm note nearest to the current play time sounds and is scored. */
    fun triggerNearestNote() {
        // Ignored outside practice, like the pads.
        if (!isPracticing) return
        val now = binding.rhythmPlayerView.lastSequenceTime
        // Only note events count, and the one nearest in time wins: at 1000 with notes at 900 and
        // 1150 it picks 900, and on a tie it picks the earlier event in the list.
        val nearest = binding.rhythmPlayerView.getRhythmMidiEvents()
            ?.filter { it.noteMessage != null }
            ?.minByOrNull { Math.abs(it.timestamp - now) } ?: return
        val note = nearest.noteMessage.note.toInt()
        // On and off go out back to back, one hit with the same 120 a pad press sends.
        binding.rhythmPlayerView.sendNoteOn(note, 120, 0)
        binding.rhythmPlayerView.sendNoteOff(note, 0)
    }

    /**
     * Called at most once per stored result, from onProgress. It uploads the tone id (empty text
     * when there is none) and the encrypted log, falling back to the result's toString when no log
     * came.
     */
    private fun onPracticeResult(result: PracticeResult) {
        // Cleared first, so pad and microphone input stop counting.
        isPracticing = false
        AudioRecorder.stop()
        // Players are released before the upload, so nothing keeps playing behind the score sheet.
        binding.rhythmPlayerView.releasePlayers()
        // The rhythm side uploads role "1"; the room's creator is the inviter.
        viewModel.togetherUploadLog(
            "1",
            if (joinType == "create") "1" else "0",
            partnerId.orEmpty(),
            markTime.orEmpty(),
            progressBean?.tone?.id?.toString().orEmpty(),
            AesCipher.encrypt(lastLog ?: result.toString())
        )
    }

    private fun onUploadResult(result: Result<RhythmUploadBean>) {
        if (result is Result.Success) {
            // The lazily made sheet is reused; its arguments are replaced with this log's id on
            // every successful upload.
            val fragment = scoreFragment
            fragment.arguments = Bundle().apply {
                putString("logId", result.data.logId)
                putBoolean("isHome", false)
                putString("joinType", joinType)
            }
            // Not shown a second time if it is already added.
            if (!fragment.isAdded) fragment.showNow(supportFragmentManager, "togetherRhythmScore")
        } else {
            // A failed upload shows the error and closes the screen, with no score sheet.
            showToast(R.string.request_failed)
            finish()
        }
    }

    /**
     * Stops the countdown, the microphone, the players and the synths, so none of them outlives
     * the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownDisposable?.dispose()
        AudioRecorder.stop()
        binding.rhythmPlayerView.releasePlayers()
        SoundFontManager.resetSynths()
        // Cleared only if it still points here, so a newer rhythm screen registered meanwhile
        // keeps its entry.
        if (instance == this) instance = null
    }

    inner class PracticeCallback : PlaybackListener {
        /**
         * The scroll offset uses the same scale as the rows: at 2500 ms the column moves to 400 *
         * 2500 / 1000 = 1000 pixels.
         */
        override fun onTimeUpdate(timestamp: Long) {
            // The bar column scrolls with the player.
            runIfAlive(TogetherScrollAction(this@TogetherRhythmActivity, (pixelsPerSecond * timestamp / 1000).toInt()))
        }
        override fun onStart() {}
        override fun onStop() {}
        override fun onNoteStart(note: PlayNote) {}
        /**
         * Any note other than 52 ripples the low pad.
         */
        override fun onNoteEnd(note: PlayNote) {
            // A hit note lights its drum pad.
            if (note.score >= 60) {
                if (note.note.toInt() == 52) binding.rhythmHighWb.addRipple() else binding.rhythmLowWb.addRipple()
            }
        }
        override fun onPause2() {}
        override fun onResume2() {}
        override fun onReset() {}
        override fun onHint(hint: PracticeHint?) {}
        override fun onScoreUpdate(score: Int) {}
        override fun onProgress(progress: String?, status: Int) {
            // The log is stored on every progress call, whether or not a result is waiting.
            lastLog = progress
            val result = roundResult ?: return
            // Cleared before the upload is queued, so a later progress call cannot send the same
            // round twice.
            roundResult = null
            runIfAlive { onPracticeResult(result) }
        }
        override fun onFinish() {}
        override fun onSectionChanged(targetSection: Int) {}
        override fun onHandsUpdate(targetHands: SparseArray<PlayHand>?, waitKeys: SparseArray<PlayHand>?, leftHandMode: Boolean) {}
        override fun onReplay() {}
        override fun onResult(practiceResult: PracticeResult?, repeatCount: Int, state: UnitPlayedState?) {
            // A null result leaves any stored one in place.
            if (practiceResult != null) roundResult = practiceResult
        }
        override fun onCountdown(countdownSec: Int) {}
        override fun onLoading() {}
        override fun onNextLights(highlightKeys: SparseArray<PlayHand>?, leftMode: Boolean) {}
    }
}
