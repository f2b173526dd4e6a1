/*
 * Extension functions that let a DialogFragment apply the DialogWindows full-screen and width-mode
 * settings to itself by delegation.
 */
package app.log

import androidx.fragment.app.DialogFragment

/**
 * 应用全屏模式（扩展函数）
 * 
 * 此方法负责在 Dialog Window 上设置全屏布局参数
 */
fun DialogFragment.applyFullScreen() {
    app.log.DialogWindows.applyFullScreen(this)
}

/**
 * 应用宽度模式（扩展函数）
 */
fun DialogFragment.applyWidthMode(mode: DialogWindows.WidthMode) {
    app.log.DialogWindows.applyWidthMode(this, mode)
}
