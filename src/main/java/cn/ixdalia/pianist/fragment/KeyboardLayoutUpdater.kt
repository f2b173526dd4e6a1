/*
 * Places the logo image and the lyric text above the on-screen keyboard, taking their bottom
 * margins from the style's keyboard height, converted with dpToPx like the fixed gaps. The logo
 * always sits the full keyboard height plus 30dp from the bottom. The lyric gap is 90dp while the
 * logo is visible and 50dp otherwise. It is added to the full keyboard height, or to only a third
 * of it while a device is connected. Each view is adjusted only when the binding has it.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.RelativeLayout
import app.util.dpToPx
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.LayoutStyle
import log.Logger

class KeyboardLayoutUpdater(private val style: LayoutStyle, private val fragment: PianoPlayerFragment) : () -> Unit {

    override fun invoke() {
        Logger.debug("keyboardPixelHeight ${style.keyboardPixelHeight}")
        fragment.binding.let {
            if (it.logoImage != null) {
                val lpBeat = it.logoImage.layoutParams as RelativeLayout.LayoutParams
                // Example: a keyboard height of 120 gives a margin of 120dp + 30dp = 150dp, in
                // pixels.
                lpBeat.bottomMargin = (style.keyboardPixelHeight.dpToPx() + 30.dpToPx()).toInt()
                it.logoImage.layoutParams = lpBeat
            }
            if (it.singPText != null) {
                val lpLyric = it.singPText.layoutParams as RelativeLayout.LayoutParams
                if (fragment.binding.logoImage.visibility == View.VISIBLE) {
                    // Example with a keyboard height of 120: 40dp + 90dp = 130dp connected,
                    // against 120dp + 90dp = 210dp without a device.
                    if (DeviceManager.isDeviceConnected()) {
                        lpLyric.bottomMargin = (style.keyboardPixelHeight.dpToPx() / 3 + 90.dpToPx()).toInt()
                    } else {
                        lpLyric.bottomMargin = (style.keyboardPixelHeight.dpToPx() + 90.dpToPx()).toInt()
                    }
                } else {
                    if (DeviceManager.isDeviceConnected()) {
                        lpLyric.bottomMargin = (style.keyboardPixelHeight.dpToPx() / 3 + 50.dpToPx()).toInt()
                    } else {
                        lpLyric.bottomMargin = (style.keyboardPixelHeight.dpToPx() + 50.dpToPx()).toInt()
                    }
                }
                // Anchoring to the parent's bottom makes bottomMargin count up from the bottom
                // edge.
                lpLyric.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Assigning the params back makes the view lay out again with the new margin.
                it.singPText.layoutParams = lpLyric
            }
        }
    }
}
