/*
 * Runs a tongue-drum practice session for one sheet. It requests the sheet's progress data through
 * the view model, decodes the returned base64 MIDI into a sequence, asks for record-audio
 * permission, and on grant builds a practice unit and a coordinator, then plays a three-second
 * countdown that starts playback. The practice unit forwards each detected note to the
 * coordinator, and the coordinator reports back through PlaybackEventHandler, which drives the
 * progress bar, left-hand sound, log upload and completion dialog. Both lateinit components are
 * checked with isInitialized before use, and wasPlaying tells pause/resume whether a session is
 * live.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.tone.SoundFontManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTongueDrumPlayerBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.GameModePlayProgress
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.widget.TongueDrumView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import app.log.PermissionHelper
import app.log.PreferenceStore
import app.dialog.PopAlertDialog
import app.util.mainHandler
import app.util.runIfAlive
import app.util.showToast
import log.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.practice.NoteIndexMap
import app.practice.SimplePracticeUnit
import app.practice.TongueDrumCoordinator
import kotlin.math.roundToInt

/**
 * 舌鼓琴播放器
 */
@Route(path = "/pop/TongueDrumPlayer", extras = RouterConfig.LIMIT)
class TongueDrumPlayerActivity : BaseVMActivity2_0<SheetViewModel, ActivityTongueDrumPlayerBinding>() {

    private val logTag: String = "TongueDrumPlayerActivity"

    /**
     * Bound to the route's "id" argument; it is sent as the request key and the upload key, and
     * parsed to an Int as the practice id.
     */
    @Autowired(name = "id")
    @JvmField
    var sheetId: String = ""

    @Autowired(name = "title")
    @JvmField
    var sheetTitle: String = ""

    // ========== 核心组件 ==========
    /** 播放协调器 */
    private lateinit var playbackCoordinator: TongueDrumCoordinator

    /** 练习单元 */
    private lateinit var practiceUnit: SimplePracticeUnit

    // ========== 数据 ==========
    private var playProgress: GameModePlayProgress? = null
    /**
     * Stays null until a successful result is parsed; setupPlayback builds nothing while it is
     * null.
     */
    private var midiSequence: MidiSequence? = null
    /**
     * Reassigned by initPracticeConfig each time setupPlayback runs, before the practice unit that
     * reads it is created.
     */
    private lateinit var practiceConfig: PracticeConfig

    // ========== 对话框 ==========
    private val resultDialog: PopAlertDialog by lazy { PopAlertDialog(this) }

    // ========== 状态 ==========
    private var wasPlaying = false  // 用于 Activity 生命周期管理

    // ========== 音符映射 ==========
    private val noteScheduler = NoteIndexMap()

    /**
     * 倒计时器
     */
    private var countDownTimer: CountDownTimer = object : CountDownTimer(3000, 100) {
        // With a 3000 ms span, the label shows the rounded seconds left: 2450 ms rounds to 2 and
        // 2950 ms to 3. Below 500 ms the value rounds to 0, so the label keeps "1" until onFinish.
        override fun onTick(millisUntilFinished: Long) {
            binding.tvCountDown.visibility = View.VISIBLE
            val second = (millisUntilFinished / 1000.0).roundToInt()
            if (second > 0) {
                binding.tvCountDown.text = second.toString()
            }
        }

        // This is the only place playback is started, so a session begins only after a full
        // countdown.
        override fun onFinish() {
            binding.tvCountDown.visibility = View.GONE
            binding.tvCountDown.text = ""
            startOrResumePlayback()
        }
    }

    override fun isBackgroundHidden() = true

    override fun getLayoutId(): Int = R.layout.activity_tongue_drum_player

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun createBinding(): ActivityTongueDrumPlayerBinding {
        return ActivityTongueDrumPlayerBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // 恢复投屏模式设置
        val screenOrientation = PreferenceStore.getInstance().get("tongue_drum_screen_mode", false)
        if (screenOrientation) {
            binding.screenIv.setImageResource(R.drawable.img_tou_ping_opend)
            binding.layoutParent.setBackgroundColor(Color.parseColor("#000000"))
            binding.tongueDrumView.setMode(TongueDrumView.DrawMode.PROJECTION)
        } else {
            binding.screenIv.setImageResource(R.drawable.img_tou_ping_closed)
            binding.layoutParent.background = ContextCompat.getDrawable(this, R.drawable.shape_player_gradient_bg)
            binding.tongueDrumView.setMode(TongueDrumView.DrawMode.DEFAULT)
        }

        binding.closeTv.setOnClickListener { onCloseClicked(it) }
        binding.autoPlayIv.setOnClickListener { onAutoPlayClicked(it) }
        binding.screenIv.setOnClickListener { onScreenModeClicked(it) }

        // The result does not come back here; it arrives through the observer registered in
        // setupData and is handled by onSheetResult.
        requestSheetData()
    }

    override fun setupListeners() {
        // Keeps the display awake during practice, and the immersive-sticky flags hide the status
        // and navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   //隐藏导航
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    // 停止播放，释放练习单元
    private fun releasePlayback() {
        // Each component is checked separately, so this can run before setup, as in onDestroy, or
        // before setupPlayback replaces an earlier pair.
        if (::playbackCoordinator.isInitialized) {
            playbackCoordinator.release()
        }
        if (::practiceUnit.isInitialized) {
            practiceUnit.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayback()
        countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Only the coordinator is checked, but setupPlayback assigns practiceUnit before the
        // coordinator, so the unit exists whenever this check passes.
        if (::playbackCoordinator.isInitialized && wasPlaying) {
            practiceUnit.pausePractice()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::playbackCoordinator.isInitialized && wasPlaying) {
            practiceUnit.updateProgress()
        }
    }

    override fun setupData() {
        // Every emission is handled, including each Error, which only shows a toast.
        viewModel.gameModePlayProgress.observe(this) {
            onSheetResult(it)
        }
    }

    // ================================================================================================
    // 数据请求
    // ================================================================================================

    /**
     * 请求谱子数据
     */
    private fun requestSheetData() {
        Logger.d("$logTag requestSheetData $sheetId $sheetTitle")
        // The 2 passed here is the same first argument sent with saveSheetContent.
        viewModel.gameModePlayProgress(2, sheetId)
    }

    /**
     * 谱子数据返回
     */
    private fun onSheetResult(result: Result<GameModePlayProgress>) {
        when (result) {
            is Result.Success -> {
                playProgress = result.data
                binding.closeTv.text = result.data.sheet?.title.orEmpty()
                // The raw data may be null, and a missing sheet or timebase falls back to 480; the
                // 4 and 3000L are passed through unchanged.
                midiSequence = SheetParser.parseFromBase64(
                    playProgress?.raw,
                    playProgress?.sheet?.timebase ?: 480,
                    4,
                    3000L
                )
                checkSoundPermission()
            }

            is Result.Error -> {
                showToast(result.exception.message)
            }
        }
    }

    private fun checkSoundPermission() {
        // Setup and the countdown run only on grant; a denial leaves the screen without a session.
        PermissionHelper.requestRecordAudio(this, resources.getString(R.string.sound_conect_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(granted: List<String>, isAllGranted: Boolean) {
                    setupPlayback()
                    // The countdown starts after setupPlayback, so the coordinator exists when
                    // onFinish calls startOrResumePlayback unless setupPlayback returned early on
                    // a null sequence.
                    countDownTimer.start()
                }

                override fun onDenied(denied: List<String>) {

                }

            })
    }

    // ================================================================================================
    // 初始化播放
    // ================================================================================================

    /**
     * 初始化播放
     */
    private fun setupPlayback() {
        // With no parsed sequence nothing is built or released, and the countdown's finish then
        // reports a failed start unless an earlier pair still exists.
        val sequence = midiSequence ?: return

        // 1. 初始化练习配置
        initPracticeConfig()

        // 2. 创建练习单元
        val practiceId = try {
            // A non-numeric id, such as "abc", throws, is logged, and becomes practice id 0.
            sheetId.toInt()
        } catch (e: Exception) {
            Logger.e("$logTag 无效的 sheetId: $sheetId")
            0
        }
        // Drops the previous unit and coordinator before replacing them, which matters when "play
        // again" runs this method a second time.
        releasePlayback()
        practiceUnit = SimplePracticeUnit(
            practiceId,
            sequence,
            practiceConfig
        ).apply {
            setGuidedMode(true)

            // 设置音符识别监听
            setListener(object : SimplePracticeUnit.NoteListener {
                // A recognised note is forwarded to the coordinator, which decides whether it
                // matches, misses or is wrong.
                override fun onNoteStart(midiNote: Int, timestampMs: Long) {
                    Logger.d("$logTag 音符匹配: noteId=$midiNote, duration=$timestampMs")
                    // 音符识别成功，通知协调器
                    playbackCoordinator.onNoteDetected(midiNote)
                }

                override fun onNoteEnd(midiNote: Int) {

                }
            })
        }

        // 3. 创建播放协调器
        playbackCoordinator = TongueDrumCoordinator(
            tongueDrumView = binding.tongueDrumView,
            noteMapper = noteScheduler,
            practiceUnit = practiceUnit
        ).apply {
            // 默认不自动播放
            autoPlay = false

            // The listener is attached before the sequence is loaded, so events raised by loading
            // or by later playback reach the handler.
            setPlaybackListener(PlaybackEventHandler())

            loadSequence(sequence)
        }
    }

    /**
     * 初始化练习配置
     */
    private fun initPracticeConfig() {
        // Speed 1.0 with no metronome or light hint; local playback and hit display are both set
        // to the right hand.
        practiceConfig = PracticeConfig().apply {
            speed = 1.0f
            metronome = false
            lightHint = false
            blockKeyboard = false
            localNotePlay = PlayHand.right
            showHitNote = PlayHand.right
            nonsenseFactor = 0.5f
        }
        Logger.d("$logTag 练习配置初始化完成")
    }

    // ================================================================================================
    // 播放控制
    // ================================================================================================

    /**
     * 开始或继续播放
     */
    private fun startOrResumePlayback() {
        // Without a coordinator, for example after a null sequence, the user sees a failure toast
        // instead of playback.
        if (::playbackCoordinator.isInitialized) {
            playbackCoordinator.startPlayback()
        } else {
            Logger.e("$logTag 播放协调器未初始化")
            showToast("初始化失败")
        }
    }

    /**
     * Callbacks touch binding only inside runIfAlive; calls into the practice unit and the log
     * upload run directly.
     */
    inner class PlaybackEventHandler : TongueDrumCoordinator.PlaybackListener {
        override fun onStarted() {
            Logger.d("$logTag 播放开始")
            runIfAlive {
                // Resets the progress bar, then starts the practice unit and sets wasPlaying so
                // pause and resume act on it.
                binding.notationPb.setProgress(0)
            }
            practiceUnit.startPractice()
            wasPlaying = true
        }

        override fun onPaused() {
            Logger.d("$logTag 播放暂停")
        }

        override fun onResumed() {
            Logger.d("$logTag 播放恢复")
        }

        override fun onProgressChanged(progress: TongueDrumCoordinator.PlaybackProgress) {
            Logger.d("$logTag 播放进度更新: ${progress.progress}")
            runIfAlive {
                binding.notationPb.setProgress(progress.percent)
            }
        }

        /**
         * Left-hand notes are sounded only in the view's auto-play mode; each noteOff is posted on
         * the main handler after the given duration, so a 500 ms note stops 500 ms after noteOn.
         */
        override fun onLeftNotePlaying(midiNote: Int, velocity: Int, durationMs: Long) {
            if (!binding.tongueDrumView.isAutoPlayMode()) {
                return
            }
            Logger.d("$logTag 左手音符播放: midiNote=$midiNote, velocity=$velocity, duration=$durationMs")
            SoundFontManager.noteOn(midiNote, velocity, PlayHand.left)
            mainHandler.postDelayed({
                SoundFontManager.noteOff(midiNote, PlayHand.left)
            }, durationMs)
        }

        override fun onNoteAnimationStart(event: TongueDrumCoordinator.AnimationEvent) {
            Logger.d("$logTag 触发动画: noteId=${event.noteId}, trigger=${event.triggerTime}ms, arrival=${event.arrivalTime}ms")
        }

        override fun onNoteWaiting(event: TongueDrumCoordinator.AnimationEvent) {
            Logger.d("$logTag 等待敲击: noteId=${event.noteId}")
            runIfAlive {
                this@TongueDrumPlayerActivity.onNoteHit(event.noteId)
            }
        }

        override fun onNoteCompleted(event: TongueDrumCoordinator.AnimationEvent) {
            Logger.d("$logTag 音符完成: noteId=${event.noteId}")
            runIfAlive {
                this@TongueDrumPlayerActivity.onNoteCompleted()
            }
        }

        /**
         * The practice unit is given the expected note, canceledNoteId, not the detected one.
         */
        override fun onWrongNote(noteId: Int, canceledNoteId: Int) {
            Logger.d("$logTag 识别错误: 期望=$canceledNoteId, 检测到=$noteId")
            practiceUnit.onWrongNote(canceledNoteId)
        }

        /**
         * Clears the flag first so pause/resume stop touching the unit, finishes the practice,
         * uploads its log, then shows the completion dialog.
         */
        override fun onFinished() {
            Logger.d("$logTag 播放完成")
            wasPlaying = false
            practiceUnit.finish()
            sendPracticeLog()
            runIfAlive {
                this@TongueDrumPlayerActivity.showCompletionDialogNow()
            }
        }

        /**
         * Clearing the flag stops onPause and onResume from acting on the practice unit after a
         * reset.
         */
        override fun onReset() {
            Logger.d("$logTag 播放停止")
            wasPlaying = false
        }
    }

    /**
     * 等待敲击音符时回调
     *
     * @param noteId 音符ID
     */
    private fun onNoteHit(noteId: Int) {
    }

    /**
     * 音符完成
     */
    private fun onNoteCompleted() {
    }

    /**
     * 重新开始练习
     */
    private fun restartPractice() {
        if (::playbackCoordinator.isInitialized) {
            practiceUnit.onAbort()
            playbackCoordinator.resetPlayback()
            sendPracticeLog()
        }
    }

    /**
     * 发送练习日志
     */
    private fun sendPracticeLog() {
        // The upload payload is the coordinator's practice name; when it is null nothing is sent.
        // Any exception is caught and logged so the finish sequence continues to the dialog.
        try {
            val practiceName = playbackCoordinator.getPracticeName()
            val json = practiceUnit.getDetails()
            if (practiceName == null) {
                Logger.w("$logTag 练习日志为空，无法上传")
                return
            }
            Logger.d("$logTag 练习日志已生成，准备上传")
            Logger.d("$logTag Base64 日志长度: ${practiceName.length}")
            if (practiceName.length > 100) {
                // Only the first 100 characters are logged for longer payloads, so a
                // 5000-character payload logs a 100-character preview plus "...".
                Logger.d("$logTag Base64 日志预览: ${practiceName.substring(0, 100)}...")
            } else {
                Logger.d("$logTag Base64 日志: $practiceName")
            }
            json?.let { Logger.d("$logTag JSON 日志对象: $it") }
            // Uploads with the same 2 used in requestSheetData, keyed by the sheet id.
            viewModel.saveSheetContent(2, sheetId, practiceName)
        } catch (e: Exception) {
            Logger.e("$logTag 准备上传日志时出错: ${e.message}")
            e.printStackTrace()
        }
    }

    // ================================================================================================
    // 点击事件
    // ================================================================================================

    /**
     * 点击关闭按钮
     */
    private fun onCloseClicked(v: View) {
        finish()
    }

    /**
     * 点击自动播放按钮
     */
    private fun onAutoPlayClicked(v: View) {
        // Before setup the click has no effect; afterwards it flips auto play and swaps the icon
        // to match.
        if (::playbackCoordinator.isInitialized) {
            if (playbackCoordinator.autoPlay) {
                playbackCoordinator.autoPlay = false
                binding.autoPlayIv.setImageResource(R.drawable.img_auto_play_closed)
            } else {
                playbackCoordinator.autoPlay = true
                binding.autoPlayIv.setImageResource(R.drawable.img_auto_play_opened)
            }
        }
    }

    /**
     * 点击投屏模式按钮
     */
    private fun onScreenModeClicked(v: View) {
        // Reads the current stored mode, applies the opposite look and stores the new value, so
        // the choice survives into the next setupViews.
        val isPort = PreferenceStore.getInstance().get("tongue_drum_screen_mode", false)
        if (isPort) {
            binding.screenIv.setImageResource(R.drawable.img_tou_ping_closed)
            binding.layoutParent.background = ContextCompat.getDrawable(this, R.drawable.shape_player_gradient_bg)
            binding.tongueDrumView.setMode(TongueDrumView.DrawMode.DEFAULT)
            PreferenceStore.getInstance().put("tongue_drum_screen_mode", false)
        } else {
            binding.screenIv.setImageResource(R.drawable.img_tou_ping_opend)
            binding.layoutParent.setBackgroundColor(Color.parseColor("#000000"))
            binding.tongueDrumView.setMode(TongueDrumView.DrawMode.PROJECTION)
            PreferenceStore.getInstance().put("tongue_drum_screen_mode", true)
        }
    }

    /**
     * 显示完成对话框
     */
    private fun showCompletionDialog() {
        // The dialog is shown first and then configured; listeners are set again on every
        // completion.
        resultDialog.show()
        resultDialog.setIconResource(-1)
        resultDialog.setMessage(getString(R.string.congratulations_completing_playing))
        resultDialog.setOkText(getString(R.string.play_again))
        resultDialog.setCancelText(getString(R.string.quit))
        // 确定按钮 - 重新开始
        resultDialog.setOnOkClickListener {
            // Play again resets the icon and progress bar, then repeats the permission path, which
            // rebuilds the unit and coordinator with auto play off and restarts the countdown.
            binding.autoPlayIv.setImageResource(R.drawable.img_auto_play_closed)
            binding.notationPb.progress = 0
            checkSoundPermission()
        }
        // 取消按钮 - 退出
        resultDialog.setOnCancelClickListener {
            finish()
        }
    }

    /**
     * 立即显示完成对话框
     */
    private fun showCompletionDialogNow() {
        // Called from onFinished inside runIfAlive, so the dialog is not shown once the activity
        // is gone.
        showCompletionDialog()
    }
}
