package cn.ixdalia.pianist.player

import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadManager
import app.log.PreferenceStore
import app.tone.SoundFontManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.PhoneToneAdapter
import cn.ixdalia.pianist.fragment.ChooseToneDialogFragment
import cn.ixdalia.pianist.testing.Backend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** J35: the tone picker lists the phone's tones; a downloaded tone tapped there becomes the right hand's sound. */
@RunWith(RobolectricTestRunner::class)
class ChooseToneTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        AppInitializer.initialize()
    }

    @Test
    fun aDownloadedToneTappedInThePickerSoundsForTheRightHand() {
        File(DownloadManager.getInstance().config.rootDir, "tone").apply { mkdirs() }
            .resolve("Music Box.sf2").writeBytes(ByteArray(16))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val picker = ChooseToneDialogFragment()
        picker.show(activity.supportFragmentManager, "tone")

        // The lists fill once the backend has answered the user's "mine" page.
        var list: RecyclerView? = null
        val end = System.currentTimeMillis() + 10_000
        while (list == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            list = listOf(R.id.free_tone_rv, R.id.vip_tone_rv)
                .mapNotNull { picker.view?.findViewById<RecyclerView>(it) }
                .firstOrNull { rv -> (rv.adapter as? PhoneToneAdapter)?.items?.any { it.toneFileName == "Music Box" } == true }
            Thread.sleep(20)
        }
        val tones = list!!.adapter as PhoneToneAdapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = tones.items.indexOfFirst { it.toneFileName == "Music Box" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()

        assertEquals("Music Box", PreferenceStore.getInstance().get("phone_tone", "").toString())
        assertEquals("Music Box", SoundFontManager.rightTone)
    }
}
