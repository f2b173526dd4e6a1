package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.RelativeLayout

import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.LayoutStyle

import util.toPx

import log.Logger

internal class KeyboardLayoutUpdateAction(
    private val style: LayoutStyle,
    private val fragment: PianoPlayerFragment
) : () -> Unit {

    override fun invoke() {
        Logger.log("keyboardPixelHeight ${style.keyboardPixelHeight}")
        if (fragment.binding.logoIv != null) {
            (fragment.binding.logoIv?.layoutParams as RelativeLayout.LayoutParams).bottomMargin = (style.keyboardPixelHeight.toPx() + 30.toPx()).toInt()
        }
        if (fragment.binding.singPText != null) {
            (fragment.binding.singPText?.layoutParams as RelativeLayout.LayoutParams).apply {
                // Offset is 90 with the logo visible, else 50. A connected device counts a third
                // of the height, e.g. toPx 300 gives 100.
                if (fragment.binding.logoIv.visibility == View.VISIBLE) {
                    bottomMargin = when {
                        DeviceManager.isDeviceConnected() -> {
                            (style.keyboardPixelHeight.toPx() / 3 + 90.toPx()).toInt()
                        }

                        else -> {
                            (style.keyboardPixelHeight.toPx() + 90.toPx()).toInt()
                        }
                    }
                } else {
                    bottomMargin = when {
                        DeviceManager.isDeviceConnected() -> {
                            (style.keyboardPixelHeight.toPx() / 3 + 50.toPx()).toInt()
                        }

                        else -> {
                            (style.keyboardPixelHeight.toPx() + 50.toPx()).toInt()
                        }
                    }
                }
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                // Reassigning layoutParams applies the new margin and bottom-align rule.
                fragment.binding.singPText?.layoutParams = this
            }
        }
    }
}
