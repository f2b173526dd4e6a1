/*
 * Configures the window of a DialogFragment's dialog. applyFullScreen acts only in landscape and
 * runs four steps in order: cutout layout, then a hidden status bar with transparent bars, then a
 * match-parent size anchored top-end, then zero decor padding. applyWidthMode reads the screen
 * width from DisplayUtils, picks a width for each WidthMode and writes it back, handing
 * FULL_SCREEN in landscape to applyFullScreen. Both entry points return without change while the
 * fragment has no dialog or the dialog has no window, so they take effect only once the dialog
 * exists; requireContext throws if the fragment is not attached.
 */
package app.log

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

/**
 * 对话框窗口管理器
 * 
 * 负责对话框的窗口级别配置，包括：
 * <ul>
 *   <li>窗口宽度和高度配置</li>
 *   <li>全屏模式配置</li>
 *   <li>系统栏隐藏</li>
 *   <li>挖孔区域处理</li>
 * </ul>
 */
object DialogWindows {
    
    /**
     * 应用全屏模式（仅横屏生效）
     * 
     * 1. 启用显示在刘海区域
     * 2. 隐藏状态栏
     * 3. 设置 Dialog Window 的全屏布局参数
     * 4. 清除装饰视图的内边距
     */
    fun applyFullScreen(dialogFragment: androidx.fragment.app.DialogFragment) {
        val dialog = dialogFragment.dialog ?: return
        val context = dialogFragment.requireContext()
        if (!DisplayUtils.isLandscape(context)) {
            // 竖屏：不设置全屏参数，保持默认行为
            return
        }
        // The window is fetched only after the orientation check, so portrait calls leave every
        // attribute untouched.
        val window = dialog.window ?: return

        // 1. 启用显示在刘海区域
        enableCutoutLayout(window)
        // 2. 隐藏状态栏
        hideSystemBars(window)
        // 3. 设置窗口布局为全屏
        setFullSizeLayout(window, context)
        // 4. 清除装饰视图的内边距
        clearDecorPadding(dialog)
    }
    
    /**
     * 启用挖孔区域显示
     */
    fun enableCutoutLayout(window: Window) {
        val layoutParams = window.attributes
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Assigning the edited params back through window.attributes is what makes the window
        // apply the new cutout mode.
        window.attributes = layoutParams
    }
    
    /**
     * 隐藏状态栏，实现沉浸式全屏
     * 
     * API 30+：
     * - setDecorFitsSystemWindows(false)
     * - insetsController.hide(WindowInsets.Type.statusBars())
     * - systemBarsBehavior = BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
     * 
     * 旧版 Flags（< API 30）：
     * - View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY: 沉浸式粘性（滑动显示）
     * - View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN: 布局延伸到状态栏下
     * - View.SYSTEM_UI_FLAG_LAYOUT_STABLE: 保持布局稳定
     * - View.SYSTEM_UI_FLAG_FULLSCREEN: 隐藏状态栏
     */
    fun hideSystemBars(window: Window) {
        // On API 30+ the insets controller may be null; then only the decor-fitting change applies
        // and the status bar stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.apply {
                hide(android.view.WindowInsets.Type.statusBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // 旧版 API：使用单一的 systemUiVisibility 设置
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // 设置透明的状态栏和导航栏
        @Suppress("DEPRECATION")
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // Both colors are set after either branch, so they become transparent on every API level.
        @Suppress("DEPRECATION")
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
    }
    
    /**
     * 设置窗口布局参数为全屏尺寸
     * 
     * 设置 gravity 为右上角（Gravity.TOP | Gravity.END）
     * 
     * 注意：这是 Dialog Window 级别的设置，需要在 Dialog Window 上单独设置
     */
    fun setFullSizeLayout(window: Window, context: Context) {
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        // 设置为右上角
        layoutParams.gravity = android.view.Gravity.TOP or android.view.Gravity.END
        layoutParams.x = 0
        layoutParams.y = 0
        // With MATCH_PARENT on both sides, TOP|END gravity and zero x/y offsets, the window covers
        // the whole screen from its top end corner.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        window.attributes = layoutParams
    }
    
    /**
     * 清除装饰视图内边距
     */
    fun clearDecorPadding(dialog: android.app.Dialog) {
        dialog.window?.decorView?.apply {
            // Without clearing fitsSystemWindows and the padding, the decor view could keep
            // content inset from the screen edges the window now reaches.
            fitsSystemWindows = false
            setPadding(0, 0, 0, 0)
        }
    }
    
    /**
     * 应用宽度模式
     */
    fun applyWidthMode(
        dialogFragment: androidx.fragment.app.DialogFragment,
        widthMode: WidthMode
    ) {
        val dialog = dialogFragment.dialog ?: return
        val context = dialogFragment.requireContext()
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        // Every mode below derives its width from this one value.
        val screenWidth = DisplayUtils.getScreenWidth(context)
        
        when (widthMode) {
            WidthMode.FULL_SCREEN -> {
                // 全屏：使用 Dialog 级别的全屏设置（会同时设置 gravity 和宽高）
                if (DisplayUtils.isLandscape(context)) {
                    applyFullScreen(dialogFragment)
                } else {
                    // 竖屏：只设置宽度
                    layoutParams.width = screenWidth
                }
            }
            WidthMode.HALF_SCREEN -> {
                // Integer division rounds down, for example 2401 px gives 1200 px.
                layoutParams.width = screenWidth / 2
            }
            WidthMode.USABLE_AREA -> {
                layoutParams.width = screenWidth
                // Cutout insets are subtracted only in landscape and only when the context is an
                // Activity whose decor has insets; for example a 2400 px width with safe insets of
                // 80 left and 0 right gives 2320 px, otherwise the full screen width stays.
                if (DisplayUtils.isLandscape(context)) {
                    val activity = context as? android.app.Activity
                    val cutoutInfo = activity?.window?.decorView?.rootWindowInsets?.displayCutout
                    if (cutoutInfo != null) {
                        layoutParams.width -= (cutoutInfo.safeInsetLeft + cutoutInfo.safeInsetRight)
                    }
                }
            }
            // toInt truncates the product, so 1080 px gives 864 px and 1081 px gives 864 px as
            // well (864.8).
            WidthMode.DIALOG_STYLE -> {
                // 对话框样式：宽度为屏幕的 80%
                layoutParams.width = (screenWidth * 0.80).toInt()
            }
        }
        
        // Writing the params back applies the chosen width; for FULL_SCREEN in landscape this runs
        // after applyFullScreen has already written its own attributes.
        window.attributes = layoutParams
    }
    
    /**
     * 窗口宽度模式
     */
    enum class WidthMode {
        FULL_SCREEN,    // 全屏
        HALF_SCREEN,    // 屏幕一半
        USABLE_AREA,    // 可用区域（避开刘海区域）
        DIALOG_STYLE    // 对话框样式（宽度为屏幕的 80%）
    }
}
