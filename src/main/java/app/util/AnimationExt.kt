/*
 * Lambda-based wrappers over Android view animations. setAnimationCallbacks turns the three
 * AnimationListener callbacks into optional lambdas, which animateAlpha and animateTranslation use
 * to report when their one-off animations finish. animateProperty drives a named float property
 * with ObjectAnimator and reports start and end through two separate listeners.
 */
package app.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

fun Animation.setAnimationCallbacks(
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
    onRepeat: (() -> Unit)? = null,
) {
    // An Animation holds a single listener, so this replaces any set before; an omitted lambda
    // makes its callback do nothing.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            onRepeat?.invoke()
        }
    })
}

fun View.animateAlpha(fromAlpha: Float, toAlpha: Float, duration: Long, onEnd: (() -> Unit)? = null) {
    val animator = AlphaAnimation(fromAlpha, toAlpha)
    animator.duration = duration
    // Wraps onEnd so that a null callback is simply skipped when the fade finishes.
    animator.setAnimationCallbacks(onEnd = { onEnd?.invoke() })
    startAnimation(animator)
}

fun View.animateTranslation(
    fromX: Float,
    toX: Float,
    duration: Long,
    onEnd: (() -> Unit)? = null
) {
    // X values are fractions of the view's own width, and Y stays at 0, so movement is horizontal
    // only. Example: fromX 0f to toX -1f slides the view left by its full width.
    val translateAnimator = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, fromX,
        Animation.RELATIVE_TO_SELF, toX,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f
    )
    translateAnimator.duration = duration
    translateAnimator.setAnimationCallbacks(onEnd = { onEnd?.invoke() })
    startAnimation(translateAnimator)
}


/**
 * Animates the named float property of the view parameter through the keyframes in floatArray.
 * With a single value, ObjectAnimator starts from the property's current value. Example: "alpha"
 * with [0f, 1f] fades the view in over duration milliseconds.
 */
fun View.animateProperty(view: View,propertyName:String,floatArray:FloatArray,duration:Long,onStart:(Animator) -> Unit = {},onEnd:(Animator) -> Unit = {}){
    val animator = ObjectAnimator.ofFloat(view
        , propertyName,*floatArray)
    animator.duration = duration

    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            onStart(animator)
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

    })

    // onEnd also runs after a cancel, because Animator reports onAnimationEnd following
    // onAnimationCancel.
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd(animator)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

    })
    animator.start()
}
