package cn.ixdalia.pianist.rhythm

import android.view.View
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import app.log.AesCipher
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.RhythmGameDetailsActivity
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.contrastWithGround
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** The rhythm contest screen shows the backend's current contest, its sheets and rewards, and the day's plays left, which a play counts against. */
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
        // Rounds run in fixed 14-day windows, so the seed's plays of a few days back fall in the last round on some days only; a play 14 days back always does.
        server.server.addRhythmPlay("13800000002", 6, 80.0, 14)
        val activity = Robolectric.buildActivity(RhythmGameDetailsActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.game_phase_title_tv)
        idleUntil { title.text.isNotEmpty() }

        assertEquals("Winter Drum Contest", title.text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.game_sheet_rv).adapter!!.itemCount)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.reward_rv).adapter!!.itemCount)
        // The round ends within its 14 days; none of today's 15 plays is used yet.
        assertTrue(activity.findViewById<TextView>(R.id.game_time_day_tv).text.toString().toInt() in 0..13)
        assertTrue(activity.findViewById<TextView>(R.id.game_play_count_tv).text.endsWith(" 15 次"))
        // The texts on the page's white grounds read: the countdown's and the hint's boxes, the reward and last round's rows.
        assertTrue(listOf(R.id.game_time_day_tv, R.id.game_play_count_tv).all { activity.findViewById<TextView>(it).contrastWithGround() >= 4.5 })
        val lists = listOf(R.id.reward_rv, R.id.last_game_phase_ranking_rv).map { activity.findViewById<RecyclerView>(it) }
        val rows = lists.flatMap { it.descendants.filterIsInstance<TextView>().toList() }
        assertTrue(rows.any { it.text == "Chen Mo" })
        assertEquals(3 * lists.sumOf { it.adapter!!.itemCount }, rows.size)
        assertTrue(rows.all { it.contrastWithGround() >= 4.5 })

        // A user who is not VIP plays a contest sheet (Jingle Bells, a paid one) while the day's plays last; the play counts against the day.
        signIn()
        val sheets = SheetViewModel()
        sheets.loadRhythmProgress("6", 0, "")
        assertEquals(1, (sheets.rhythmPlayProgressV.await() as Result.Success).data.can_play)
        sheets.rhythmUploadLog("0", "", null, "", "625", AesCipher.encrypt("""{"sheet_id":6,"result_score":625,"result_total":10,"factor":0,"result_nonsense":0}"""))
        assertTrue(sheets.getRhythmUpload().await() is Result.Success)
        val page = Robolectric.buildActivity(RhythmGameDetailsActivity::class.java).setup().get()
        val after = page.findViewById<TextView>(R.id.game_play_count_tv)
        idleUntil { after.text.isNotEmpty() }
        assertTrue(after.text.endsWith(" 14 次"))
        // The round puts the user's score row up; it reads on its white box.
        assertTrue(page.findViewById<View>(R.id.game_score_ll).isShown)
        assertTrue(listOf(R.id.my_score_tv, R.id.my_ranking_tv).all { page.findViewById<TextView>(it).contrastWithGround() >= 4.5 })
    }
}
