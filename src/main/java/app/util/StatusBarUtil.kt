/*
 * Works out the status bar height in pixels for an Activity, a View or a plain Context, and can
 * apply it as a view's top margin. Each lookup tries window insets first and then the system
 * status_bar_height dimen. The Activity and Context paths finish with a 24 dp default, but the
 * View path can return 0. whenLaidOut holds the View lookup back until the view is attached and
 * has height, or until the next global layout pass, and setMarginTopWhenLaidOut builds on it. init
 * makes content draw under a transparent status bar, which these margin helpers and the insets
 * listener then offset.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/********************************************
 * 功能说明：状态栏(StatusBar)高度获取工具
 *******************************************/
object StatusBarUtil {

    private const val TAG = "StatusBarUtil"
    /**
     * Converted with dpToPx, for example at density 2.75 this becomes (24 * 2.75 + 0.5).toInt() =
     * 66 px.
     */
    private const val defaultHeightDp = 24 // 默认状态栏高度 dp（当无法获取时）

    /**
     * 将 view 的 topMargin 设为状态栏高度加额外偏移（px）
     */
    fun setMarginTopForStatusBar(view: View, additionalPx: Int = 0) {
        // The height is read at once, so for a view that is not yet attached it may come only from
        // the resource dimen, or be 0.
        val statusBarHeight = getViewStatusBarHeight(view)
        // Only MarginLayoutParams carry a topMargin, so with any other params type, or none, the
        // call does nothing.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = statusBarHeight + additionalPx
            // Reassigning layoutParams makes the view request a new layout, so the changed margin
            // takes effect.
            view.layoutParams = params
        }
    }

    /**
     * 在 view 完成布局后，将其 topMargin 设为状态栏高度加额外偏移（px）
     */
    fun setMarginTopWhenLaidOut(view: View, additionalPx: Int = 0) {
        // The margin comes from the height whenLaidOut passes in, for example 66 px plus
        // additionalPx 8 gives a topMargin of 74.
        whenLaidOut(view) { statusBarHeight ->
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.topMargin = statusBarHeight + additionalPx
                view.layoutParams = params
            }
        }
    }

    /**
     * 获取状态栏高度（px）
     */
    /** Lets the activity's layout draw under a transparent status bar. */
    fun init(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        // With decor fitting off, the layout extends under the system bars, so views at the top
        // sit behind the status bar unless given a margin or padding.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /** The screen's width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Only an Activity goes through window insets, and any other Context, such as an application
     * context, uses the resource dimen and then the 24 dp default.
     */
    fun getStatusBarHeight(context: Context): Int {
        return if (context is Activity) {
            getActivityStatusBarHeight(context)
        } else {
            getStatusBarHeightFallback(context)
        }
    }

    /**
     * 获取Activity上下文中的状态栏高度
     */
    fun getActivityStatusBarHeight(activity: Activity): Int {
        return try {
            var statusBarHeight = 0

            // currentWindowMetrics exists only from API 30, and getInsetsIgnoringVisibility
            // reports the inset even while the bars are hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新API
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                // systemBars() merges status, navigation and caption bars, and its top edge is
                // taken as the status bar height.
                statusBarHeight = insets.top
            } else {
                // Android 11 以下版本
                val decorView = activity.window.decorView
                // rootWindowInsets is null until the decor view is attached, which leaves
                // statusBarHeight at 0 for the fallbacks below.
                val windowInsets = decorView.rootWindowInsets
                if (windowInsets != null) {
                    statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        windowInsets.getInsets(WindowInsets.Type.systemBars()).top
                    } else {
                        @Suppress("DEPRECATION")
                        windowInsets.systemWindowInsetTop
                    }
                }
            }

            // 如果新API获取不到，回退到传统方式
            if (statusBarHeight <= 0) {
                // A zero or negative inset is replaced by the dimen value, and if that is also
                // missing the dp default follows.
                statusBarHeight = getResourceStatusBarHeight(activity)
            }

            // 最终回退方案
            if (statusBarHeight <= 0) {
                statusBarHeight = dpToPx(activity, defaultHeightDp.toFloat())
            }

            statusBarHeight
        } catch (e: Exception) {
            // Any exception skips every lookup and returns the 24 dp default directly.
            dpToPx(activity, defaultHeightDp.toFloat())
        }
    }

    /**
     * 在 View 完成布局（laid out）后返回状态栏高度（若 view 已 laid out 则立即回调）
     */
    fun whenLaidOut(view: View, callback: (Int) -> Unit) {
        // Both conditions are needed, so an attached view measured at height 0 still waits for a
        // global layout.
        if (view.isAttachedToWindow && view.height > 0) {
            callback(getViewStatusBarHeight(view))
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before calling back, so the callback runs once, on
                // the first global layout after registration.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback(getViewStatusBarHeight(view))
            }
        })
    }
    /**
     * 使用窗口可见区域的顶部位置获取状态栏占用的高度
     *
     * @param activity Activity 实例
     * @return Int top inset（px），表示 decorView 被状态栏占用的顶部像素（仅当非 fullscreen 时有效）
     */
    fun getVisibleTop(activity: Activity): Int {
        val r = Rect()
        // 取得窗口可见区域（去掉状态栏/导航栏的部分）
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        // 顶部位移即为状态栏占位（若为 fullscreen，visibleFrame.top 可能为 0）
        return r.top
    }

    /**
     * 兜底：使用资源方法（对非Activity场景）
     */
    fun getStatusBarHeightFallback(context: Context): Int {
        // Returns the dimen value, or the 24 dp default when the dimen is missing or 0.
        var statusBarHeight = getResourceStatusBarHeight(context)
        if (statusBarHeight <= 0) statusBarHeight = dpToPx(context, defaultHeightDp.toFloat())
        return statusBarHeight
    }

    /**
     * 通过View获取 rootInset 的高度（适用于View上下文）
     */
    fun getViewStatusBarHeight(view: View): Int {
        return try {
            // 1) 优先尝试 view.rootWindowInsets（View 上下文的 API，适用于直接在 View 上查询）
            val rootInsets = view.rootWindowInsets
            var height = if (rootInsets != null) {
                // 使用新 API（Android 11+）或传统 API 获取 statusbar inset
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    rootInsets.getInsets(WindowInsets.Type.systemBars()).top
                } else {
                    @Suppress("DEPRECATION") rootInsets.systemWindowInsetTop
                }
            } else 0

            // 2) 如果第一步没有获取到（比如 view 尚未 attach），回退使用 ViewCompat 的代理
            if (height <= 0) {
                // ViewCompat's insets are tried only when the platform call gave null or 0.
                val compatInsets = ViewCompat.getRootWindowInsets(view)
                if (compatInsets != null) {
                    // WindowInsetsCompat 会在不同版本提供兼容值
                    height = compatInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                }
            }

            // 3) 最后回退去拿系统资源（此时可能返回 0 如果 view 不在 activity 或上下文无效）
            if (height <= 0) {
                // This is the same dimen lookup as getResourceStatusBarHeight, but without the dp
                // default, so this method can return 0.
                val resId = view.context.resources.getIdentifier(
                    "status_bar_height", "dimen", "android"
                )
                if (resId > 0) {
                    height = view.context.resources.getDimensionPixelSize(resId)
                }
            }

            // 4) 若仍然为 0（可能是不在 activity 或布局还没 laid out），安全返回 0
            height
        } catch (e: Exception) {
            // 异常时使用资源方法兜底
            getResourceStatusBarHeight(view.context)
        }
    }

    /**
     * 使用资源方法获取状态栏高度
     */
    private fun getResourceStatusBarHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the dimen is not found, which leaves result at 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * dp 转 px
     */
    private fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, so 24 dp at density 1.33 is
        // 31.92 + 0.5 = 32.42, which becomes 32.
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * 判断是否存在状态栏
     */
    fun hasStatusBar(activity: Activity): Boolean {
        // A zero inset does not make this false, because the Activity lookup falls back to the
        // dimen and then to the 24 dp default.
        return getStatusBarHeight(activity) > 0
    }

    /**
     * 设置系统窗口插入监听器
     */
    fun setOnApplyInsetsListener(activity: Activity, listener: (Int) -> Unit) {
        // This replaces any listener already set on the decor view, and it reports the top system
        // bar inset each time insets are dispatched.
        activity.window.decorView.setOnApplyWindowInsetsListener { _, insets ->
            val statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).top
            } else {
                @Suppress("DEPRECATION") insets.systemWindowInsetTop
            }
            listener(statusBarHeight)
            // The insets are handed back as received, not consumed.
            insets
        }
    }
}
