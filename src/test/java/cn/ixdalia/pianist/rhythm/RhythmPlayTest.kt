package cn.ixdalia.pianist.rhythm

import android.app.Activity
import android.content.Intent
import android.os.HandlerThread
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.activity.SheetRhythmPlayActivity
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import java.time.Duration

/** J38: a sheet's rhythm on the rhythm screen: played and scored, and played over a chosen player's recording. */
@RunWith(RobolectricTestRunner::class)
class RhythmPlayTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** Plays a round: it runs through the whole sheet (the sheet's notes come as its accompaniment), so the frame and sequencer clocks go in 50 ms steps, [strike] called at each, until the round's upload answers (60 s at most). */
    private fun playRound(activity: SheetRhythmPlayActivity, strike: () -> Unit) {
        val end = System.currentTimeMillis() + 60_000
        while (activity.viewModel.rhythmUpload.value == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
                .filter { it.name == "MidiSequencer-Tick" && it.isAlive }.forEach { shadowOf(it.looper).idleFor(Duration.ofMillis(50)) }
            strike()
            Thread.sleep(5)
        }
    }

    /** Opens Twinkle's rhythm "Lullaby" as the sheet's rhythm list does, signed in, and waits for it to load. */
    private fun open(): SheetRhythmPlayActivity {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SheetRhythmPlayActivity::class.java)
            .putExtra("sheetId", 2).putExtra("playId", 4).putExtra("type", 0).putExtra("createType", 0).putExtra("sheetTitle", "Lullaby")
        val activity = Robolectric.buildActivity(SheetRhythmPlayActivity::class.java, intent).setup().get()
        runClockUntil { activity.binding.titleTv.text.isNotEmpty() }
        assertEquals("Twinkle, Twinkle, Little Star", activity.binding.titleTv.text.toString())
        return activity
    }

    @Test
    fun aRoundStruckOnlyAtItsStartIsScoredAndUploaded() {
        val activity = open()
        val binding = activity.binding
        binding.rlListen.performClick()
        // The drum recorder's rule strikes the beats of the first three seconds; the rest are missed.
        var turns = 0
        playRound(activity) { if (activity.isGameReady && turns++ < 60) activity.markNearestNote() }
        val shown = binding.scoreBubbleTv.text.toString().toInt()
        assertTrue("score $shown", shown in 1..99)
        val upload = activity.viewModel.rhythmUpload.value as Result.Success
        assertEquals(shown, upload.data.betterScore!!.score.toInt())
    }

    @Test
    fun aPlayerChosenOnTheThemeScreenBacksTheRhythm() {
        val activity = open()
        activity.binding.themeRhythmInfoRl.performClick()
        runClockUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The theme screen lists the sheet's best players; picking one returns its log id.
        val pick = (SheetViewModel().apply { playTop5("2", 0) }.getPlaySingUser().await() as Result.Success).data.ranks[0]
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("logId", pick.log_id))
        runClockUntil { activity.binding.nickNameTv.text.isNotEmpty() }
        assertEquals(pick.nickname, activity.binding.nickNameTv.text.toString())
    }
}
