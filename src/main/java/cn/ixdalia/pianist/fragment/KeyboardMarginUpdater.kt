/*
 * Recomputes the bottom margins of the logo image and the sing text from the layout style's
 * keyboard height, so both sit above the keyboard. The logo margin depends only on that height.
 * The text margin also depends on whether the logo is visible and whether a device is connected.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.RelativeLayout
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.LayoutStyle
import log.Logger
import app.util.dpToPx

/**
 * 键盘边距更新器
 *
 * 根据键盘像素高度和设备连接状态调整 Logo 和提示文字的底部边距。
 */
class KeyboardMarginUpdater(
    private val style: LayoutStyle,
    private val fragment: PianoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        updateMargins()
    }

    /**
     * 执行边距更新逻辑
     */
    fun updateMargins() {
        Logger.log("keyboardPixelHeight ${style.keyboardPixelHeight}")
        if (fragment.binding.logoImage != null) {
            val layoutParams = fragment.binding.logoImage.layoutParams as RelativeLayout.LayoutParams
            // The keyboard height is converted as dp, so a height of 120 gives 120dp + 30dp =
            // 150dp in pixels.
            layoutParams.bottomMargin = (style.keyboardPixelHeight.dpToPx() + 30.dpToPx()).toInt()
            // Assigning the params back to the view is what applies the new margin.
            fragment.binding.logoImage.layoutParams = layoutParams
        }
        if (fragment.binding.singPText != null) {
            val layoutParams = fragment.binding.singPText.layoutParams as RelativeLayout.LayoutParams
            // 边距取决于 Logo 是否可见以及设备是否已连接
            if (fragment.binding.logoImage.visibility == View.VISIBLE) {
                if (DeviceManager.isDeviceConnected()) {
                    // With a device connected, only a third of the keyboard height counts, so 120
                    // gives 40dp + 90dp = 130dp against 210dp when disconnected.
                    layoutParams.bottomMargin = (style.keyboardPixelHeight.dpToPx() / 3 + 90.dpToPx()).toInt()
                } else {
                    layoutParams.bottomMargin = (style.keyboardPixelHeight.dpToPx() + 90.dpToPx()).toInt()
                }
            } else {
                if (DeviceManager.isDeviceConnected()) {
                    layoutParams.bottomMargin = (style.keyboardPixelHeight.dpToPx() / 3 + 50.dpToPx()).toInt()
                } else {
                    layoutParams.bottomMargin = (style.keyboardPixelHeight.dpToPx() + 50.dpToPx()).toInt()
                }
            }
            // Anchors the text to the parent's bottom so that its bottom margin is measured from
            // there.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            fragment.binding.singPText.layoutParams = layoutParams
        }
    }
}
