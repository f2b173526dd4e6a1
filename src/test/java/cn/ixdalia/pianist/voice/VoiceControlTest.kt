package cn.ixdalia.pianist.voice

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.activity.VoiceControlActivity
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import com.iflytek.cloud.SpeechRecognizer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import java.time.Duration

/** J48: on the voice assistant screen a spoken request is answered aloud, its notes play, and the sheet it names opens. */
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
}
