/*
 * Places the logo image and the singing text above the keyboard by setting bottom margins derived
 * from the style's keyboard height. The logo sits 30 dp above the keyboard. The text adds 90 dp
 * when the logo is visible, or 50 dp when it is not. That extra is added to the full keyboard
 * height, or to only a third of it while a device is connected.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.RelativeLayout

import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.LayoutStyle

import app.util.dpToPx

import log.Logger

internal class KeyboardLayoutUpdateAction(
    private val style: LayoutStyle,
    private val fragment: PianoPlayerFragment
) : () -> Unit {

    override fun invoke() {
        Logger.log("keyboardPixelHeight ${style.keyboardPixelHeight}")
        if (fragment.binding.logoImage != null) {
            (fragment.binding.logoImage?.layoutParams as RelativeLayout.LayoutParams).bottomMargin = (style.keyboardPixelHeight.dpToPx() + 30.dpToPx()).toInt()
            fragment.binding.logoImage?.requestLayout()
        }
        if (fragment.binding.singPText != null) {
            (fragment.binding.singPText?.layoutParams as RelativeLayout.LayoutParams).apply {
                if (fragment.binding.logoImage.visibility == View.VISIBLE) {
                    bottomMargin = when {
                        // For a keyboard height of 150, this gives 150 converted to pixels and
                        // divided by 3, plus 90 dp in pixels, truncated to Int.
                        DeviceManager.isDeviceConnected() -> {
                            (style.keyboardPixelHeight.dpToPx() / 3 + 90.dpToPx()).toInt()
                        }

                        else -> {
                            (style.keyboardPixelHeight.dpToPx() + 90.dpToPx()).toInt()
                        }
                    }
                } else {
                    bottomMargin = when {
                        DeviceManager.isDeviceConnected() -> {
                            (style.keyboardPixelHeight.dpToPx() / 3 + 50.dpToPx()).toInt()
                        }

                        else -> {
                            (style.keyboardPixelHeight.dpToPx() + 50.dpToPx()).toInt()
                        }
                    }
                }
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                fragment.binding.singPText?.layoutParams = this
            }
        }
    }
}
