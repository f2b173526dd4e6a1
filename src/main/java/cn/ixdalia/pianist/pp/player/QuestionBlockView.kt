/*
 * Shows a row of square question blocks, one per PlayNote, and tracks three per-index maps: blocks
 * that had a hint animation, blocks that played a note hint, and the key that answered each block.
 * Callers set the notes with setPlayNotes and the hit position with setHit, then feed key numbers
 * to promptAnswer, playQuestionHint or playNoteHint. Answers are checked against the first
 * unanswered block, colouring it green or red and reporting through the complete or error
 * callbacks. One shared ValueAnimator blinks the bottom line of the current block; it is cancelled
 * when a result is shown or the view detaches.
 */
package cn.ixdalia.pianist.pp.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.PlayNote
import device.DeviceUtils
import kotlin.jvm.JvmOverloads
import log.Logger
import app.util.dpToPx
import app.util.runSafely

class QuestionBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * lateinit, so checkAnswer throws if it runs before setPlayNotes.
     */
    private lateinit var playNotes: List<PlayNote>
    /**
     * Index of the block whose bottom line blinks. It starts from setHit and advances on correct
     * answers, never past the last block.
     */
    private var questionIndex = 0
    private var onAnswerComplete: ((String) -> Unit)? = null
    private var onAnswerError: ((String) -> Unit)? = null

    /**
     * Set by setHit. The block at index hitIndex - 1 is special: promptAnswer skips it and
     * playQuestionHint animates it as correct.
     */
    private var hitIndex = 0

    init {
        orientation = HORIZONTAL
    }

    companion object {
        const val QUESTION_ICON_NO_CONTENT: Int = 0
        const val QUESTION_ICON_HAS_NOTE: Int = 1
        const val QUESTION_ICON_PLAYING: Int = 2
    }

    private val blockList = ArrayList<View>()
    /**
     * Alpha fades in, holds, then fades out on each repeat. The animator is shared, so only one
     * block blinks at a time.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(0f, 1f, 1f, 0f)

    // 记录已提示过的block：位置 -> 按键
    private val hintedBlocks = HashMap<Int, Int>()

    // 记录已播放过提示的block
    private val playedBlocks = HashMap<Int, Int>()

    // 存储当前block具体回答的键是哪个
    private val answeredNotes = HashMap<Int, Int>()

    // 深色，蓝，绿，红 block 颜色值
    private val colors = arrayOf("#241035", "#429EFF", "#08CC70", "#FF3229")
    private val noteNames = arrayOf(
        "Do",
        "Do#",
        "Re",
        "Re#",
        "Mi",
        "Fa",
        "Fa#",
        "Sol",
        "Sol#",
        "La",
        "La#",
        "Ti"
    )

    fun addBlock(blockView: View) {
        // Keeps blockList free of duplicate views.
        if (!blockList.contains(blockView)) {
            blockList.add(blockView)
        }
        addView(blockView)
    }

    fun clearBlocks() {
        blockList.clear()
        hintedBlocks.clear()
        answeredNotes.clear()
        playedBlocks.clear()
        removeAllViews()
    }

    fun setOnAnswerComplete(onAnswerComplete: ((String) -> Unit)) {
        this.onAnswerComplete = onAnswerComplete
    }

    fun setOnAnswerError(onAnswerError: ((String) -> Unit)) {
        this.onAnswerError = onAnswerError
    }

    fun setPlayNotes(playNotes: List<PlayNote>) {
        this.playNotes = playNotes
        // An empty list keeps the old blocks on screen; only the stored list is replaced.
        if (playNotes.isEmpty()) {
            return
        }
        clearBlocks()

        playNotes.forEach {
            addBlock(createBlockView(it))
        }
    }

    private fun createBlockView(playNote: PlayNote): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.listen_question_block_layout, null
        )
        // Blocks are 80dp square on tablets and 55dp on phones, with a 5dp start margin. The
        // PlayNote is stored as the view's tag for later lookup.
        val size = DeviceUtils.isPad(context).let {
            if (it) {
                80.dpToPx()
            } else {
                55.dpToPx()
            }
        }.toInt()
        val layoutParams = LayoutParams(size, size)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.marginStart = 5.dpToPx().toInt()
        view.tag = playNote
        view.layoutParams = layoutParams
        return view
    }

    fun findQuestionIcon(rootLayout: View): ImageView {
        return rootLayout.findViewById(R.id.question_iv)
    }

    fun findNoteText(rootLayout: View): TextView {
        return rootLayout.findViewById(R.id.note_tv)
    }

    fun findBottomLine(rootLayout: View): View {
        return rootLayout.findViewById(R.id.bottom_line)
    }

    fun findBlockBackground(rootLayout: View): View {
        return rootLayout.findViewById(R.id.block_bg)
    }

    // 设置block结题结果
    fun setBlockResult(curText: String, block: View, colorPosition: Int) {
        findNoteText(block).text = curText
        // colorPosition indexes colors: 0 dark, 1 blue, 2 green, 3 red. Any value outside 0..3
        // throws.
        findBlockBackground(block).background = createBlockBackground(colorPosition)
        findQuestionIcon(block).visibility = GONE
        findBottomLine(block).visibility = GONE
        // Stops whichever block is blinking, not only this one.
        pulseAnimator.cancel()
    }

    fun createBlockBackground(colorPosition: Int): Drawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor(colors[colorPosition]),
                Color.parseColor(colors[colorPosition]),
            )
        ).apply {
            cornerRadius = 4.dpToPx()
        }
    }

    // 更新block提示图标和内容
    fun updateQuestionIcon(type: Int, text: String, block: View) {
        when (type) {
            QUESTION_ICON_NO_CONTENT -> {
                findQuestionIcon(block).apply {
                    setImageResource(R.drawable.icon_question_gray)
                    visibility = VISIBLE
                }
                findNoteText(block).text = ""
            }

            QUESTION_ICON_HAS_NOTE -> {
                findQuestionIcon(block).visibility = GONE
                findNoteText(block).text = text
            }

            QUESTION_ICON_PLAYING -> {
                // The playing case changes the icon image but not its visibility.
                findQuestionIcon(block).setImageResource(R.drawable.icon_question_white)
                findNoteText(block).text = ""
            }
        }
    }

    // block提示点击播放动画后恢复为深色的监听
    fun animateBlock(curText: String, block: View, correct: Boolean) {
        val blockView = findBlockBackground(block)
        // The block shows blue while animating; BlockAnimationListener restores dark at the end.
        blockView.background = createBlockBackground(1)
        val animation = AnimationUtils.loadAnimation(
            context, R.anim.listen_play_block_anim
        )
        animation.setAnimationListener(
            BlockAnimationListener(
                blockView, this, correct, curText, block
            )
        )
        blockView.startAnimation(animation)
    }

    // 对第一个尚未播放过提示的block播放提示动画
    fun playNoteHint(clickType: Int) {
        runSafely {
            // Animates only the first index without a played entry. Once every block has one,
            // further calls do nothing.
            blockList.forEachIndexed { index, view ->
                val playNote = view.tag as PlayNote
                if (playedBlocks[index] == null) {
                    playedBlocks[index] = clickType
                    animateBlock(playNote.text, view, correct = true)
                    return@runSafely
                }
            }
        }
    }

    // 用按下的键校验第一个尚未作答的block
    fun promptAnswer(clickType: Int) {
        runSafely {
            blockList.forEachIndexed { index, view ->
                if (index + 1 != hitIndex) {
                    if (answeredNotes[index] == null) {
                        // Also marks the block as hinted, so playQuestionHint will skip it later.
                        hintedBlocks[index] = clickType
                        checkAnswer(index, clickType, view)
                        return@runSafely
                    }
                }
            }
        }
    }

    // 对第一个尚未提示过的block播放提示动画
    fun playQuestionHint(clickType: Int) {
        runSafely {
            blockList.forEachIndexed { index, view ->
                Logger.log("playQuestionHint index:$index")
                val playNote = view.tag as PlayNote
                if (hintedBlocks[index] == null) {
                    hintedBlocks[index] = clickType
                    // Only the block at hitIndex - 1 animates as correct and keeps its note text;
                    // the others end with the grey question icon.
                    animateBlock(playNote.text, view, index + 1 == hitIndex)
                    return@runSafely
                }
            }
        }
    }

    private fun checkAnswer(index: Int, clickType: Int, it: View) {
        answeredNotes[index] = clickType
        // A key is correct only when it equals the note exactly, octave included. The shown name
        // uses the key modulo 12, so key 61 shows Do#.
        if (clickType == playNotes[index].note) {
            setBlockResult(noteNames[clickType % 12], it, 2)
            if (index == playNotes.size - 1) {
                // Fires only when the last block is answered correctly. The values come from a
                // HashMap, so their order follows its iteration.
                onAnswerComplete?.invoke(answeredNotes.values.map { it }.joinToString(","))
            }
            // questionIndex moves one block ahead but stops at the last block, which then blinks
            // again.
            if (questionIndex < blockList.size - 1) {
                questionIndex++
            }
            startBlinking(blockList[questionIndex])
            findBottomLine(it).visibility = GONE
        } else {
            // A wrong answer leaves questionIndex unchanged, and the blink stays stopped by
            // setBlockResult.
            setBlockResult(noteNames[clickType % 12], it, 3)
            onAnswerError?.invoke(answeredNotes.values.map { it }.joinToString(","))
        }
    }

    // 重新开始当前题目block的闪烁
    fun resumeBlinking() {
        // Throws if blockList is empty or questionIndex is past its end.
        startBlinking(blockList[questionIndex])
    }

    fun startBlinking(block: View) {
        // Old listeners are removed so the earlier block stops receiving alpha updates before the
        // animator targets the new block.
        pulseAnimator.cancel()
        pulseAnimator.removeAllUpdateListeners()
        pulseAnimator.removeAllListeners()

        pulseAnimator.apply {
            // Each pulse cycle lasts 1000 ms and repeats until cancelled.
            duration = 3000 / 3
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                findBottomLine(block).alpha = animation.animatedValue as Float
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    findBottomLine(block).visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator and drops the blocks and all maps when the view leaves the
        // window.
        stopBlinking()
        clearBlocks()
    }

    @Suppress("unused")
    fun onReset() {
    }

    fun stopBlinking() {
        pulseAnimator.cancel()
    }

    fun setHit(hit: Int) {
        hitIndex = hit
        // The special position and the blinking block both start from the same value.
        questionIndex = hit
    }
}
