package cn.ixdalia.pianist.device

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.ManufacturerListActivity
import cn.ixdalia.pianist.activity.PianoSettingActivity
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** With the stand-in piano connected, the piano settings screen shows it and the brand chosen in the list. */
@RunWith(RobolectricTestRunner::class)
class PianoSettingTest {
    @get:Rule
    val backend = Backend()

    /**
     * This is a depth-first search. It returns v itself if v is a RecyclerView, and otherwise the
     * first match in a child's subtree. runCatching swallows the NoSuchElementException that
     * firstNotNullOf throws for branches without one. If the whole tree has none, the outer
     * firstNotNullOf throws, and a top-level v that is neither a RecyclerView nor a ViewGroup
     * fails the cast.
     */
    private fun recyclerIn(v: View): RecyclerView = v as? RecyclerView
        ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { i -> (v.getChildAt(i) as? ViewGroup)?.let { runCatching { recyclerIn(it) }.getOrNull() } }

    @Test
    fun aBrandChosenInTheListShowsOnTheSettingsScreen() {
        AppInitializer.initialize()
        connectPiano()
        val settings = Robolectric.buildActivity(PianoSettingActivity::class.java).setup()
        shadowOf(getMainLooper()).idle()
        assertEquals("MIDI Piano", settings.get().findViewById<TextView>(R.id.device_name_tv).text.toString())

        // The brand row opens the manufacturer list, which loads from /pianist/manufacturerList.
        val list = Robolectric.buildActivity(ManufacturerListActivity::class.java).setup().get()
        // The list is bound by its tag; it has no id.
        val rv = recyclerIn(list.findViewById(android.R.id.content))
        // The list fills only after its request answers, so its item count stays 0 until then.
        idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // Position 1 is the second of the two brands; its name is the one checked on the settings
        // screen below.
        assertEquals(2, rv.adapter!!.itemCount)
        // Without a measure and layout the list has bound no view holders, so
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(list.isFinishing)

        // The chosen brand is checked after the settings screen goes through pause and resume, as
        // it does when the list closes over it.
        settings.pause().resume()
        assertEquals("Smart piano (light keys)", settings.get().findViewById<TextView>(R.id.manufacturer_tv).text.toString())
        DeviceManager.disconnect()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun aClosedSettingsScreensModelNoLongerFollowsThePiano() {
        AppInitializer.initialize()
        val settings = Robolectric.buildActivity(PianoSettingActivity::class.java).setup()
        // The model is taken before destroy so it can still be inspected afterwards.
        val model = settings.get().viewModel
        settings.pause().stop().destroy()
        connectPiano()
        // Null, not false: the destroyed screen's model got no connection state when the piano
        // connected.
        assertNull(model.deviceConnected.value)
        DeviceManager.disconnect()
        shadowOf(getMainLooper()).idle()
    }
}
