/*
 * Shows one bar per question in a horizontal row, with the bars sharing the width equally, and
 * animates each bar to show that question's state. setQuestionCount builds the bars and, 200 ms
 * later, calls updateQuestion with its defaults, which resets the first bar to a blue 20. Any
 * other index or status fills that bar to 100 in the colour picked by status, then resets the next
 * bar if there is one. questionList and the child views must stay in step, so they are rebuilt
 * together.
 */
package cn.ixdalia.pianist.pp.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.util.dpToPx
import app.util.runSafely
import cn.ixdalia.pianist.R
import kotlin.jvm.JvmOverloads

class ListenProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Indexed directly by status, so only statuses 0 to 2 have a drawable.
     */
    private val progressDrawables = arrayOf(
        R.drawable.layer_listen_chance_blue_progress_bar,
        R.drawable.layer_listen_chance_green_progress_bar,
        R.drawable.layer_listen_chance_red_progress_bar
    )
    private val questionList = ArrayList<ProgressBar>()
    /**
     * Copy of the last count given, used by fillQuestion to decide whether a following bar exists.
     */
    private var questionCount: Int = 0

    init {
        setupLayout()
    }

    private fun createProgressBar(): ProgressBar {
        return (LayoutInflater.from(context)
            .inflate(R.layout.listen_question_progress_layout, null) as ProgressBar).apply {
            // A width of 0 with weight 1 makes the LinearLayout split the free width evenly, and
            // the 2 dp right margin leaves a gap after each bar.
            layoutParams = LayoutParams(0, 5.dpToPx().toInt()).apply {
                weight = 1f
                rightMargin = 2.dpToPx().toInt()
            }
        }
    }

    /**
     * 配置LinearLayout样式
     */
    private fun setupLayout() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }


    fun updateQuestion(
        questionIndex: Int = 0,
        status: Int = 0 // 进度条颜色索引：0蓝，1绿，2红
    ) = runSafely {
        when {
            // The default call (0, 0) resets the first bar instead of filling it, so filling
            // question 0 in blue can't be requested through this method.
            questionIndex == 0 && status == 0 -> {
                resetQuestion(questionIndex)
            }

            else -> {
                fillQuestion(questionIndex, status)
            }
        }
    }

    private fun fillQuestion(
        index: Int,
        status: Int
    ) {
        val progressBar = questionList[index]
        progressBar.progressDrawable = context.getDrawable(progressDrawables[status])
        animateProgress(
            100, progressBar
        ) {
            // With 5 questions, filling index 4 resets nothing, because 5 < 5 is false.
            if (index + 1 < questionCount) {
                resetQuestion(index + 1)
            }
        }
    }

    private fun resetQuestion(index: Int) {
        val progressBar = questionList[index]
        progressBar.progressDrawable = context.getDrawable(progressDrawables[0])
        // A reset shows the bar at 20 in blue, with no follow-up action.
        animateProgress(20, progressBar)
    }

    private fun animateProgress(
        targetProgress: Int, progressBar: ProgressBar, onFinished: (() -> Unit)? = null
    ) {
        // Each animation starts from 0, so a bar already filled empties and refills over 300 ms.
        ValueAnimator.ofInt(0, targetProgress).apply {
            duration = 300
            addUpdateListener {
                applyAnimatedProgress(progressBar, it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The follow-up runs here, only after the fill animation has ended, so the next
                // bar's reset starts after the current bar is full.
                override fun onAnimationEnd(animation: Animator) {
                    onFinished?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    private fun applyAnimatedProgress(progressBar: ProgressBar, animation: ValueAnimator) {
        progressBar.progress = animation.animatedValue as Int
    }

    fun setQuestionCount(count: Int) {
        runSafely {
            questionCount = count
            removeAllViews()
            questionList.clear()
            repeat(count) {
                val progressBar = createProgressBar()
                questionList.add(progressBar)
                addView(progressBar)
            }
        }
        postDelayed({
            updateQuestion()
        }, 200)
    }

}
