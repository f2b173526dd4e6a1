/*
 * Requests the partner's play progress for sheetId, loads the sheet into the sequence player and
 * counts down to beginTime before the right-hand practice starts. Touch play is decided from the
 * piano connection both when the request is made and when the sheet loads. The player's onResult
 * result is held until the next onProgress brings the log; then the log is encrypted and uploaded.
 * The upload reply opens the score sheet or closes the screen. A static instance lets outside code
 * reach the open screen until onDestroy clears it.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import app.log.AesCipher
import app.util.runIfAlive
import app.util.showToast
import app.util.subscribeSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTogetherRightHandBinding
import cn.ixdalia.pianist.fragment.TogetherPlayPianoScoreFragment
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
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
 * 合奏右手页：房间里选了右手（钢琴）角色的一方在这里弹奏乐谱右手部分。页面按房间给出的开始时间
 * 倒计时，与对方同时开始；结束后上传合奏记录并弹出合奏成绩。
 */
@Route(path = "/pop/TogetherRightHandActivity", extras = RouterConfig.LIMIT)
class TogetherRightHandActivity : BaseVMActivity2_0<SheetViewModel, ActivityTogetherRightHandBinding>() {

    companion object {
        /** The open right-hand screen, for the room to close it when a new round begins or the room ends. */
        private var instance: TogetherRightHandActivity? = null
        /**
         * Null when no right-hand screen is open.
         */
        fun getInstance(): TogetherRightHandActivity? = instance
    }

    @Autowired(name = "sheetId")
    @JvmField
    var sheetId = 0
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
    val playScoreFragment by lazy { TogetherPlayPianoScoreFragment() }

    /**
     * Set only when the reply holds a sheet; startPractice reads it.
     */
    private var playProgress: PlayProgressBean? = null
    private var lastLog: String? = null
    /** The round's result, uploaded once its log (onProgress, delivered after the result) is there. */
    private var roundResult: PracticeResult? = null
    /**
     * Kept so that a new countdown or onDestroy can stop the ticking.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_together_right_hand

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun createBinding(): ActivityTogetherRightHandBinding = ActivityTogetherRightHandBinding.inflate(layoutInflater)

    override fun setupViews() {
        // Registered at once, so the room can close the screen while it is still loading or
        // counting down.
        instance = this
        binding.rlStart.visibility = View.VISIBLE
        binding.countdownTv.text = ""
        binding.notationPb.visibility = View.VISIBLE
    }

    override fun setupListeners() {
        // Closes directly, with no upload.
        binding.closeIv.setOnClickListener { finish() }
        binding.sequencePlayerView.onPlayPracticeCallback = PracticeCallback()
    }

    override fun setupData() {
        viewModel.playProgressData.observe(this) { onProgressLoaded(it) }
        viewModel.getRhythmUploadResult().observe(this) { onUploadResult(it) }
        // Touch play on screen is on only without a piano or its sound.
        viewModel.togetherPlayProgress(partnerId, sheetId.toString(), isTouchable())
    }

    /**
     * True only when neither the piano nor its sound output is connected.
     */
    private fun isTouchable() = !DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()

    private fun onProgressLoaded(result: Result<PlayProgressBean>) {
        // The spinner goes away in either case, so a failure leaves only the toast.
        binding.notationPb.visibility = View.GONE
        // A failed request and a reply without a sheet are handled alike.
        val bean = (result as? Result.Success)?.data
        val sheetProgress = bean?.sheet
        if (sheetProgress == null) {
            showToast(R.string.request_failed)
            // Returning here leaves playProgress unset and the countdown unstarted.
            return
        }
        playProgress = bean
        binding.tvSheetName.text = sheetProgress.title
        // Touch is checked again at load time, so a piano connected in the meantime turns touch
        // off.
        binding.sequencePlayerView.setTouchable(isTouchable())
        // The sheet is built from the reply's sheet and raw data, and the layout style comes from
        // the same reply.
        binding.sequencePlayerView.loadSheet(Sheet.create(sheetProgress, bean.raw), "")
        binding.sequencePlayerView.setSequenceLayoutStyle(SequenceLayoutStyle.create(bean.layoutStyle))
        startCountdown()
    }

    /**
     * Counts down to the room's start time: 5 to 1, then GO, then the right hand starts. A start
     * time that has passed (or is missing) starts at once.
     */
    private fun startCountdown() {
        // A missing or unparsable beginTime becomes now, so the first tick starts practice at
        // once.
        val deadline = beginTime?.toLongOrNull() ?: System.currentTimeMillis()
        countdownDisposable?.dispose()
        // The first tick comes at once, then one every 100 ms, each on the main thread.
        countdownDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(onNext = {
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0) {
                    // Disposed before starting, so practice starts at most once per countdown.
                    countdownDisposable?.dispose()
                    binding.rlStart.visibility = View.GONE
                    startPractice()
                } else {
                    // Shows whole seconds left above the last one, then GO: 4500 ms left shows 4,
                    // 1001 shows 1, and 1000 or less shows GO until the deadline.
                    binding.countdownTv.text = if (remaining > 1000) ((remaining - 1) / 1000).toString() else "GO"
                }
            })
    }

    /** Scored practice of the right hand over the whole sheet. */
    private fun startPractice() {
        // playProgress is always set before the countdown starts, so this guard only matters if
        // startPractice is reached some other way.
        val progress = playProgress ?: return
        val stage = StageItem()
        // The stage runs hand 2 over the whole sheet: tick 0 to total_tick (0 when the sheet has
        // none), and time 0 to the reply's duration.
        stage.hand = 2
        stage.startTick = 0
        stage.endTick = progress.sheet?.total_tick ?: 0
        stage.startTime = 0
        stage.endTime = progress.duration
        stage.finishedParts = 0
        // Practice settings come from the first song of the first stage; with none, the stack is
        // null.
        stage.stack = progress.stages?.firstOrNull()?.songs?.firstOrNull()?.stack
        stage.performCategory = 0
        // Any running playback is stopped and the offsets are reset before the new entry loads.
        binding.sequencePlayerView.stopPlayback()
        binding.sequencePlayerView.resetOffsets()
        binding.sequencePlayerView.loadPracticeEntry(PracticeEntry.create(stage), false)
    }

    /**
     * Stops playback, then uploads with no tone id and the encrypted log, falling back to the
     * result's toString when no log came.
     */
    private fun onPracticeResult(result: PracticeResult) {
        binding.sequencePlayerView.stopPlayback()
        // The right hand uploads role "0"; the room's creator is the inviter.
        viewModel.togetherUploadLog(
            "0",
            if (joinType == "create") "1" else "0",
            partnerId.orEmpty(),
            markTime.orEmpty(),
            "",
            AesCipher.encrypt(lastLog ?: result.toString())
        )
    }

    private fun onUploadResult(result: Result<RhythmUploadBean>) {
        if (result is Result.Success) {
            // Made lazily once and reused; its arguments are replaced on every successful upload.
            val fragment = playScoreFragment
            fragment.arguments = Bundle().apply {
                putString("logId", result.data.logId)
                putBoolean("isHome", false)
                putString("joinType", joinType)
            }
            // Skipped if the sheet is already added.
            if (!fragment.isAdded) fragment.showNow(supportFragmentManager, "togetherPianoScore")
        } else {
            // A failed upload closes the screen with no score sheet.
            showToast(R.string.request_failed)
            finish()
        }
    }

    /**
     * Stops the countdown and playback so that neither outlives the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownDisposable?.dispose()
        binding.sequencePlayerView.stopPlayback()
        // Cleared only if it still points here, so a newer screen's entry survives.
        if (instance == this) instance = null
    }

    inner class PracticeCallback : PlaybackListener {
        override fun onTimeUpdate(timestamp: Long) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onNoteStart(note: PlayNote) {}
        override fun onNoteEnd(note: PlayNote) {}
        override fun onPause2() {}
        override fun onResume2() {}
        override fun onReset() {}
        override fun onHint(hint: PracticeHint?) {}
        override fun onScoreUpdate(score: Int) {}
        override fun onProgress(progress: String?, status: Int) {
            // The log is kept on every progress call, whether or not a result is waiting.
            lastLog = progress
            val result = roundResult ?: return
            // Cleared before the upload is queued, so a later progress call cannot send the round
            // twice.
            roundResult = null
            runIfAlive { onPracticeResult(result) }
        }
        override fun onFinish() {}
        override fun onSectionChanged(targetSection: Int) {}
        override fun onHandsUpdate(targetHands: SparseArray<PlayHand>?, waitKeys: SparseArray<PlayHand>?, leftHandMode: Boolean) {}
        override fun onReplay() {}
        /**
         * A null result leaves any stored one in place.
         */
        override fun onResult(practiceResult: PracticeResult?, repeatCount: Int, state: UnitPlayedState?) {
            if (practiceResult != null) roundResult = practiceResult
        }
        override fun onCountdown(countdownSec: Int) {}
        override fun onLoading() {}
        override fun onNextLights(highlightKeys: SparseArray<PlayHand>?, leftMode: Boolean) {}
    }
}
