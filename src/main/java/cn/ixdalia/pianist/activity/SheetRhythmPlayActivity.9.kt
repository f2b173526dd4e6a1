package cn.ixdalia.pianist.activity

import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import audio.AudioRecorder
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import el.b_2
import gl.o_2
import hl.e_2
import java.util.concurrent.TimeUnit
import app.log.PreferenceStore
import render.PlaybackListener
import app.tone.SoundFontManager
import util.runIfAlive
import util.runTask
import util.showToastById
import util.subscribeSafely

@Route(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {
    /**
     * Each routed field keeps -1 when the route carries no such extra.
     */
    @Autowired(name = "sheetId")
    @JvmField
    var sheetId: Int = -1

    @Autowired(name = "playId")
    @JvmField
    var playId: Int = -1
    @Autowired(name = "type")
    @JvmField
    var type: Int = -1
    @Autowired(name = "createType")
    @JvmField
    var createType: Int = -1

    private var countdownDisposable: e_2? = null

    /**
     * 节奏游戏是否已经准备好
     */
    private var isGameReady = false

    var isSwapping = false

    /** 错误计数 */
    private var errorCount = 0
    var progressBean2: RhythmPlayProgressBean? = null
    private var toneInfo: RhythmToneInfo? = null

    /**
     * Disposing the previous subscription first keeps two countdowns from both updating the text
     * and both running onFinished.
     */
    private fun startCountdown(onFinished: () -> Unit) {
        countdownDisposable?.dispose()
        countdownDisposable = o_2.L3(0, 1, TimeUnit.SECONDS)
            .l7(5) // 发射 5 次数字 (0, 1, 2, 3, 4)
            .j4 { 4 - it } // 将数字倒转为 4, 3, 2, 1, 0
            .S6(b_2.e())
            .subscribeSafely(onComplete = {
                runIfAlive(HideCountdownAction(onFinished, this))
            }, onNext = {
                runIfAlive(CountdownTextUpdater(this, it))
            })
    }

    /** 节奏灯间隔*/
    private val lightSpace = 2

    var blinkAnimation: Animation? = null

    /**
     * Observers are bound to this activity's lifecycle, so updates are delivered only while it is
     * active and stop on destroy.
     */
    override fun setupData() {
        viewModel.lyricsData.observe(this) { onLyricsLoaded(this, it) }
        viewModel.rhythmPlayProgressV.observe(this) { onProgressBeanLoaded(this, it) }
        viewModel.rhythmUpload.observe(this) { onUploadResult(this, it) }
        viewModel.rhythmPlayUpload.observe(this) { onUploadResult2(this, it) }
    }

    inner class PlayCallback : PlaybackListener {
        override fun onTimeUpdate(time: Long) {
            binding.rhythmPb?.updateTime(time)
        }
        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onCountdown(count: Int) {
            runIfAlive(BeatHighlighter(this@SheetRhythmPlayActivity, count))
        }

        override fun onScoreUpdate(score: Int) {
        }

        override fun onPause2() {
        }

        override fun onResume2() {
        }

        override fun onNoteStart(playNote: PlayNote) {
            invokeNoteHandler(this@SheetRhythmPlayActivity, playNote, R.drawable.icon_rhythm_grade_miss, true)
        }

        override fun onNoteEnd(playNote: PlayNote) {
            // Score bands: below 60 gets no grade icon, 60..89 hit, 90..94 great, 95..97 amazing,
            // above 97 excellent.
            val score = playNote.score
            // A note with a start time (start > -1) but a score below 60 gets hand feedback
            // instead of a grade icon.
            if (score < 60 && playNote.start > -1){
                showHandFeedback(this@SheetRhythmPlayActivity, playNote.note == 55, playNote.hand)
            }

            // 显示 对应 图标
            if (score in 60..89) {
                showGradeFeedback(this@SheetRhythmPlayActivity, playNote, R.drawable.icon_rhythm_grade_hit)
            } else if (score in 90..94) {
                showGradeFeedback(this@SheetRhythmPlayActivity, playNote, R.drawable.icon_rhythm_grade_great)
            }else if (score in 95..97) {
                showGradeFeedback(this@SheetRhythmPlayActivity, playNote, R.drawable.icon_rhythm_grade_amazing)
            }else if (score > 97) {
                showGradeFeedback(this@SheetRhythmPlayActivity, playNote, R.drawable.icon_rhythm_grade_excellent)
            } else if (playNote.start == -1L){
                if (playNote.note == 52) {
                    binding.rhythmHighWb.trigger()
                    binding.rhythmHighSecondWb.trigger()
                } else {
                    binding.rhythmLowWb.trigger()
                }
                showHandScore(this@SheetRhythmPlayActivity, -1, playNote.note == 55, playNote.hand)
            }
            // Strictly greater than 60, so a score of exactly 60 shows the hit icon but does not
            // vibrate.
            if (playNote.score > 60){
                val vibrator = getVibrator(this@SheetRhythmPlayActivity)
                // Duration is in milliseconds.
                vibrator.vibrate(100)
            }
        }

        override fun onHint(hint: PracticeHint?) {
        }

        override fun onProgress(logId: String?, column: Int) {
            setCurrentLogId(this@SheetRhythmPlayActivity, logId)
            setSelectedIndex(this@SheetRhythmPlayActivity, column)
        }
        override fun onFinish() {
        }

        override fun onSectionChanged(section: Int) {
        }

        override fun onHandsUpdate(
            emitsPointer: SparseArray<PlayHand>?,
            actionsPointer: SparseArray<PlayHand>?,
            isAuto: Boolean
        ) {

        }

        override fun onLoading() {
            // Synths are reset before play state, so no note keeps sounding across the reload.
            SoundFontManager.resetSynths()
            resetPlayState(this@SheetRhythmPlayActivity, false, false)
            binding.rhythmPb?.let {
                it.updateTime(it.endTime)
            }
            // Unlike onReplay, loading also pauses the AudioRecorder while a game is active.
            if (isGameActive(this@SheetRhythmPlayActivity)) {
                setReady(this@SheetRhythmPlayActivity, false)
                AudioRecorder.pause()
            }
        }

        override fun onReplay() {
            SoundFontManager.resetSynths()
            resetPlayState(this@SheetRhythmPlayActivity, false)
            binding.rhythmPb?.let {
                it.updateTime(it.endTime)
            }
            if (isGameActive(this@SheetRhythmPlayActivity)) {
                setReady(this@SheetRhythmPlayActivity, false)
            }
            if (isPlaying(this@SheetRhythmPlayActivity)){
                setPlaying(this@SheetRhythmPlayActivity, false)
            }
        }

        override fun onNextLights(newData: SparseArray<PlayHand?>?, isFake: Boolean) {
        }

        override fun onEnd() {
        }

        override fun onResult(result: PracticeResult?, playCount: Int, selectedMode: UnitPlayedState?) {
            // A null result skips both the progress reload and applying the result.
            if (result != null) {
                // createType 3 always reloads with type 3, and createType 0 uses the routed type.
                // Any other createType applies the result without reloading progress.
                if (createType == 3){
                    viewModel.loadRhythmProgress(playId.toString(), 3, getSheetCode(this@SheetRhythmPlayActivity))
                }else if (createType == 0){
                    viewModel.loadRhythmProgress(playId.toString(), type, getSheetCode(this@SheetRhythmPlayActivity))
                }
                applyPracticeResult(this@SheetRhythmPlayActivity, result)
            }
        }
    }

    /**
     * Bounded FIFO pool: acquire reuses the oldest released object or builds a new one, and
     * release drops objects once maxSize are held, so at most maxSize are retained. A maxSize of 0
     * never retains anything, and a negative one makes the ArrayDeque constructor throw.
     */
    class ObjectPool<T>(private val maxSize: Int, private val factory: () -> T) {
        private val pool = ArrayDeque<T>(maxSize)

        @Synchronized
        fun acquire(): T = if (pool.isEmpty()) factory() else pool.removeFirst()

        @Synchronized
        fun release(obj: T) {
            if (pool.size < maxSize) pool.addLast(obj)
        }

        @Synchronized
        fun clear() {
            pool.clear()
        }
    }

    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onDeviceOpen(device: PPDevice?) {
            // The drum path sends the background tone and sustain to the device. It unchecks the
            // real-drum switch while hiding it, so the hidden switch does not stay on.
            if (DeviceManager.isDrumDevice()) {
                PPDeviceHolder.device().sendPopPianoBgTone(getToneType(this@SheetRhythmPlayActivity))
                PPDeviceHolder.device().sendPopPianoSustain(6.toByte())
                binding.llRhythmBgTone.visibility = View.VISIBLE
                PreferenceStore.getInstance().put("already_Connected", true)
                binding.ivConnectDrum.setImageResource(R.drawable.drum_connected_icon)
                binding.playRealTitleTv.setTextColor(resources.getColor(R.color.color_black_zero_based_grey_text))
                binding.realDrumSwitch.visibility = View.GONE
                binding.realDrumDisabled.visibility = View.VISIBLE
                binding.realDrumSwitch.isChecked = false
                binding.realDrumDisabled.isEnabled = false
                binding.toneTv.visibility = View.GONE
            } else {
                binding.llRhythmBgTone.visibility = View.GONE
                binding.toneTv.visibility = View.VISIBLE
                // Either a MIDI or a sound connection counts as connected for the stored flag.
                if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()){
                    PreferenceStore.getInstance().put("already_Connected", true)
                    binding.ivConnectDrum.setImageResource(R.drawable.icon_piano_state_pop_white)
                    binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
                    binding.realDrumSwitch.visibility = View.VISIBLE
                    binding.realDrumDisabled.visibility = View.GONE
                    binding.realDrumDisabled.isEnabled = false
                }else{
                    PreferenceStore.getInstance().put("already_Connected", false)
                    binding.ivConnectDrum.setImageResource(R.drawable.drum_unconnected_icon)
                    binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
                    binding.realDrumSwitch.visibility = View.VISIBLE
                    binding.realDrumDisabled.visibility = View.GONE
                    binding.realDrumDisabled.isEnabled = false
                }
            }
        }

        /**
         * Every close resets the UI and stored flag to unconnected, whether or not it was forced.
         */
        override fun onDeviceClosed(device: PPDevice?, isForceQuit: Boolean, reason: String) {
            binding.llRhythmBgTone.visibility = View.GONE
            PreferenceStore.getInstance().put("already_Connected", false)
            binding.ivConnectDrum.setImageResource(R.drawable.drum_unconnected_icon)
            binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
            binding.realDrumSwitch.visibility = View.VISIBLE
            binding.realDrumDisabled.visibility = View.GONE
            binding.toneTv.visibility = View.VISIBLE
            runTask(RhythmToneLoader(this@SheetRhythmPlayActivity))
            // Uses the toneInfo held at this moment. When it is null, no sound font is loaded.
            toneInfo?.let {
                // The stored filename has no extension, so ".sf2" is appended here.
                SoundFontManager.loadSoundFont(it.filename + ".sf2",
                    PlayHand.left)
            }

        }

        override fun onConnecting() {
            showToastById(this@SheetRhythmPlayActivity, R.string.connecting)
        }
    }
}
