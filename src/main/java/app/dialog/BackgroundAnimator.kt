/*
 * Animates a view's background between a rounded rectangle with small bottom corners and one with
 * large bottom corners by building a fresh GradientDrawable on every frame. animateBackground
 * drives a ValueAnimator over the bottom radius and hands each value to createRoundedBackground.
 * AnimationEndListener forwards the animator's end event to the optional callback.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator

/**背景動畫處理類 */
class BackgroundAnimator(private val context: Context) {


    /**背景動畫 執行背景的放大與縮小動畫 */
    fun animateBackground(
        view: View,
        isExpanding: Boolean,
        duration: Long = 300,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // 原始尺寸
        val originalCornerSize = 24f * context.resources.displayMetrics.density
        // 放大後的尺寸
        val expandedCornerSize = 200f * context.resources.displayMetrics.density

        // Radii are pixels from 24dp and 200dp; at density 2.0 expanding runs 48f to 400f and
        // collapsing runs 400f to 48f, while the top corners stay at the small size.
        ValueAnimator.ofFloat(
            if (isExpanding) originalCornerSize else expandedCornerSize,
            if (isExpanding) expandedCornerSize else originalCornerSize
        ).apply {
            setDuration(duration)
            setInterpolator(DecelerateInterpolator())
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // Each frame replaces the view's background with a new drawable in the default
                // color, because no color is passed.
                view.background = createRoundedBackground(
                    originalCornerSize,
                    originalCornerSize,
                    value,
                    value
                )
            }
            // AnimatorListenerAdapter's onAnimationEnd also fires after a cancel, so the callback
            // runs on cancel as well as on normal completion.
            addListener(AnimationEndListener(onAnimationEnd))
        }.start()
    }

    /** 創建圓角背景 Drawable */
    fun createRoundedBackground(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float,
        color: Int = Color.parseColor("#80201435")
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes eight values as x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so bottomRight is placed before bottomLeft here.
            cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,      // 左上
                topRightRadius, topRightRadius,     // 右上
                bottomRightRadius, bottomRightRadius,// 右下
                bottomLeftRadius, bottomLeftRadius   // 左下
            )
            setColor(color)
        }
    }

    /*** 動畫監聽器  */
    private class AnimationEndListener(
        private val onAnimationEnd: (() -> Unit)?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd?.invoke()
        }
    }
}
