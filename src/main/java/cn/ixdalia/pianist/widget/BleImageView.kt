package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.io.device.DeviceManager

/**
 * The piano-connection icon in the screens' title bars: shows whether a piano is connected, blinks
 * while the screen invites a connection, and hands taps to the screen.
 */
class BleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    init {
        refreshState()
    }

    /** Shows the connected or the unconnected icon, as DeviceManager reports it now. */
    fun refreshState() {
        setImageResource(if (DeviceManager.isDeviceConnected()) R.drawable.icon_tab_ble else R.drawable.icon_tab_uncheck_ble)
    }

    /** The player's title bar sets its scene; the icon has one look, so it only shows the state again. */
    fun setScene(scene: String) = refreshState()

    fun setOnBLEDeviceClick(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    /** Blinks the icon while no piano is connected. */
    fun startBleAnimation() {
        refreshState()
        if (DeviceManager.isDeviceConnected()) return clearAnimation()
        startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun start() = startBleAnimation()

    fun playAnimation() = startBleAnimation()
}
