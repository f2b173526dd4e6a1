package cn.ixdalia.pianist.voice

import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.tone.AudioEngineProxy
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.model.VoiceViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import com.iflytek.cloud.SpeechRecognizer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J48: a spoken request, heard by the voice sheet, is asked of the backend, which answers with the sheet it names. */
@RunWith(RobolectricTestRunner::class)
class VoiceRequestTest {
    @get:Rule
    val server = Backend()

    @Test
    fun spokenRequestOpensTheSheetItNames() {
        // As VoiceControlActivity starts the speech engine.
        AudioEngineProxy.init(ApplicationProvider.getApplicationContext())
        SpeechRecognizer.hear("play twinkle, twinkle, little star")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = VoiceBottomSheetDialogFragment()
        var heard: String? = null
        sheet.voiceResultListener = { heard = it }
        sheet.show(activity.supportFragmentManager, "voice")
        shadowOf(getMainLooper()).idle()
        assertEquals("play twinkle, twinkle, little star", heard)
        assertEquals(heard, sheet.requireView().findViewById<TextView>(R.id.voice_content_tv).text.toString())

        // What VoiceControlActivity asks with the heard text.
        val voice = VoiceViewModel()
        voice.ask(heard!!, "", 0)
        val answer = (voice.actionResult.await() as Result.Success).data
        assertEquals("Twinkle, Twinkle, Little Star", answer.keyWord)
        assertEquals("pianoabc://Player?id=2", answer.actions.last().content.route)
    }
}
