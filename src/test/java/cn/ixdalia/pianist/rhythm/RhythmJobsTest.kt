package cn.ixdalia.pianist.rhythm

import android.content.Intent
import app.log.AesCipher
import cn.ixdalia.pianist.activity.RhythmUnitRankActivity
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J40: rhythm units (the contest screen is RhythmContestTest). */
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
}
