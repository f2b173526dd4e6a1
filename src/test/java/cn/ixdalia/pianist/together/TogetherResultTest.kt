package cn.ixdalia.pianist.together

import android.app.Dialog
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.PlayTogetherFailedDialog
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.fragment.TogetherPlayRhythmScoreFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cn.ixdalia.pianist.testing.signIn

/** The together score sheet the timeline opens shows the round's scores from the backend. */
@RunWith(RobolectricTestRunner::class)
class TogetherResultTest {
    @get:Rule
    val server = Backend()

    /** Uploads a rhythm round on "Twinkle, Twinkle, Little Star" (its rhythm 4) with these points over 10 notes. */
    private fun uploadRound(points: Int): String? {
        signIn()
        val sheets = SheetViewModel()
        sheets.rhythmUploadLog("0", "4", "0", "0", "0", """{"result_score":$points,"result_total":10,"factor":0,"result_nonsense":0}""")
        return (sheets.getRhythmUpload().await() as Result.Success).data.logId
    }

    private fun openSheet(logId: String?): TogetherPlayRhythmScoreFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = TogetherPlayRhythmScoreFragment()
        // What TimelineTabFragment hands the sheet for a trend with a partner.
        sheet.arguments = Bundle().apply {
            putString("logId", logId)
            putBoolean("isHome", true)
            putBoolean("isTimeLine", true)
        }
        sheet.show(activity.supportFragmentManager, "changeTone")
        return sheet
    }

    @Test
    fun timelineTogetherResultShowsTheScores() {
        // 62.5: 625 points over 10 notes.
        val sheet = openSheet(uploadRound(625))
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

    /** A round that scored nothing counts as failed: the failure dialog shows instead of scores. */
    @Test
    fun zeroTotalShowsTheFailureDialog() {
        val sheet = openSheet(uploadRound(0))
        var dialog: Dialog? = null
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it is PlayTogetherFailedDialog }
            if (dialog != null) return@repeat
            Thread.sleep(20)
        }
        assertTrue(dialog!!.isShowing)
        assertEquals("", sheet.requireView().findViewById<TextView>(R.id.score_tv).text.toString())
    }

    /** The phone turned under a round's result sheet: the sheet comes back over the room's activity, which stays open. */
    @Test
    fun aTurnedPhoneKeepsTheSheetAndItsActivity() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // What TogetherRhythmActivity hands the sheet after a round.
        TogetherPlayRhythmScoreFragment().apply {
            arguments = Bundle().apply { putString("logId", uploadRound(625)); putBoolean("isHome", false) }
        }.showNow(screen.get().supportFragmentManager, "togetherRhythmScore")

        screen.recreate()
        shadowOf(getMainLooper()).idle()

        assertFalse(screen.get().isFinishing)
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("togetherRhythmScore") is TogetherPlayRhythmScoreFragment)
    }
}
