package cn.ixdalia.pianist.device

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.PianoControlActivity
import cn.ixdalia.pianist.fragment.ToneSettingDialogFragment
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.protocol.POPPianoProtocol
import cn.ixdalia.pianist.pojo.PianoKeyRow
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.idleUntil
import com.clj.fastble.StandInPiano
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** On the app's own piano, the control screen's tone, transposition and metronome reach the piano as its commands. */
@RunWith(RobolectricTestRunner::class)
class PianoControlTest {
    @get:Rule
    val backend = Backend()

    private fun RecyclerView.tap(position: Int) {
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
    }

    private fun View.keyOf(note: Int): View? = when {
        (tag as? PianoKeyRow)?.note == note -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).keyOf(note) }
        else -> null
    }

    @Test
    fun theControlScreensSettingsReachThePiano() {
        AppInitializer.initialize()
        val piano = StandInPiano.get()
        piano.setSerial("PP000000000001")
        try {
            connectPiano()
            // The piano answers the app's verify request: it is taken for the app's own kind, with its serial.
            idleUntil { DeviceManager.getDeviceProtocol() is POPPianoProtocol }
            assertEquals("PP000000000001", DeviceManager.getConnectingDevice().deviceInfo().getBundle("info")!!.getString("seqNo"))
            val before = piano.received.size
            val control = Robolectric.buildActivity(PianoControlActivity::class.java).setup().get()
            val tiles = control.findViewById<RecyclerView>(R.id.control_rv)

            // The third tile is the tone; its dialog lists the piano's tones.
            tiles.tap(2)
            val tones = control.supportFragmentManager.findFragmentByTag("setTone") as ToneSettingDialogFragment
            tones.requireView().findViewById<RecyclerView>(R.id.main_tone_rv).tap(3)
            // The fifth is the transposition: switched on (at its last key, the octave up), then a key two semitones above.
            tiles.tap(4)
            val transposition = control.supportFragmentManager.findFragmentByTag("transposition")!!.requireView()
            transposition.findViewById<SwitchCompat>(R.id.trans_sw).isChecked = true
            transposition.keyOf(14)!!.performClick()
            // The sixth is the metronome, switched on.
            tiles.tap(5)
            control.supportFragmentManager.findFragmentByTag("setMetronome")!!.requireView().findViewById<SwitchCompat>(R.id.metronome_switch).isChecked = true

            // Its commands (the program change bare, the others framed: command, value, check byte), as the piano got them.
            val sent = { piano.received.drop(before).map { p -> p.joinToString(" ") { "%02X".format(it) } }
                .filter { it.startsWith("C0") || it.startsWith("80 80 F0 08") || it.startsWith("80 80 F0 06") } }
            idleUntil { sent().size == 4 }
            assertEquals(listOf("C0 03", "80 80 F0 08 0C 77 73 F7", "80 80 F0 08 0E 77 71 F7", "80 80 F0 06 01 79 7E F7"), sent())
            DeviceManager.disconnect()
            shadowOf(getMainLooper()).idle()
        } finally {
            piano.setSerial(null)
        }
    }

    /** On the app's own piano, a right-hand light turned off is named in the right-hand slot, and the other lights stay. */
    @Test
    fun aLightTurnedOffKeepsItsHandAndTheOtherLights() {
        AppInitializer.initialize()
        val piano = StandInPiano.get()
        piano.setSerial("PP000000000001")
        try {
            connectPiano()
            idleUntil { DeviceManager.getDeviceProtocol() is POPPianoProtocol }
            val before = piano.received.size
            val device = PPDeviceHolder.device()
            device.turnOnLight(48.toByte(), PlayHand.left)
            device.turnOnLight(64.toByte(), PlayHand.right)
            device.turnoffLight(64)
            device.turnOnLight(67.toByte(), PlayHand.right)
            // The lights packets: F0 09 lists the lit notes (note - 20), the right hand's from its third byte, the left's from
            // its ninth; F0 08 names one to turn off the same way.
            val sent = { piano.received.drop(before).map { p -> p.joinToString(" ") { "%02X".format(it) } }
                .filter { it.startsWith("80 80 F0 08") || it.startsWith("80 80 F0 09") } }
            idleUntil { sent().size == 4 }
            assertEquals(listOf("80 80 F0 08 2C 00 00 00 00 00 00 00 00 00 00 00 00 00 F7",
                "80 80 F0 09 2F 00 00 00 00 00 1C 00 00 00 00 00 00 00 F7"), sent().takeLast(2))
            DeviceManager.disconnect()
            shadowOf(getMainLooper()).idle()
        } finally {
            piano.setSerial(null)
        }
    }
}
