package cn.ixdalia.pianist.voice

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.activity.VoiceControlActivity
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.POPPianoProtocol
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import com.clj.fastble.StandInPiano
import com.iflytek.cloud.SpeechRecognizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import java.time.Duration

/** On the voice assistant screen a spoken request is answered aloud, its notes play, and the sheet it names opens; a tile lights a light piano's keys. */
@RunWith(RobolectricTestRunner::class)
class VoiceControlTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun spokenRequestOpensTheSheetItNames() {
        AppInitializer.initialize()
        signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(VoiceControlActivity::class.java).setup().get()
        // The keywords load first; a request heard before them is dropped.
        idleUntil { screen.findViewById<View>(R.id.voice_key_rv).visibility == View.VISIBLE }

        // As recognised speech has it: the title without its commas.
        SpeechRecognizer.hear("play twinkle twinkle little star")
        screen.findViewById<View>(R.id.voice_rl).performClick()
        var opened: Intent? = null
        idleUntil {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.also { opened = it } != null
        }
        assertEquals(SheetPlayerActivity::class.java.name, opened!!.component!!.className)
        assertEquals("2", opened!!.extras!!.get("id").toString())
    }

    @Test
    fun lightsTileLightsTheKeysOfALightPiano() {
        AppInitializer.initialize()
        signIn()
        val piano = StandInPiano.get()
        piano.setSerial("PP000000000007")
        try {
            connectPiano()
            idleUntil { DeviceManager.getDeviceProtocol() is POPPianoProtocol }
            // The chooser's answer: this piano has key lights.
            PreferenceStore.getInstance().put("choice_piano_light", true)
            val controller = Robolectric.buildActivity(VoiceControlActivity::class.java).setup()
            val tiles = controller.get().findViewById<RecyclerView>(R.id.voice_key_rv)
            idleUntil { tiles.visibility == View.VISIBLE }
            // Five of the keywords show, picked at random each time the screen comes back.
            var tile: View? = null
            idleUntil {
                tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920)
                tile = (0 until tiles.childCount).map { tiles.getChildAt(it) }
                    .firstOrNull { arrayListOf<View>().also { v -> it.findViewsWithText(v, "Light up the keys", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
                tile != null || run { controller.pause().resume(); false }
            }
            val before = piano.received.size
            tile!!.performClick()
            // The keys light one by one on the piano: first the scale's middle C (light packet F0 09, key 0x28).
            idleUntil { piano.received.size > before }
            assertTrue(piano.received.drop(before).firstOrNull()?.joinToString(" ") { "%02X".format(it) }.orEmpty().startsWith("80 80 F0 09 28"))
            DeviceManager.disconnect()
            shadowOf(getMainLooper()).idle()
        } finally {
            piano.setSerial(null)
        }
    }
}
