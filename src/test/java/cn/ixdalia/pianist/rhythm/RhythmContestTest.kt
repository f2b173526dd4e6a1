package cn.ixdalia.pianist.rhythm

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.RhythmGameDetailsActivity
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** J40: the rhythm contest screen shows the backend's current contest, its sheets and rewards. */
@RunWith(RobolectricTestRunner::class)
class RhythmContestTest {
    @get:Rule
    val server = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    @Test
    fun contestScreenShowsTheCurrentContest() {
        val activity = Robolectric.buildActivity(RhythmGameDetailsActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.game_phase_title_tv)
        idleUntil { title.text.isNotEmpty() }

        assertEquals("Winter Drum Contest", title.text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.game_sheet_rv).adapter!!.itemCount)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.reward_rv).adapter!!.itemCount)
        // The round ends within its 14 days; none of today's 15 plays is used yet.
        assertTrue(activity.findViewById<TextView>(R.id.game_time_day_tv).text.toString().toInt() in 0..13)
        assertTrue(activity.findViewById<TextView>(R.id.game_play_count_tv).text.endsWith(" 15 次"))
    }
}
