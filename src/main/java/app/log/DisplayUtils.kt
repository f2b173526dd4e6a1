/*
 * Screen geometry and system-bar helpers used by the dialog and fragment code. Orientation comes
 * from the resource configuration, and screen width from the current window metrics on API 30+ or
 * from the real display size below that. Status bar height comes from the platform dimen, and
 * cutout data from the decor view's root window insets. The fragment helpers act only when the
 * fragment has both a view and an activity and the device is in landscape; they shift or widen the
 * fragment's root view toward the left screen edge. Root window insets are null until the view is
 * attached, so earlier calls behave as if there were no cutout.
 */
package app.log

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * 屏幕工具类
 */
object DisplayUtils {
    
    /**
     * 设置 WindowInsetsListener，处理系统边距（仅横屏）
     * 负数左内边距，模拟充斥全屏
     */
    fun applyInsetsListener(fragment: Fragment) {
        val fragmentView = fragment.view ?: return
        val context = fragment.activity ?: return
        // Returning here, whether the view does not exist yet or the device is in portrait, means
        // no listener is installed at all.
        if (!isLandscape(context)) {
            return
        }
        
        ViewCompat.setOnApplyWindowInsetsListener(fragmentView) { v, insets ->
            applyNegativeInsets(v, insets)
        }
        // Requesting insets makes the listener run now instead of waiting for the next insets
        // dispatch.
        ViewCompat.requestApplyInsets(fragmentView)
    }
    
    /**
     * 应用负数边距（模拟充斥全屏）
     */
    fun applyNegativeInsets(v: android.view.View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInset = windowInsets.getInsets(
            androidx.core.view.WindowInsetsCompat.Type.systemBars()
        )
        val cutoutInset = windowInsets.getInsets(
            WindowInsetsCompat.Type.displayCutout()
        )
        // The larger left inset wins: with a system-bar left inset of 0 and a cutout left inset of
        // 88 px, the view gets -88 px left padding, pulling content under the cutout while the
        // other paddings are kept.
        val leftInset = maxOf(statusInset.left, cutoutInset.left)
        v.setPadding(
            -leftInset,
            v.paddingTop,
            v.paddingRight,
            v.paddingBottom
        )
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
    
    /**
     * 沉浸式全屏，并设置[LayoutParams.layoutInDisplayCutoutMode]
     */
    fun enableFullscreenCutout(activity: Activity) {
        val window = activity.window
        val sdkInt = Build.VERSION.SDK_INT
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
        // Unlike DialogWindows.hideSystemBars, neither branch hides any bar; content is only laid
        // out behind the bars, and on API 30+ transient bars appear by swipe.
        if (sdkInt >= Build.VERSION_CODES.R) {
            // 布局延伸到系统栏区域
            window.setDecorFitsSystemWindows(false)
            val prot = window.insetsController
            prot?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }
    
    /**
     * 显示系统栏（状态栏和导航栏）
     */
    fun showSystemBars(activity: android.app.Activity) {
        // On API 30+ both bar types are shown through the insets controller if it exists. Below
        // that, the visibility flags are reset to SYSTEM_UI_FLAG_VISIBLE, which also clears the
        // layout flags set by enableFullscreenCutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = activity.window.insetsController
            controller?.apply {
                // 显示状态栏
                show(android.view.WindowInsets.Type.statusBars())
                // 显示导航栏
                show(android.view.WindowInsets.Type.navigationBars())
            }
        } else {
            // API 30 以下使用旧的 API（即使标记为 deprecated 也需要使用）
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
    
    /**
     * 调整 Fragment 视图宽度，横屏时填充整个屏幕宽度
     */
    fun adjustFragmentWidth(fragment: Fragment) {
        val fragmentView = fragment.view ?: return
        val context = fragment.activity ?: return
        
        if (isLandscape(context)) {
            // The width used is the full screen width, not the width left over after the cutout or
            // the bars.
            val screenWidth = getScreenWidth(context)
            val layoutParams = fragmentView.layoutParams
            
            // 设置宽度
            layoutParams?.width = screenWidth
            fragmentView.layoutParams = layoutParams
            
            // 将 X 坐标重置为 0，确保从左边缘开始
            fragmentView.x = 0f
            
            // 如果父容器是 FrameLayout 且当前 view 是 FrameLayout.LayoutParams，设置 gravity 为左上角
            if (fragmentView.parent is FrameLayout && layoutParams is FrameLayout.LayoutParams) {
                // TOP|START gravity with zero side margins pins the widened view to the parent's
                // left edge; other parent types keep their own positioning.
                layoutParams.gravity = android.view.Gravity.TOP or android.view.Gravity.START
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                fragmentView.layoutParams = layoutParams
            }
            // requestLayout makes the parent measure the view again with the new params.
            fragmentView.requestLayout()
        }
    }
    
    /**
     * 调整视图的 leftMargin 为负数值（状态栏高度），解决左侧有刘海屏时的位置问题
     * 
     * 注意：仅当根视图的 LayoutParams 为 MarginLayoutParams 时才调整边距
     */
    fun adjustMarginForCutout(fragment: Fragment) {
        val fragmentView = fragment.view ?: return
        val context = fragment.activity ?: return
        
        // 只在横屏且有挖孔区域时处理
        if (isLandscape(context) && hasDisplayCutout(context)) {
            // The status bar height serves as the shift amount: with 96 px, the root view gets a
            // -96 px left margin and the full screen width, so it starts under the left cutout.
            // Nothing changes unless the params are margin params.
            val statusBarHeight = getStatusBarHeight(context)
            val ui = fragmentView.layoutParams
            if (ui is ViewGroup.MarginLayoutParams) {
                ui.leftMargin = -statusBarHeight
                ui.width = getScreenWidth(context)
                fragmentView.layoutParams = ui
            }
            if (ui is FrameLayout.LayoutParams) {
                ui.leftMargin = -statusBarHeight
                ui.width = getScreenWidth(context)
                fragmentView.layoutParams = ui
            } 
            fragmentView.requestLayout()
        }
    }
    
    /**
     * 检查是否为横屏
     */
    fun isLandscape(context: Context): Boolean {
        // Any orientation other than landscape, including undefined, counts as not landscape.
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
    
    /**
     * 获取屏幕宽度（考虑 Android 版本）
     */
    fun getScreenWidth(context: Context): Int {
        // On API 30+ this is the width of the context's current window bounds, while below that it
        // is the full physical display width, so the two paths do not measure the same thing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用 WindowMetrics 获取屏幕宽度
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = wm.currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            // Android 11 以下使用旧 API
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = android.graphics.Point()
            display.getRealSize(size)
            size.x
        }
    }
    
    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the platform has no such dimen, and the result then stays
        // 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
    
    /**
     * 检查是否有挖孔区域
     */
    fun hasDisplayCutout(activity: Activity): Boolean {
        // Returns false both when the device has no cutout and when the decor view has no root
        // insets yet.
        val cutoutInfo = activity.window.decorView.rootWindowInsets?.displayCutout
        return cutoutInfo != null
    }
    
    /**
     * 获取挖孔区域信息
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun getDisplayCutoutInfo(activity: android.app.Activity): DisplayCutoutInfo? {
        val rootWindowInsets = activity.window.decorView.rootWindowInsets
        val displayCutout = rootWindowInsets?.displayCutout
        // The safe insets are copied as pixel values from DisplayCutout; null means there are no
        // insets yet or no cutout.
        return displayCutout?.let {
            DisplayCutoutInfo(
                left = it.safeInsetLeft,
                top = it.safeInsetTop,
                right = it.safeInsetRight,
                bottom = it.safeInsetBottom,
                boundingRects = it.boundingRects
            )
        }
    }
    
    /**
     * 获取兼容不同 SDK 版本的视图宽度
     * 
     * @param view 需要获取宽度的视图
     * @return 视图的宽度（像素）
     */
    fun getViewWidth(view: View): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用 WindowMetrics
            val insetsCompat = ViewCompat.getRootWindowInsets(view)
            val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = wm.currentWindowMetrics
            val bounds = windowMetrics.bounds
            val systemBarsInsets: Insets? = insetsCompat?.getInsets(
                androidx.core.view.WindowInsetsCompat.Type.systemBars()
            )
            // 安全检查：确保 insets 不为 null
            if (systemBarsInsets != null) {
                // On API 30+ the system bars' left and right insets are subtracted from the window
                // bounds, for example 2400 - 0 - 132 = 2268 px; without root insets, the full
                // bounds width is returned.
                bounds.width() - systemBarsInsets.left - systemBarsInsets.right
            } else {
                bounds.width()
            }
        } else {
            // Android 11 以下使用兼容方法
            getWidthWithoutCutout(view)
        }
    }
    
    /**
     * 获取避开挖孔区域的宽度（兼容 Android 11 以下）
     * 
     * @param view 需要获取宽度的视图
     * @return 视图的宽度（像素），如果存在挖孔区域，会减去挖孔区域的宽度
     */
    fun getWidthWithoutCutout(view: View): Int {
        val screenWidth = getScreenWidth(view.context)
        
        // Only a view whose context is itself an Activity can have cutout insets subtracted; any
        // other context falls back to the full screen width.
        val activity = (view.context as? android.app.Activity)
        val cutoutInfo = activity?.window?.decorView?.rootWindowInsets?.displayCutout
        
        return if (cutoutInfo != null) {
            screenWidth - cutoutInfo.safeInsetLeft - cutoutInfo.safeInsetRight
        } else {
            screenWidth
        }
    }
    
    /**
     * 显示屏幕挖孔详情的DTO
     */
    data class DisplayCutoutInfo(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val boundingRects: List<android.graphics.Rect>
    )
}
