package cn.ixdalia.pianist.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.ext.dp
import logger.LogUtil

private class UpdateLayoutMarginsLambda(private val
        style: LayoutStyle, private val
        fragment: PianoPlayerFragment) {
    val updateLayoutMargins: () -> Unit = 
                        {
                            LogUtil.debug("keyboardPixelHeight ${style.keyboardPixelHeight}")
                            if (this.fragment.getBinding().logoIv != null) {
                                val layoutParams: ViewGroup.LayoutParams = this.fragment.getBinding().logoIv.layoutParams
                                val bottomBarParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
	// Places the logo 30dp above the keyboard height.
	bottomBarParams.bottomMargin = (this.style.keyboardPixelHeight.dp + 30.dp).toInt()
                            }
                            if (this.fragment.getBinding().hintLayout != null) {
                                val layoutParams: ViewGroup.LayoutParams = this.fragment.getBinding().hintLayout.layoutParams
                                val densityRadiusParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
	val bottomBar: View = this.fragment.getBinding().logoIv
                                // Visible logo adds 90dp, hidden adds 50dp; with a device
                                // connected only a third of the keyboard height counts.
                                if (bottomBar.visibility == View.VISIBLE) {
	if (DeviceManager.isDeviceConnected()) {
		// E.g. height 120 gives 120.dp / 3 + 90.dp, i.e. 40.dp + 90.dp.
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dp / 3 + 90.dp).toInt()
	} else {
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dp + 90.dp).toInt()
	}
} else {
	if (DeviceManager.isDeviceConnected()) {
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dp / 3 + 50.dp).toInt()
	} else {
		densityRadiusParams.bottomMargin = (this.style.keyboardPixelHeight.dp + 50.dp).toInt()
	}
}
	// The margin is measured from the parent's bottom edge, so the hint stays pinned there.
	densityRadiusParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                                // Reassigning layoutParams is what applies the new margin and
                                // rule.
                                this.fragment.getBinding().hintLayout.layoutParams = densityRadiusParams
                            }
                        }    
}
