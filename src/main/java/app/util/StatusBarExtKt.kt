package app.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/** View 扩展：用 margin 的方式顺带为 view 增加 topMargin */
fun View.setMarginTopStatusBar(additionalPx: Int = 0) {
    StatusBarUtil.setMarginTopForStatusBar(this, additionalPx)
}

/** View 扩展：在 view laid out 后为其 topMargin 注入 status bar 高度 */
fun View.setMarginTopWhenLaidOut(additionalPx: Int = 0) {
    StatusBarUtil.setMarginTopWhenLaidOut(this, additionalPx)
}

/**
 * 扩展函数 - Activity
 */
fun Activity.getActivityStatusBarHeight(): Int {
    return StatusBarUtil.getActivityStatusBarHeight(this)
}

/**
 * 扩展函数 - View
 */
fun View.getViewStatusBarHeight(): Int {
    return StatusBarUtil.getViewStatusBarHeight(this)
}

/**
 * 扩展函数 - Fragment
 */
fun Fragment.getFragmentStatusBarHeight(): Int {
    // A fragment without an activity falls back to requireContext(), which throws
    // IllegalStateException when the fragment is not attached.
    return activity?.let { StatusBarUtil.getActivityStatusBarHeight(it) } ?: run {
        StatusBarUtil.getStatusBarHeightFallback(requireContext())
    }
}
/**
 * Runs the callback at once if the view is already laid out, otherwise once after the next layout.
 */
fun View.whenLaidOut(callback: (Int) -> Unit) =
    StatusBarUtil.whenLaidOut(this, callback)
