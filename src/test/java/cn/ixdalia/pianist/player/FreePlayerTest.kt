/*
 * Opens FreePlayerActivity the way PianoSettingActivity launches it. The test catches the started
 * intent from Robolectric's shadow application and builds the activity from that intent. One test
 * sends a key from the connected StandInPiano and checks that a RecordingSynth installed as
 * SoundFontManager.tsfGlue receives it. The other picks an animation shape and quantity in the
 * settings dialog, then checks both the PreferenceStore values and the reopened dialog. The
 * IS_LOGIN preference is set true before each test.
 */
package cn.ixdalia.pianist.player

import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceKeys
import app.log.PreferenceStore
import app.tone.SoundFontManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.FreePlayerActivity
import cn.ixdalia.pianist.activity.PianoSettingActivity
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pp.TsfGlue
import cn.ixdalia.pianist.testing.connectPiano
import com.clj.fastble.StandInPiano
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import cn.ixdalia.pianist.testing.Backend
import startup.AppInitializer
import java.time.Duration

/** Free play, opened from the piano's settings, sounds the piano's keys and keeps its animation settings. */
@RunWith(RobolectricTestRunner::class)
class FreePlayerTest {
    /**
     * Records only the note number of each noteOn; every other call goes to TsfGlue.
     */
    private class RecordingSynth : TsfGlue() {
        val played = mutableListOf<Int>()
        override fun noteOn(channel: Int, note: Int, velocity: Int) { played += note }
    }

    @get:Rule
    val backend = Backend()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppInitializer.initialize()
        PreferenceStore.getInstance().put(PreferenceKeys.IS_LOGIN, true)
    }

    private fun openFreePlayer(): FreePlayerActivity {
        val settings = Robolectric.buildActivity(PianoSettingActivity::class.java).setup().get()
        // Robolectric records a started activity instead of starting it, so the intent has to be
        // taken from the shadow application.
        settings.findViewById<View>(R.id.free_play_tv).performClick()
        var intent: Intent? = null
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s, advancing the main looper by 20 ms on each pass, because the launch
        // can be posted rather than immediate.
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            intent = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }
        // If no activity started within 5 s, intent is null and the !! fails the test.
        assertEquals(FreePlayerActivity::class.java.name, intent!!.component!!.className)
        // Building from the captured intent hands its extras to the activity.
        return Robolectric.buildActivity(FreePlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun aKeyPlayedOnTheSoundConnectedPianoSoundsOnThePhone() {
        // The piano is connected before the player opens.
        connectPiano()
        // The user's choices: the piano is heard through the phone, with the phone's voice on.
        DeviceManager.switchDeviceConnectedSound(true)
        DeviceManager.phoneSound = true

        openFreePlayer()
        val synth = RecordingSynth()
        SoundFontManager.tsfGlue = synth
        // Plays note 60 at velocity 100 on the piano; only note 60 should then reach the synth.
        StandInPiano.get().play(60, 100)
        shadowOf(getMainLooper()).idle()

        assertEquals(listOf(60), synth.played)
        // Disconnects, so the connected piano does not remain for another test.
        DeviceManager.disconnect()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun theKeyboardAnimationChosenInItsSettingsIsKeptForTheNextVisit() {
        val screen = openFreePlayer()
        screen.findViewById<View>(R.id.free_anim_setting_iv).performClick()
        shadowOf(getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("freePlayerAnimSetting") as DialogFragment
        val panel = dialog.requireView()
        panel.findViewById<RadioButton>(R.id.rb_shape_star).isChecked = true
        panel.findViewById<SeekBar>(R.id.seek_quantity).progress = 12
        // The back button closes the panel; the stored values are checked right after, once the
        // looper has run.
        panel.findViewById<View>(R.id.btn_back).performClick()
        shadowOf(getMainLooper()).idle()

        // The star shape is stored as 3; the default 0 would mean the key was never written.
        assertEquals(3, PreferenceStore.getInstance().get("keyboard_anim_shape", 0) as Int)
        assertEquals(12, PreferenceStore.getInstance().get("keyboard_anim_quantity", 1) as Int)

        screen.findViewById<View>(R.id.free_anim_setting_iv).performClick()
        shadowOf(getMainLooper()).idle()
        // The reopened dialog must read the stored shape and quantity back into its controls.
        val again = (screen.supportFragmentManager.findFragmentByTag("freePlayerAnimSetting") as DialogFragment).requireView()
        assertEquals(true, again.findViewById<RadioButton>(R.id.rb_shape_star).isChecked)
        assertEquals(12, again.findViewById<SeekBar>(R.id.seek_quantity).progress)
    }
}
