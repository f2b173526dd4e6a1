package cn.ixdalia.pianist.player

import android.app.Application
import android.content.ComponentName
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadManager
import app.log.PreferenceStore
import app.tone.SoundFontManager
import cn.ixdalia.download.service.DownloadService
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.FreePlayerActivity
import cn.ixdalia.pianist.adapter.PhoneToneAdapter
import cn.ixdalia.pianist.fragment.ChooseToneDialogFragment
import cn.ixdalia.pianist.pp.TsfGlue
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.contrastWithGround
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.showing
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import startup.AppInitializer

/** A tone not on the phone yet, tapped in the free player's tone picker, is downloaded from the backend and then sounds for the right hand. */
@RunWith(RobolectricTestRunner::class)
class ToneDownloadTest {
    private class RecordingSynth : TsfGlue() {
        var loaded: String? = null
        override fun loadFile(path: String?) { loaded = path }
    }

    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        // The host's part: free space on external storage, and the download service's binder.
        val app: Application = ApplicationProvider.getApplicationContext()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        val binder = Robolectric.buildService(DownloadService::class.java).create().get().onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), binder)
        AppInitializer.initialize()
    }

    private fun tap(list: RecyclerView, row: Int, beforeNextFrame: () -> Unit = {}) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        beforeNextFrame()
        // The tapped row is bound again at the next frame, so it follows its download.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun aToneTappedTwiceIsDownloadedFromTheBackendThenLoadedForTheRightHand() {
        val controller = Robolectric.buildActivity(FreePlayerActivity::class.java).setup()
        val screen = controller.get()
        val synth = RecordingSynth()
        SoundFontManager.tsfGlue = synth
        screen.findViewById<View>(R.id.tone_iv).performClick()
        val picker = screen.supportFragmentManager.findFragmentByTag("chooseTone") as ChooseToneDialogFragment
        fun list() = picker.view?.findViewById<RecyclerView>(R.id.free_tone_rv)
        idleUntil { (list()?.adapter as? PhoneToneAdapter)?.items?.any { it.toneFileName == "Vibraphone" } == true }
        val tones = list()!!.adapter as PhoneToneAdapter
        val row = tones.items.indexOfFirst { it.toneFileName == "Vibraphone" }
        val tone = tones.items[row]
        assertEquals(false, tone.existed)

        val served = URL(backend.baseUrl() + "/apptones/Vibraphone.sf2").readBytes()
        val file = File(DownloadManager.getInstance().config.downloadDir, "tone/Vibraphone.sf2")
        // A download quicker than a frame: it has ended (the main thread not run meanwhile) before the row is bound again,
        // and the row still follows it.
        val end = System.currentTimeMillis() + 10_000
        tap(list()!!, row) { while (file.length() < served.size && System.currentTimeMillis() < end) Thread.sleep(10) }
        idleUntil { tone.existed }
        assertNull(synth.loaded)
        assertArrayEquals(served, file.readBytes())
        // Its name reads on the picker's own ground, not on the keyboard under it.
        assertTrue((list()!!.findViewHolderForAdapterPosition(row)!!.itemView.showing("Vibraphone") as TextView).contrastWithGround() >= 4.5)

        tap(list()!!, row)
        assertEquals(file.absolutePath, synth.loaded)
        assertEquals("Vibraphone", SoundFontManager.rightTone)
        assertEquals("Vibraphone", PreferenceStore.getInstance().get("phone_tone", "").toString())
        // Closed, so that it stops listening to the piano.
        controller.destroy()
    }
}
