/*
 * Adapts a nullable lambda to Transition.TransitionListener. The lambda runs only from
 * onTransitionEnd, and the other four callbacks are empty, so a null action makes the listener do
 * nothing.
 */
package cn.ixdalia.pianist.fragment

import androidx.transition.Transition

/**
 * 转场结束回调
 *
 * 仅在转场结束时执行指定的操作Lambda。
 *
 * @param action 转场结束后执行的操作，若为空则不执行任何操作
 */
class TransitionEndCallback(
    private val action: (() -> Unit)?,
) : Transition.TransitionListener {

    /** 转场开始回调，无操作 */
    override fun onTransitionStart(transition: Transition) {}

    /** 转场结束回调，执行传入的操作Lambda */
    override fun onTransitionEnd(transition: Transition) {
        action?.invoke()
    }

    /** 转场取消回调，无操作 */
    override fun onTransitionCancel(transition: Transition) {}

    /** 转场暂停回调，无操作 */
    override fun onTransitionPause(transition: Transition) {}

    /** 转场恢复回调，无操作 */
    override fun onTransitionResume(transition: Transition) {}
}
