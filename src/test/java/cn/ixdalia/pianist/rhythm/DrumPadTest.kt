package cn.ixdalia.pianist.rhythm

import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.activity.SheetRhythmPlayActivity
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.connectDrum
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.sequencerLoopers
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

/** With a drum connected, the rhythm screen's on-screen pads play the round, and the taps are scored and uploaded. */
@RunWith(RobolectricTestRunner::class)
class DrumPadTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    private fun tap(pad: View) {
        val now = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun padsTappedWithADrumConnectedAreScored() {
        // The device in reach is a drum: the stand-in under the drum's name, connected as the connect screen does.
        connectDrum()
        assertTrue(DeviceManager.isDrumDevice())

        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SheetRhythmPlayActivity::class.java)
            .putExtra("sheetId", 2).putExtra("playId", 4).putExtra("type", 0).putExtra("createType", 0).putExtra("sheetTitle", "Lullaby")
        val activity = Robolectric.buildActivity(SheetRhythmPlayActivity::class.java, intent).setup().get()
        runClockUntil { activity.binding.titleTv.text.isNotEmpty() }
        activity.binding.rlListen.performClick()

        // Both pads are tapped at every step of the round's first three seconds by its sequencer's clock; the round then plays out to its upload.
        val end = System.currentTimeMillis() + 120_000
        while (activity.viewModel.rhythmUpload.value == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            sequencerLoopers().forEach { it.idleFor(Duration.ofMillis(50)) }
            if (activity.isGameReady && activity.binding.rhythmPlayerView.lastSequenceTime < 3_000) {
                tap(activity.binding.rhythmLowWb)
                tap(activity.binding.rhythmHighWb)
            }
            Thread.sleep(5)
        }
        val shown = activity.binding.scoreBubbleTv.text.toString().toInt()
        assertTrue("score $shown", shown in 1..99)
        assertEquals(shown, (activity.viewModel.rhythmUpload.value as Result.Success).data.betterScore!!.score.toInt())
    }

    @Test
    fun aClosedRhythmScreenIsLeftAloneWhenADrumConnects() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SheetRhythmPlayActivity::class.java)
            .putExtra("sheetId", 2).putExtra("playId", 4).putExtra("type", 0).putExtra("createType", 0).putExtra("sheetTitle", "Lullaby")
        val screen = Robolectric.buildActivity(SheetRhythmPlayActivity::class.java, intent).setup()
        runClockUntil { screen.get().binding.titleTv.text.isNotEmpty() }
        screen.pause().stop().destroy()
        // The drum connects after the screen is closed: the closed screen's views stay as it left them.
        connectDrum()
        assertEquals(View.GONE, screen.get().binding.realDrumDisabled.visibility)
    }
}
