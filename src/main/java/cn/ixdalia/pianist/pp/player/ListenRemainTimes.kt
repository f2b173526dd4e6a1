/*
 * Shows a row of fixed-size dots, one per chance, and hides them one at a time as chances are
 * used. setChanceCount rebuilds the dots and starts counting again from zero. consumeChance
 * animates the dot at currentIndex and then moves on, and does nothing once every chance is used.
 * Detaching drops the dot views. Reattaching rebuilds them and hides the first currentIndex dots,
 * so the row again matches the chances already used.
 */
package cn.ixdalia.pianist.pp.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import app.util.dpToPx
import cn.ixdalia.pianist.R
import kotlin.jvm.JvmOverloads

class ListenRemainTimes @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var chanceCount = 0
    private val chanceIndicators = ArrayList<View>()
    /**
     * Number of chances used so far, which is also the index of the next dot to animate; it stays
     * between 0 and chanceCount.
     */
    private var currentIndex = 0

    init {
        setupLayout()
    }

    fun setChanceCount(count: Int) {
        removeAllViews()
        chanceIndicators.clear()
        currentIndex = 0
        chanceCount = count
        addIndicators()
    }

    fun consumeChance() {
        if (currentIndex < chanceCount) {
            // Only the dot at currentIndex is animated, and the labelled return leaves the method
            // right after it, so one call uses one chance.
            chanceIndicators.forEachIndexed { index, view ->
                if (currentIndex == index) {
                    animateChanceUsed(view)
                    currentIndex++
                    return@consumeChance
                }
            }
        }
    }

    private fun addIndicators() {
        repeat(chanceCount) {
            View(context).apply {
                // Each dot is a 13 dp square followed by a 10 dp gap.
                layoutParams = LayoutParams(13.dpToPx().toInt(), 13.dpToPx().toInt()).apply {
                    rightMargin = 10.dpToPx().toInt()
                }
                setBackgroundResource(R.drawable.shape_listen_chances_indicator_bg)
                chanceIndicators.add(this)
                addView(this)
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

    private fun animateChanceUsed(
        view: View
    ) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.listen_chance_circle_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // INVISIBLE keeps the dot's slot, so the remaining dots do not shift left.
                view.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.startAnimation(animation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The emptiness check stops a second set of dots being added when setChanceCount already
        // filled the row before the view was attached.
        if (chanceIndicators.isEmpty()) {
            addIndicators()
            // With 3 chances and 2 used, dots 0 and 1 are hidden at once, without the animation.
            chanceIndicators.take(currentIndex).forEach { it.visibility = View.INVISIBLE }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        chanceIndicators.clear()
    }

}
