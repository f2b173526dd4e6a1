/*
 * Holds a function that positions the logo image and hint layout above the on-screen keyboard,
 * using the LayoutStyle keyboard height converted with dpToPx. The logo's bottom margin is set
 * first. The hint's margin then depends on whether the logo is visible and whether DeviceManager
 * reports a connected device. Each view is skipped when its binding is null.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.LayoutStyle
import app.util.dpToPx
import log.Logger

private class UpdateLayoutMarginsLambda(private val
        style: LayoutStyle, private val
        fragment: PianoPlayerFragment) {
    val updateLayoutMargins: () -> Unit = 
                        {
                            Logger.debug("keyboardPixelHeight ${style.keyboardPixelHeight}")
                            if (this.fragment.binding.logoImage != null) {
                                val layoutParams: ViewGroup.LayoutParams = this.fragment.binding.logoImage.layoutParams
                                // The cast throws if the logo's parent does not give it
                                // RelativeLayout params.
                                val bottomBarParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
	// E.g. height 100 gives 100.dpToPx() + 30.dpToPx(), truncated to Int.
	bottomBarParams.bottomMargin = (this.style.keyboardPixelHeight.dpToPx() + 30.dpToPx()).toInt()
                                this.fragment.binding.logoImage.layoutParams = bottomBarParams
                            }
                            if (this.fragment.binding.hintLayout != null) {
                                val layoutParams: ViewGroup.LayoutParams = this.fragment.binding.hintLayout.layoutParams
                                val densityRadiusParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
	// The logo's visibility picks the gap: 90 dp above the keyboard term when visible, 50 dp when
	// not.
	val bottomBar: View = this.fragment.binding.logoImage
                                if (bottomBar.visibility == View.VISIBLE) {
	// With a device connected, only a third of the keyboard height is counted.
	if (DeviceManager.isDeviceConnected()) {
		// E.g. height 120 gives 120.dpToPx() / 3 + 90.dpToPx(), i.e. 40.dpToPx() + 90.dpToPx().
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dpToPx() / 3 + 90.dpToPx()).toInt()
	} else {
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dpToPx() + 90.dpToPx()).toInt()
	}
} else {
	if (DeviceManager.isDeviceConnected()) {
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dpToPx() / 3 + 50.dpToPx()).toInt()
	} else {
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dpToPx() + 50.dpToPx()).toInt()
	}
}
	// Anchors the hint to the parent's bottom so the margin measures up from that edge.
	densityRadiusParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                                this.fragment.binding.hintLayout.layoutParams = densityRadiusParams
                            }
                        }    
}
