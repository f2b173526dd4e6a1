package cn.ixdalia.pianist.rhythm

import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import app.log.AesCipher
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * J38 and J40 through the view-model calls the rhythm screens make, against the backend replacement
 * (MyRhythmsTest and RhythmContestTest drive the screens themselves).
 */
@RunWith(RobolectricTestRunner::class)
class RhythmJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        DeviceInfo.setApiHost(server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> LiveData<T>.await(): T {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    /** J38: SheetRhythmPlayActivity uploads its play's summary through AesCipher; the backend reads and scores it. */
    @Test
    fun encryptedRhythmPlayIsScored() {
        val user = UserViewModel()
        user.loginPhone("13800000001", "pianist123", "86")
        user.setLoginUser((user.loginResult.await() as Result.Success).data)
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
