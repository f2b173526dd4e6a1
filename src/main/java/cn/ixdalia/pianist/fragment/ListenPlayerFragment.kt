/*
 * Runs a listening quiz: it loads a course unit through the view model, then for each question
 * plays an optional benchmark sequence and the question's notes on an on-screen keyboard, and lets
 * the user answer by pressing keys. Playback is a chain of delayed runnables on one Handler, and
 * each step checks that the fragment still has a view before it schedules the next. The current
 * question, remaining chances, replays left and wrong answers are counters shared by all steps and
 * saved across recreation. A wrong answer either restarts the round or, once chances run out,
 * replays the question's notes and moves on. After the last question a score is sent and the
 * result fragment is shown.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.dialog.ListenConfirmDialog
import org.greenrobot.eventbus.EventBus
import log.Logger
import app.util.dpToPx
import app.util.runSafely
import app.util.showToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentListenPlayerBinding
import cn.ixdalia.pianist.event.ListenCourseEvent
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.BenchmarkNote
import cn.ixdalia.pianist.pojo.KeyboardBlock
import cn.ixdalia.pianist.pojo.ListenResultBean
import cn.ixdalia.pianist.pojo.ListenUnitBean
import cn.ixdalia.pianist.pojo.ListenUnitKeyboard
import cn.ixdalia.pianist.pojo.PlayNote
import cn.ixdalia.pianist.pojo.Question
import cn.ixdalia.pianist.pojo.Result
import java.util.Locale

/**
 * 听力课程答题页 Fragment
 */
class ListenPlayerFragment : BaseVMFragment2_0<GameViewModel, FragmentListenPlayerBinding>() {

    /**
     * The id is stored in the arguments so it survives recreation; onCreate reads it back under
     * the same key.
     */
    companion object {
        const val ARG_LISTEN_COURSE_ID = "listenCourseId"
        fun newInstance(listenCourseId: String): ListenPlayerFragment {
            return ListenPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LISTEN_COURSE_ID, listenCourseId)
                }
            }
        }
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel<GameViewModel>()
    }

    /**
     * Null only when the fragment was created without arguments; when the key is absent it is an
     * empty string, which initData(false) treats as an error.
     */
    var courseId: String? = null
        private set
    private lateinit var listenUnit: ListenUnitBean
    /**
     * Index into listenUnit.questions. scheduleNextQuestion increments it past the last question
     * before finishing, so reads go through currentQuestion, which clamps it.
     */
    private var currentQuestionIndex = 0
    private var benchmarkNotes: List<BenchmarkNote>? = null
    /**
     * Wrong answers still allowed on the current question. It is set from listenUnit.chances when
     * a unit is bound and again for each next question, and it is never left below 0.
     */
    private var chanceCount = 0
    private var hasInitialized = false
    /**
     * Replays left for the current question through listenTv, reset to 3 for each new question. A
     * retry after a wrong answer does not consume one.
     */
    private var listenCount = 3
    /**
     * Total wrong answers across the whole unit; only calculateScore reads it.
     */
    private var answerWrongCount = 0
    /**
     * Selects the hint text in refreshHintLabel: 1 while the benchmark plays, 0 while question
     * notes play, 2 during the replay after chances run out, -1 once the keyboard is open for
     * answering.
     */
    private var listenState = 0
    private lateinit var animation: Animation
    private lateinit var animationBig: Animation
    /**
     * All playback steps and delays are posted here, so removeCallbacksAndMessages(null) in
     * resetState and scheduleBenchmarkPlay cancels them together.
     */
    private val handler = Handler()
    private var isStopped = false
    /**
     * Set by a wrong answer so that the next key release disables the keyboard; it is cleared at
     * that point.
     */
    private var isAnswered = false

    /**
     * Created on first use and needs an attached activity; the back-key handler and the close
     * button share it.
     */
    private val loadingDialog by lazy {
        ListenConfirmDialog(requireActivity())
    }

    /**
     * Past the end it returns the last question instead of throwing: with 5 questions and index 5,
     * questions[4] is used. This lets callbacks and calculateScore run after the final increment.
     * An empty questions list still throws here.
     */
    private val currentQuestion: Question
        get() = if (currentQuestionIndex >= listenUnit.questions.size) {
            listenUnit.questions[listenUnit.questions.size - 1]
        } else {
            listenUnit.questions[currentQuestionIndex]
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentListenPlayerBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug("ListenPlayerFragment onCreate")
        courseId = arguments?.getString(ARG_LISTEN_COURSE_ID, "")
        
        // 从 savedInstanceState 恢复状态
        savedInstanceState?.let {
            // Restores the counters written in onSaveInstanceState under the same keys. listenUnit
            // itself is not saved and is set again when data arrives, and the chanceCount restored
            // here is overwritten by bindListenUnit.
            hasInitialized = it.getBoolean("hasInitialized", false)
            currentQuestionIndex = it.getInt("currentQuestion", 0)
            chanceCount = it.getInt("chanceCount", 0)
            listenCount = it.getInt("listenCount", 3)
            answerWrongCount = it.getInt("answerWrongCount", 0)
            listenState = it.getInt("showListenTitle", 0)
            
            Logger.debug("从savedInstanceState恢复状态: hasInitialized=$hasInitialized, currentQuestion=$currentQuestionIndex")
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug("ListenPlayerFragment onDestroyView")
        // Clears the counters and every pending handler runnable so no playback step touches the
        // destroyed view. hasInitialized becomes false, so the next view is set up again.
        resetState()
        benchmarkNotes = null
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("ListenPlayerFragment onResume")
        // 拦截返回键，弹出确认退出对话框
        view?.apply {
            // The root view must be focused to receive key events, so focus is requested on every
            // resume. Returning true consumes the back key, and the dialog decides whether the
            // activity finishes.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 处理返回键 - 使用显示对话框的方式确认退出
                    runSafely {
                        loadingDialog.show()
                        loadingDialog.setOnGiveUpCallback {
                            requireActivity().finish()
                        }
                    }
                    return@setOnKeyListener true // 表示事件被处理
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match those read in onCreate; listenState is stored under showListenTitle.
        outState.putBoolean("hasInitialized", hasInitialized)
        outState.putInt("currentQuestion", currentQuestionIndex)
        outState.putInt("chanceCount", chanceCount)
        outState.putInt("listenCount", listenCount)
        outState.putInt("answerWrongCount", answerWrongCount)
        outState.putInt("showListenTitle", listenState)
        Logger.debug("保存状态到savedInstanceState: hasInitialized=$hasInitialized, currentQuestion=$currentQuestionIndex")
    }

    override fun initViews() {
        // 使用ViewModel初始化数据
        initData(false)
    }

    override fun initData() {
        Logger.debug("ListenPlayerFragment initView, 课程ID: $courseId")

        // Runs before the hasInitialized check, so click listeners are attached to every new
        // binding even when the rest of the setup is skipped.
        bindListeners()
        
        // 检查是否已经初始化过UI，避免重复初始化
        if (hasInitialized) {
            Logger.debug("UI已初始化，跳过重复初始化")
            // When hasInitialized was restored as true, the loading view and animations are not
            // set up here; playBenchmarkAnimation loads the animations later through
            // ensureAnimations.
            return
        }
        
        // 初始状态显示加载中
        binding.emptyView.visibility = View.VISIBLE  // 初始显示加载中
        binding.listenRl.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setSceneModel(258)
        
        // 初始化动画
        animation = AnimationUtils.loadAnimation(context, R.anim.listen_play_small)
        animationBig = AnimationUtils.loadAnimation(context, R.anim.listen_play_big)
        
        hasInitialized = true
        
        Logger.debug("UI初始化完成")
    }

    private fun bindListeners() {
        // 关闭按钮
        binding.closeTv.setOnClickListener {
            loadingDialog.show()
            loadingDialog.setOnGiveUpCallback {
                requireActivity().finish()
            }
        }
        
        // 错误重试监听
        binding.emptyView.setOnErrorReloadClick {
            // A retry calls initData(true), which bypasses both the cached unit and the in-flight
            // check.
            Logger.debug("用户点击重试，强制重新加载")
            // 切换回加载状态
            binding.emptyView.visibility = View.VISIBLE
            binding.listenRl.visibility = View.GONE
            binding.emptyView.showLoading()
            // 强制重新加载数据
            initData(true)
        }

        binding.listenTv.setOnClickListener {
            // Each manual replay costs one from listenCount. At 0 the click does nothing, and
            // playQuestionNotes keeps the button hidden.
            if (listenCount > 0) {
                listenCount--
                restartListenRound()
            }
        }
    }

    /**
     * Called each time a unit is bound. refreshKeyboard(true) schedules the benchmark and question
     * playback 2000 ms later, so the play notes and chance display are ready before any sound
     * starts.
     */
    private fun setupListenUi() {
        // 初始化键盘
        refreshKeyboard(true)

        // 初始化播放音符
        bindPlayNotes()

        // 设置错误机会数
        binding.listenRt.setChanceCount(chanceCount)
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        // 数据加载成功
        viewModel.listenUnitLiveData.observe(this) { result ->
            Logger.debug("收到listenStudyData响应")
            when (result) {
                is Result.Success -> {
                    Logger.debug("数据加载成功，更新UI")
                    // Both the first load and a forced reload arrive here. bindListenUnit keeps
                    // the current question index, so a recreated fragment resumes on its restored
                    // question.
                    bindListenUnit(result.data)
                }
                is Result.Error -> {
                    Logger.error("数据加载失败: ${result.exception.message}")
                    binding.emptyView.visibility = View.VISIBLE
                    binding.listenRl.visibility = View.GONE
                    // On failure the error view is shown; its reload click goes through
                    // initData(true).
                    binding.emptyView.showError()
                    requireContext().showToast(result.exception.message)
                }
            }
        }
        
        // 完成听力课程
        viewModel.finishListenLiveData.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // Reached after scheduleNextQuestion calls finishListenUnit following the last
                    // question.
                    showResultFragment(result.data)
                }
                is Result.Error -> {
                    requireContext().showToast("成绩计算失败，请检查网络。")
                }
            }
        }
    }
    
    /**
     * 重置Fragment状态
     */
    private fun resetState() {
        Logger.debug("重置Fragment状态")
        hasInitialized = false
        currentQuestionIndex = 0
        chanceCount = 0
        listenCount = 3
        answerWrongCount = 0
        isStopped = false
        listenState = 0
        isAnswered = false
        // Passing null removes every posted runnable, including pending note steps and
        // next-question callbacks.
        handler.removeCallbacksAndMessages(null)
        
        if (::animation.isInitialized) {
            cancelAnimations()
        }
    }

    private fun playBenchmark(callback: () -> Unit) {
        // When the view is gone the callback is dropped, so the question notes for this round
        // never play.
        if (!isAdded || isDetached || view == null) {
            Logger.warn("Fragment状态异常，跳过benchmark播放")
            return
        }
        
        // With benchmarkPlay false, the question notes start at once, without the hint change or
        // the animation.
        if (listenUnit.benchmarkPlay) {
            // 显示听力提示
            listenState = 1
            refreshHintLabel()
            // 播放动画
            playBenchmarkAnimation()
            // 播放基准音符
            playBenchmarkNotes(benchmarkNotes, 0, callback)
        } else {
            callback()
        }
    }

    /**
     * Used by the listen button and by a wrong answer with chances left. It locks the keyboard and
     * hides the button for the whole playback; finishRound reopens the keyboard when the notes
     * end.
     */
    private fun restartListenRound() {
        // 隐藏听X次
        binding.listenTv.visibility = View.GONE
        // 禁止点击电钢琴
        binding.listenKv.setKeyboardEnabled(false)
        // 设置播放钢琴谱的音符
        bindPlayNotes()
        // 基准音符播放 & 播放听力音符
        playBenchmark {
            // currentQuestion is read when the benchmark finishes, not when the round starts.
            playQuestionNotes(currentQuestion)
        }
    }

    private fun playQuestionNotes(question: Question) {
        runSafely {
            // hint must parse as an integer, since toInt throws NumberFormatException otherwise.
            // The answer callbacks are set again on every round and replace the earlier ones.
            binding.questionBv.setHit(question.hint.toInt())
            binding.questionBv.setOnAnswerError {
                handleAnswer(it)
            }
            binding.questionBv.setOnAnswerComplete {
                submitAnswer(it)
            }
            // 显示听力标题
            listenState = 0
            refreshHintLabel()
        }
        
        // 开始播放音符序列
        playNoteSequence(question.playNotes, 0, false) {
            // 播放完毕，显示听X次按钮
            if (listenCount > 0) {
                binding.listenTv.visibility = View.VISIBLE
            } else {
                binding.listenTv.visibility = View.GONE
            }
            // The text shows the replays left; the button is visible only while at least one
            // remains.
            binding.listenTv.text = "$listenCount"
            // Runs after the last note stops. It switches the label to the answer prompt and
            // enables the keyboard.
            finishRound()
        }
    }

    // 递归播放音符序列
    private fun playNoteSequence(
        notes: List<PlayNote>,
        index: Int,
        isPlayBg: Boolean,
        callback: () -> Unit
    ) {
        // Each step checks the fragment state first. Returning here drops the callback, so the
        // chain ends silently.
        if (isStopped || !isAdded || isDetached || view == null) return
        
        // Base case: after the last note, or at once for an empty list, the callback runs
        // synchronously.
        if (index >= notes.size) {
            callback()
            return
        }

        val currentNote = notes[index]
        // Each note starts on the keyboard and is stopped after its duration in milliseconds
        // before the next index plays, so notes never overlap. Example: durations 500 and 250
        // bring the callback at about 750 ms.
        binding.listenKv.playNote(currentNote.note, currentNote.velocity, false)
        // replayQuestion passes true and normal rounds pass false; the two modes call different
        // highlight methods on questionBv.
        if (isPlayBg) {
            binding.questionBv.playQuestionHint(currentNote.note)
        } else {
            binding.questionBv.playNoteHint(currentNote.note)
        }

        handler.postDelayed({
            if (isAdded && !isDetached && view != null) {
                binding.listenKv.stopNote(currentNote.note, false)
                playNoteSequence(notes, index + 1, isPlayBg, callback)
            }
        }, currentNote.duration)
    }

    private fun playBenchmarkNotes(
        benchmarkNotes: List<BenchmarkNote>?,
        i: Int,
        it: () -> Unit
    ) {
        if (isStopped || !isAdded || isDetached || view == null) return
        // A null list ends the chain without running the callback, so no question notes follow.
        if (benchmarkNotes == null) return
        // After the last benchmark note there is a 1000 ms pause before the callback starts the
        // question notes.
        if (i >= benchmarkNotes.size) {
            handler.postDelayed({
                if (isAdded && !isDetached && view != null) {
                    it()
                }
            }, 1000)
            return
        }
        val keyNote = benchmarkNotes[i]
        binding.listenKv.playNote(keyNote.note, keyNote.velocity)
        handler.postDelayed({
            if (isAdded && !isDetached && view != null) {
                binding.listenKv.stopNote(keyNote.note)
                playBenchmarkNotes(benchmarkNotes, i + 1, it)
            }
        }, keyNote.duration)
    }

    /**
     * Ends the playback phase of a round. Answers become possible only after this runs, because
     * setupKeyboardListeners and restartListenRound leave the keyboard disabled.
     */
    private fun finishRound() {
        // 允许键盘点击
        binding.listenKv.setKeyboardEnabled(true)
        // 显示听力提示
        listenState = -1
        refreshHintLabel()
        // 停止动画
        cancelAnimations()
        // 停止播放音符
        binding.questionBv.stopBlinking()
    }
    
    /**
     * 取消所有动画
     */
    private fun cancelAnimations() {
        if (::animation.isInitialized) {
            animation.cancel()
        }
        if (::animationBig.isInitialized) {
            animationBig.cancel()
        }
    }

    /**
     * With isPlayBg true, the benchmark and question playback are scheduled 2000 ms ahead. With
     * false, only the listeners and blocks are rebuilt, and the caller must start playback itself.
     */
    private fun refreshKeyboard(isPlayBg: Boolean = true) {
        // 获取当前题目
        val question = currentQuestion
        val listenUnitKeyboard = question.keyboard
        val keyboardBlocks = question.keyboardBlocks
        val keyboardHeight = listenUnitKeyboard.keyboardHeight
        // 添加键盘监听
        setupKeyboardListeners(listenUnitKeyboard)
        // 添加键盘挡板
        buildKeyboardBlocks(keyboardBlocks, keyboardHeight)
        // 播放基准音符
        if (isPlayBg) {
            scheduleBenchmarkPlay()
        }
    }

    /**
     * Called from questionBv's error callback. It reports the answer with status 0, counts it
     * toward the score and uses up one chance.
     */
    private fun handleAnswer(answer: String) {
        // 发送答错
        viewModel.answerListenQuestion(currentQuestion.id, 0, answer)
        // 标记已回答
        isAnswered = true
        // 答错处理
        binding.listenRt.consumeChance()
        // 更新错误数
        answerWrongCount++
        chanceCount--
        if (chanceCount <= 0) {
            // Clamps at 0 so a further wrong answer cannot push the count negative.
            chanceCount = 0
        }
        
        // Example with 3 chances: the first two wrong answers restart the round after 1000 ms. The
        // third sets chanceCount to 0 and replays the question after 1500 ms; the question is then
        // scored as 2 and the unit moves on.
        if (chanceCount <= 0) {
            // 机会用完，延迟后重新播放题目
            handler.postDelayed({
                if (isAdded && !isDetached && view != null) {
                    replayQuestion()
                }
            }, 1500)
        } else {
            handler.postDelayed({
                if (isAdded && !isDetached && view != null) {
                    restartListenRound()
                }
            }, 1000)
        }
    }

    /**
     * Called from questionBv's complete callback. It reports status 1 and marks the question
     * correct on the progress bar.
     */
    private fun submitAnswer(answer: String) {
        viewModel.answerListenQuestion(
            currentQuestion.id,
            1,
            answer
        )
        // 显示本题结果
        showRoundResult(1)
    }

    /**
     * Plays the question notes once more after chances run out, in the mode that calls
     * playQuestionHint, then records result 2 and advances.
     */
    private fun replayQuestion() {
        if (isStopped || !isAdded || isDetached || view == null) return
        
        // 显示重新收听提示
        listenState = 2
        refreshHintLabel()
        // 重新播放题目音符
        playNoteSequence(
            currentQuestion.playNotes,
            0,
            true
        ) {
            showRoundResult(2)
        }
    }

    /**
     * Advances the index before checking bounds, so after the last question currentQuestionIndex
     * equals questions.size and currentQuestion returns the last one. With questions left, the
     * callback runs after delayMs if the view still exists; otherwise the score is sent and no
     * callback runs.
     */
    private fun scheduleNextQuestion(delayMs: Long, callback: () -> Unit) {
        // 索引+1，进入下一题
        currentQuestionIndex++
        // 重置听力次数
        listenCount = 3
        binding.listenTv.text = "$listenCount"

        // 查看索引是否超出范围
        if (currentQuestionIndex < listenUnit.questions.size) {
            handler.postDelayed({
                // 检查Fragment状态，避免在Fragment销毁后执行
                if (isAdded && !isDetached && view != null) {
                    callback()
                }
            }, delayMs)
        } else {
            // 发送完成
            runSafely {
                // The score is computed from answerWrongCount here and again in
                // showResultFragment, from the same counters.
                viewModel.finishListenUnit(courseId, calculateScore())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRoundResult(result: Int) {
        // 更新进度条的状态
        binding.listenPb.updateQuestion(currentQuestionIndex, result)

        // Result 1 means answered correctly and 2 means chances ran out. The progress update uses
        // the index before scheduleNextQuestion increments it.
        scheduleNextQuestion(
            // 答对延迟1秒，否则延迟2秒
            delayMs = if (result == 1) 1000 else 2000,
            callback = {
                // 刷新键盘
                if (result == 1) {
                    // 答对不播放基准音
                    refreshKeyboard(false)
                    // 播放钢琴谱的音符
                    playQuestionNotes(currentQuestion)
                } else {
                    // After a failed question, the next one starts with the benchmark through
                    // scheduleBenchmarkPlay, 2000 ms after this callback. A correct answer skips
                    // the benchmark and plays the notes at once.
                    refreshKeyboard(true)
                }
                // 还原错误机会数
                chanceCount = listenUnit.chances
                binding.listenRt.setChanceCount(chanceCount)
                // 刷新键盘演示
                bindPlayNotes()
                // ... 刷新页面上的进度和次数
                binding.questionNumTv.text = "${currentQuestionIndex + 1}"
                binding.questionTotalTv.text = "/${listenUnit.questions.size}"
            }
        )
    }

    /**
     * Called for every question and replaces the listeners. The keyboard width is the question's
     * fullWidth converted from dp.
     */
    private fun setupKeyboardListeners(listenUnitKeyboard: ListenUnitKeyboard) {
        // 添加键盘监听
        binding.listenKv.setKeyboardData(listenUnitKeyboard)
        binding.listenKv.layoutParams = binding.listenKv.layoutParams.apply { width = listenUnitKeyboard.fullWidth.dpToPx().toInt() }
        binding.listenKv.setOnPlayNoteListener {
            // Each pressed key is also sent to the external device with velocity 120, then passed
            // to questionBv.promptAnswer. The note number is narrowed to Byte.
            PPDeviceHolder.playNoteOn(it.note.toByte(), 120.toByte(), 0.toByte())
            // 更新题目演示
            binding.questionBv.promptAnswer(it.note)
        }
        binding.listenKv.setOnStopNoteListener {
            PPDeviceHolder.playNoteOff(it.note.toByte(), 0.toByte())
            // After a wrong answer, the next key release locks the keyboard, so no more input
            // arrives before handleAnswer's delayed restart or replay.
            if (isAnswered) {
                binding.listenKv.setKeyboardEnabled(false)
                isAnswered = false
            }
        }
        // Starts locked; finishRound enables it once playback ends.
        binding.listenKv.setKeyboardEnabled(false)
    }

    private fun buildKeyboardBlocks(keyBlockList: List<KeyboardBlock>, keyboardHeight: Float) {
        // Blocks from the previous question are removed first so overlays do not pile up.
        binding.keyBlockRl.removeAllViews()
        for (keyboardBlock in keyBlockList) {
            val keyBlockView = createKeyboardBlockView(keyboardBlock, keyboardHeight)
            binding.keyBlockRl.addView(keyBlockView)
        }
    }

    private fun createKeyboardBlockView(
        keyboardBlock: KeyboardBlock,
        keyboardHeight: Float
    ): View {
        // Each block is a translucent overlay sized in dp, with its width and left offset from the
        // block and its height from the keyboard. Because it is clickable, it consumes touches so
        // the keys it covers cannot be pressed.
        val view = View(context)
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.width = keyboardBlock.width.dpToPx().toInt()
        layoutParams.height = keyboardHeight.dpToPx().toInt()
        layoutParams.leftMargin = keyboardBlock.x.dpToPx().toInt()
        view.setBackgroundColor(Color.parseColor("#66000000"))
        view.layoutParams = layoutParams
        view.isClickable = true
        return view
    }

    private fun scheduleBenchmarkPlay() {
        // 清除之前的任务，避免叠加
        handler.removeCallbacksAndMessages(null)
        // Clearing every pending runnable first keeps an earlier scheduled playback or delayed
        // step from running alongside this one. Playback then starts 2000 ms later.
        handler.postDelayed({
            // 检查Fragment状态，避免在Fragment销毁后执行
            if (isAdded && !isDetached && view != null) {
                playBenchmark {
                    // 播放钢琴谱的音符
                    playQuestionNotes(currentQuestion)
                }
            } else {
                Logger.warn("Fragment状态异常，跳过benchmark播放")
            }
        }, 2000)
    }

    /**
     * Uses the unit's chances per question. With 5 questions and 3 chances,
     * answerCount is 15. Integer division gives 40 / 15 = 2, so 4 wrong answers cost 8 and the
     * result is "92.00". A zero or negative answerCount divides by 1 instead.
     */
    private fun calculateScore(): String {
        val answerCount = listenUnit.questions.size * listenUnit.chances
        val errorScore = 40 / (if (answerCount <= 0) 1 else answerCount) * answerWrongCount
        var score = 100 - errorScore.toFloat()
        if (score < 0) {
            score = 50f
        }
        // Locale.US forces a dot as the decimal separator, so showResultFragment can parse the
        // string back with toFloat: "92.00" becomes 92.0.
        return String.format(Locale.US, "%.2f", if (score > 0) score else 0f)
    }

    private fun showResultFragment(listenResultBeans: ArrayList<ListenResultBean>?) {
        // A null or empty result list ends here, with no event and no navigation.
        if (listenResultBeans.isNullOrEmpty()) return
        // Subscribers to ListenCourseEvent are told to refresh before the result fragment is shown
        // in fragment_cv.
        EventBus.getDefault().post(ListenCourseEvent(ListenCourseEvent.LISTEN_REFRESH))
        runSafely {
            val result = ListenResultFragment.newInstance(
                calculateScore().toFloat(),
                listenUnit.starGrade,
                listenResultBeans,
            )
            showFragment(R.id.fragment_cv, result)
        }
    }

    private fun refreshHintLabel() {
        // 显示播放图标区域
        binding.playIvRl.visibility = View.VISIBLE
        // Any state other than 0, 1 or 2, such as -1 from finishRound, shows listen_4 and hides
        // the play icon area made visible above.
        when (listenState) {
            0 -> {
                binding.questionTitleTv.text = getString(R.string.listen_0)
            }

            1 -> {
                binding.questionTitleTv.text = getString(R.string.listen_1)
            }

            2 -> {
                binding.questionTitleTv.text = getString(R.string.listen_3)
            }

            else -> {
                binding.questionTitleTv.text = getString(R.string.listen_4)
                // 播放钢琴谱隐藏
                binding.playIvRl.visibility = View.GONE
            }
        }
    }

    private fun playBenchmarkAnimation() {
        ensureAnimations()
        
        // Both checks pass after ensureAnimations. The big animation starts 300 ms after the small
        // one and is skipped if the view is gone by then.
        if (::animation.isInitialized && ::animationBig.isInitialized) {
            binding.playLefSmallIv.startAnimation(animation)
            handler.postDelayed({
                if (isAdded && !isDetached && view != null && ::animationBig.isInitialized) {
                    binding.playLefBigIv.startAnimation(animationBig)
                }
            }, 300)
        } else {
            Logger.warn("动画未初始化，跳过播放动画")
        }
    }

    private fun bindPlayNotes() {
        binding.questionBv.setPlayNotes(currentQuestion.playNotes)
    }
    
    private fun ensureAnimations() {
        // Needed when hasInitialized came from saved state and initData() skipped loading the
        // animations.
        if (!::animation.isInitialized) {
            animation = AnimationUtils.loadAnimation(context, R.anim.listen_play_small)
            Logger.debug("初始化 animation")
        }
        if (!::animationBig.isInitialized) {
            animationBig = AnimationUtils.loadAnimation(context, R.anim.listen_play_big)
            Logger.debug("初始化 animationBig")
        }
    }

    /**
     * Checks run in order: a missing id shows the error view; forceReload clears the cache and
     * loads. Otherwise a cached unit is bound directly, an in-flight load is left to deliver
     * through listenUnitLiveData, and only then is a new load started.
     */
    private fun initData(forceReload: Boolean) {
        Logger.debug("ListenPlayerFragment initData, 课程ID: $courseId, forceReload: $forceReload")
        
        // 检查课程ID是否存在
        if (courseId.isNullOrEmpty()) {
            Logger.error("课程ID为空，显示错误页面")
            binding.emptyView.visibility = View.VISIBLE
            binding.listenRl.visibility = View.GONE
            binding.emptyView.showError()
            return
        }
        
        // 检查ViewModel中是否已有缓存的数据
        val hasData = viewModel.containsListenUnit(courseId)
        val isLoading = viewModel.isCourseLoading(courseId)
        
        Logger.debug("ViewModel状态检查: isLoaded=$hasData, isLoading=$isLoading")
        
        if (forceReload) {
            // 强制重新加载时清除缓存
            Logger.debug("强制重新加载，清理缓存")
            viewModel.clearCourseCache(courseId)
        } else {
            // 如果ViewModel中已有数据，直接使用
            if (hasData) {
                // If the check reports data but none is returned, control falls through to the
                // loading check and may start a load.
                val cachedData = viewModel.getListenUnit(courseId)
                if (cachedData != null) {
                    Logger.debug("使用ViewModel缓存数据，跳过API调用")
                    bindListenUnit(cachedData)
                    return
                }
            }
            // 如果正在加载，不重复调用API
            if (isLoading) {
                Logger.debug("数据正在加载中，跳过重复API调用")
                return
            }
        }
        
        // 通过ViewModel加载课程数据
        Logger.debug("通过ViewModel加载数据，课程ID: $courseId")
        // The result arrives through listenUnitLiveData, which initListeners observes.
        viewModel.startListenUnit(courseId, forceReload)
    }

    /**
     * Also called for cached data from initData. It sets listenUnit, which every question access
     * needs, so no playback may be scheduled before this runs.
     */
    private fun bindListenUnit(listenUnitBean: ListenUnitBean) {
        listenUnit = listenUnitBean
        // Resets chances to the unit's value and overrides any count restored in onCreate;
        // currentQuestionIndex and listenCount keep their restored values.
        chanceCount = listenUnitBean.chances

        // 设置标题
        binding.closeTv.text = listenUnitBean.title
        // 设置题目号
        binding.questionNumTv.text = "${currentQuestionIndex + 1}"
        binding.questionTotalTv.text = "/${listenUnitBean.questions.size}"
        // 初始化听次数
        binding.listenTv.text = "$listenCount"
        // 绑定数据
        binding.listenPb.setQuestionCount(listenUnitBean.questions.size)

        // 设置基准音符
        benchmarkNotes = listenUnit.benchmarkNotes
        // 切换视图显示
        binding.emptyView.visibility = View.GONE
        binding.listenRl.visibility = View.VISIBLE

        // 初始化ui
        setupListenUi()
    }
}
