package cn.ixdalia.pianist.rhythm

import app.log.AesCipher
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cn.ixdalia.pianist.testing.signIn

/**
 * J38 and J40 through the view-model calls the rhythm screens make, against the backend replacement
 * (MyRhythmsTest and RhythmContestTest drive the screens themselves).
 */
@RunWith(RobolectricTestRunner::class)
class RhythmJobsTest {
    @get:Rule
    val server = Backend()

    /** J38: SheetRhythmPlayActivity uploads its play's summary through AesCipher; the backend reads and scores it. */
    @Test
    fun encryptedRhythmPlayIsScored() {
        signIn()
        val vm = SheetViewModel()
        vm.rhythmUploadLog("0", "4", "0", "", "62", AesCipher.encrypt("""{"result_score":625,"result_total":10,"factor":0,"result_nonsense":0}"""))
        assertEquals(62.5, (vm.getRhythmUpload().await() as Result.Success).data.betterScore!!.score, 0.01)
    }

    /** J40: the rhythm units list (the contest screen itself is RhythmContestTest). */
    @Test
    fun rhythmUnitsLoad() {
        val vm = GameViewModel()
        vm.rhythmUnitList()
        val units = (vm.rhythmUnitLiveData.await() as Result.Success).data
        assertTrue(units.items.isNotEmpty())
    }
}
