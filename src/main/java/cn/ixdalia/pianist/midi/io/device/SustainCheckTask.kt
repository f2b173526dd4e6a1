/*
 * Timer task that triggers PPDeviceHolder's idle-sustain check every period unless sustain is
 * disabled.
 */
package cn.ixdalia.pianist.midi.io.device

import cn.ixdalia.pianist.base.PNApp

import java.util.TimerTask

internal class SustainCheckTask : TimerTask() {
    override fun run() {
        if (PNApp.Companion.isSustainDisabled()) return
        PPDeviceHolder.checkSustainTimeout()
    }
}
