package cn.ixdalia.pianist.rhythm

import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.RhythmGameDetailsActivity
import cn.ixdalia.pianist.pojo.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import startup.AppInitializer

/** J40: the rhythm contest screen shows the backend's current contest, its sheets and rewards. */
@RunWith(RobolectricTestRunner::class)
class RhythmContestTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        DeviceInfo.setApiHost(server.baseUrl())
        AppInitializer.initialize()
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun contestScreenShowsTheCurrentContest() {
        val activity = Robolectric.buildActivity(RhythmGameDetailsActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.game_phase_title_tv)
        idleUntil { title.text.isNotEmpty() }

        assertEquals("Winter Drum Contest", title.text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.game_sheet_rv).adapter!!.itemCount)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.reward_rv).adapter!!.itemCount)
    }
}
