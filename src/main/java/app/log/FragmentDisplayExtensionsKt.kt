/*
 * Fragment extension functions that forward to DisplayUtils, passing the fragment or its activity,
 * context or view.
 */
package app.log

import androidx.fragment.app.Fragment

/**
 * 设置 WindowInsetsListener，处理系统边距（仅横屏）
 * 负数左内边距，模拟充斥全屏
 */
fun Fragment.applyInsetsListener() {
    app.log.DisplayUtils.applyInsetsListener(this)
}

/**
 * 沉浸式全屏，并设置布局显示在挖孔区域
 */
fun Fragment.enableFullscreenCutout() {
    // Does nothing while the fragment has no activity.
    activity?.let { app.log.DisplayUtils.enableFullscreenCutout(it) }
}

/**
 * 调整 Fragment 视图宽度，填充整个屏幕或可用区域
 */
fun Fragment.adjustFragmentWidth() {
    app.log.DisplayUtils.adjustFragmentWidth(this)
}

/**
 * 调整视图的 leftMargin 为负数值，解决左侧有刘海屏时的位置问题
 */
fun Fragment.adjustMarginForCutout() {
    app.log.DisplayUtils.adjustMarginForCutout(this)
}

/**
 * 获取屏幕宽度
 */
fun Fragment.getScreenWidth(): Int {
    // requireContext throws when the fragment is not attached to a context.
    return app.log.DisplayUtils.getScreenWidth(requireContext())
}

/**
 * 获取视图宽度
 */
fun Fragment.getViewWidth(): Int {
    // Returns 0 when the fragment has no view yet.
    return app.log.DisplayUtils.getViewWidth(view ?: return 0)
}
