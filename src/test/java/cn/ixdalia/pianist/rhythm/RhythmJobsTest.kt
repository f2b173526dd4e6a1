package cn.ixdalia.pianist.rhythm

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import app.log.AesCipher
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.RhythmUnitRankActivity
import cn.ixdalia.pianist.activity.SheetRhythmPlayActivity
import cn.ixdalia.pianist.fragment.RhythmGameScoreFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.sequencerLoopers
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import startup.AppInitializer
import java.time.Duration

/** Rhythm units (the contest screen is RhythmContestTest). */
@RunWith(RobolectricTestRunner::class)
class RhythmJobsTest {
    @get:Rule
    val server = Backend()

    /** A unit opens its own rhythm, and a round of it, uploaded as the rhythm screen uploads it, ranks on the unit's ranking screen. */
    @Test
    fun aUnitsRoundRanksOnItsRankingScreen() {
        // March's sheet is a paid one (free only on its day of the rotation): a VIP plays it any day.
        server.server.grantVip("13800000001", 30)
        signIn()
        val sheets = SheetViewModel()
        // The rhythm screen asks for a unit (type 2) by the unit's id: unit 2 plays the rhythm "March".
        sheets.loadRhythmProgress("2", 2, "")
        assertEquals("March", (sheets.rhythmPlayProgressV.await() as Result.Success).data.rhythm!!.title)
        // Its round's record names the rhythm played (the practice unit's id) and the unit.
        val record = """{"sheet_id":3,"unit_id":2,"result_score":625,"result_total":10,"factor":0,"result_nonsense":0}"""
        sheets.rhythmCourseUploadLog("2", "", null, "", "625", AesCipher.encrypt(record))
        assertEquals("Waltz steps", (sheets.rhythmPlayUpload.await() as Result.Success).data.unit!!.title)

        val rank = Robolectric.buildActivity(RhythmUnitRankActivity::class.java, Intent().putExtra("id", "2")).setup().get()
        idleUntil { rank.binding.stageTitleTv.text.isNotEmpty() }
        assertEquals("Marching joy", rank.binding.stageTitleTv.text.toString())
        assertEquals("62.5", rank.binding.scoreTv.text.toString())
    }

    /** A user who is not VIP plays unit 1 (open to everyone) as its row opens it; the round ends on the unit's score sheet, closed where it shows its close button. */
    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aUnitRoundOfAUserWhoIsNotVipEndsOnItsScoreSheet() {
        AppInitializer.initialize()
        signIn()
        val intent = Intent().putExtra("playId", 1).putExtra("rhythmId", 1).putExtra("type", 2).putExtra("createType", 0).putExtra("sheetTitle", "Sleigh ride beat")
        val activity = Robolectric.buildActivity(SheetRhythmPlayActivity::class.java, intent).setup().get()
        runClockUntil { activity.binding.titleTv.text.isNotEmpty() }
        touchOnScreen(activity.window.decorView.showing("Start")!!)
        // No drum is connected: the round plays out untouched, to its upload and the score sheet (120 s at most).
        val sheet = { activity.supportFragmentManager.findFragmentByTag("changeTone") as RhythmGameScoreFragment? }
        val end = System.currentTimeMillis() + 120_000
        while (sheet()?.view == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            sequencerLoopers().forEach { it.idleFor(Duration.ofMillis(50)) }
            Thread.sleep(5)
        }
        val view = sheet()!!.requireView()
        assertEquals("Sleigh ride beat", view.findViewById<TextView>(R.id.sheet_title_tv).text.toString())
        assertEquals(activity.binding.scoreBubbleTv.text.toString(), view.findViewById<TextView>(R.id.score_tv).text.toString())
        touchOnScreen(view.findViewById(R.id.close_iv))
        assertNull(sheet())
    }
}
