package cn.ixdalia.pianist.together

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.fragment.TogetherPlayRhythmScoreFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** J47's result: the together score sheet the timeline opens shows the round's scores from the backend. */
@RunWith(RobolectricTestRunner::class)
class TogetherResultTest {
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

    @Test
    fun timelineTogetherResultShowsTheScores() {
        val user = UserViewModel()
        user.loginPhone("13800000001", "pianist123", "86")
        user.setLoginUser((user.loginResult.await() as Result.Success).data)
        // A rhythm round on "Twinkle, Twinkle, Little Star" (its rhythm 4) scoring 62.5: 625 points over 10 notes.
        val sheets = SheetViewModel()
        sheets.rhythmUploadLog("0", "4", "0", "0", "0", """{"result_score":625,"result_total":10,"factor":0,"result_nonsense":0}""")
        val logId = (sheets.getRhythmUpload().await() as Result.Success).data.logId

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = TogetherPlayRhythmScoreFragment()
        // What TimelineTabFragment hands the sheet for a trend with a partner.
        sheet.arguments = Bundle().apply {
            putString("logId", logId)
            putBoolean("isHome", true)
            putBoolean("isTimeLine", true)
        }
        sheet.show(activity.supportFragmentManager, "changeTone")
        val score = { sheet.requireView().findViewById<TextView>(R.id.score_tv).text.toString() }
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            if (score().isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        assertEquals("62.5", score())
        // Below 80 the replay part stays hidden.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.player_ll).visibility)
    }
}
