package cn.ixdalia.pianist.practice

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.practice.PracticeRecorder
import app.repository.PianistRepository
import cn.ixdalia.pianist.activity.LearnLogActivity
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.player.SequenceDrawer
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** A play the player uploads is replayed on its learning-log page with the keys that were played. */
@RunWith(RobolectricTestRunner::class)
class PracticeReplayTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
    }

    @Test
    fun anUploadedPlayReplaysItsRecordedKeys() {
        val me = signIn()
        // The right hand over the C major scale's four bars, recorded as the practice unit records a play.
        val recorder = PracticeRecorder(1, PracticePhase.values()[0], 0, 7680, PracticeConfig())
        for ((k, note) in listOf(60, 62, 64).withIndex()) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
            recorder.writeNoteOn(note.toByte(), 90, 600L * k)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
            recorder.writeNoteOff(note.toByte(), 600L * k + 200)
        }
        recorder.writeResult(PracticeResult().apply { total = 3; hit = 3; totalScore = 300; star = 3 }, 2000)
        // Uploaded as the player does at the end of a play.
        runBlocking { PianistRepository.uploadLog("1", "0", 100, recorder.encodeRecord()) } as Result.Success
        val logId = (runBlocking { PianistRepository.learningLog("1", me.id, "") } as Result.Success).data.logs!!.first().id

        val intent = Intent(ApplicationProvider.getApplicationContext(), LearnLogActivity::class.java)
            .putExtra("logId", logId.toString()).putExtra("sheetId", "1").putExtra("userId", me.id)
        val screen = Robolectric.buildActivity(LearnLogActivity::class.java, intent).setup().get()
        idleUntil { screen.binding.logPlayer.replayEntry != null }

        assertEquals(View.VISIBLE, screen.binding.playerRl.visibility)
        // The header shows the log's month and "/day", read from its "month.day" date node.
        val today = Calendar.getInstance()
        assertEquals("${today.get(Calendar.MONTH) + 1} /${today.get(Calendar.DAY_OF_MONTH)}", "${screen.binding.timeMonthTv.text} ${screen.binding.timeDayTv.text}")
        val events = screen.binding.logPlayer.replayEntry.events.toList()
        assertEquals(listOf(60, 62, 64), events.filter { it.type == "noteOn" }.map { it.note.toInt() })
        assertEquals(listOf(60, 62, 64), events.filter { it.type == "noteOff" }.map { it.note.toInt() })
    }

    @Test
    fun theReplaysWaterfallTakesTheWholeMidiRange() {
        val drawer = SequenceDrawer().apply { setNoteRange(0, 127) }
        val counting = thread(isDaemon = true) { drawer.setSequence(MidiSequence(CopyOnWriteArrayList())) }
        counting.join(5_000)
        assertFalse("setSequence still counting", counting.isAlive)
        // 70 white keys in the ten octaves from 0 to 119, and C, D, E, F and G above them.
        assertEquals(75, drawer.whiteKeyCount)
    }
}
