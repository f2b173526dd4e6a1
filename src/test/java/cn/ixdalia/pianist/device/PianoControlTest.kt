package cn.ixdalia.pianist.device

import android.os.Looper.getMainLooper
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.PianoControlActivity
import cn.ixdalia.pianist.fragment.ToneSettingDialogFragment
import cn.ixdalia.pianist.midi.io.device.DeviceManager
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

/** J46: a tone chosen on the piano control screen reaches the piano as a program change. */
@RunWith(RobolectricTestRunner::class)
class PianoControlTest {
    @get:Rule
    val backend = Backend()

    private fun RecyclerView.tap(position: Int) {
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun aChosenToneReachesThePiano() {
        AppInitializer.initialize()
        connectPiano()
        val piano = StandInPiano.get()
        val before = piano.received.size
        val control = Robolectric.buildActivity(PianoControlActivity::class.java).setup().get()

        // The third tile is the tone; its dialog lists the piano's tones.
        control.findViewById<RecyclerView>(R.id.control_rv).tap(2)
        val tones = control.supportFragmentManager.findFragmentByTag("setTone") as ToneSettingDialogFragment
        tones.requireView().findViewById<RecyclerView>(R.id.main_tone_rv).tap(3)

        // A plain BLE-MIDI piano: one packet, header and timestamp, then program change 3.
        val sent = { piano.received.drop(before).map { p -> p.joinToString(" ") { "%02X".format(it) } }.filter { it.removePrefix("80 80 ").startsWith("C0") } }
        idleUntil { sent().isNotEmpty() }
        assertEquals(listOf("80 80 C0 03"), sent())
        DeviceManager.disconnect()
        shadowOf(getMainLooper()).idle()
    }
}
