/*
 * Checks how a practice unit scores a played run: a three-note right-hand sheet is practised with
 * a config whose timing grades always score 100, so only hit, wrong-key and miss counting decide
 * the result. The listener copies each dispatched note into a concurrent queue. The test loop
 * advances the sequencer's tick looper in 5 ms steps and answers each queued note with a key
 * press, sending one wrong key before the first right one. The unit's finish callback then
 * supplies the state and result that are checked. The listener must be set before startPractice,
 * and the tick thread exists only after it.
 */
package cn.ixdalia.pianist.practice

import android.os.HandlerThread
import android.util.Base64
import android.util.SparseArray
import app.practice.PracticeRecorder
import app.practice.PracticeUnit
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pp.entity.ConditionForward
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeMode
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class PracticeUnitTest {

    /** C4, E4, G4 for the right hand, 500 ms apart at 120 bpm (the sheet format of MidiEngineTest). */
    private fun sheetBase64(): String {
        val records = byteArrayOf(
            0, 0, 0, 0, 0, 0x07, 0xA1.toByte(), 0x20,
            60, 0, 0, 0, 90, 0x16, 0x01, 0xE0.toByte(),
            64, 0, 0x01, 0xE0.toByte(), 90, 0x16, 0x01, 0xE0.toByte(),
            67, 0, 0x03, 0xC0.toByte(), 90, 0x16, 0x01, 0xE0.toByte(),
            0x7F,
        )
        // The raw records are zigzag-encoded by PracticeRecorder and then Base64-encoded, which is
        // the form SheetParser.parseFromBase64 reads.
        return Base64.encodeToString(PracticeRecorder.zigzagEncode(records, 3), Base64.DEFAULT)
    }

    @Test
    fun playedNotesGiveTheScoreStarsAndStageOfTheRules() {
        // Every timing scores 100, so the result rests on the counting rules alone: three hits
        // and one wrong key weighed 1 give 300 / 4 = 75, one star of {60, 80, 95}, and the stage
        // (average 70, at most one error) is passed.
        val config = PracticeConfig().apply {
            mode = PracticeMode.imitate
            // Both grade bounds are Float.MAX_VALUE and both grade scores are 100, so whichever
            // grade a timing falls into, it scores 100.
            diffGrade = floatArrayOf(Float.MAX_VALUE, Float.MAX_VALUE)
            scoreGrade = floatArrayOf(100f, 100f)
            passScore = 60f
            nonsenseFactor = 1f
            starGrade = floatArrayOf(60f, 80f, 95f)
            // The stage check: 75 is at least 70, and 0 missed plus 1 wrong key stays within the
            // limit of 1, so the run counts as a success.
            forward = ConditionForward().apply { totalSuccess = 1; avgScore = 70f; missedOrNonsense = 1 }
        }
        val entry = PracticeEntry().apply {
            phase = PracticePhase.learn
            hand = PlayHand.right
            stack = arrayOf(config)
            // 1920 is four times the 480 the sheet is parsed with.
            endTick = 1920
        }
        // Concurrent because the unit's threads add to it while the test loop polls it.
        val expected = ConcurrentLinkedQueue<Int>()
        // Stays null until onUnitFinished fires, and that ends the driving loop.
        var finished: Pair<UnitPlayedState, PracticeResult>? = null
        val unit = PracticeUnit(7, entry, 0, SheetParser.parseFromBase64(sheetBase64(), 480, 4))
        unit.setListener(object : PracticeUnit.PracticeListener {
            override fun onEventsDispatched(config: PracticeConfig?, played: Array<MidiEvent>, unplayed: Array<MidiEvent>) {
                // Each played event's note becomes a key the loop must answer.
                played.forEach { expected += it.noteMessage.note.toInt() }
            }
            override fun onUnitFinished(status: UnitPlayedState, result: PracticeResult, hint: PracticeHint?) {
                finished = status to result
            }
            override fun onAutoEvents(events: Array<MidiEvent>?) {}
            override fun onLightsUpdate(onLights: SparseArray<PlayHand>?, next: SparseArray<PlayHand>?) {}
            override fun onNextLights(next: SparseArray<PlayHand>?, noTouch: Boolean) {}
            override fun onNoteAdded(note: PlayNote?) {}
            override fun onNoteHit(note: PlayNote?) {}
            override fun onNoteMissed(note: PlayNote?) {}
            override fun onReset() {}
            override fun onCountdown(countdown: Long, hint: PracticeHint?) {}
            override fun onTick(millis: Long) {}
            override fun onResume() {}
        })
        unit.startPractice()
        // Robolectric keeps this looper paused, so sequencer ticks run only when the test advances
        // it with idleFor. first throws if no live thread has that name.
        val tickLooper = Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
            .first { it.name == "MidiSequencer-Tick" && it.isAlive }.looper
        var wrongPlayed = false
        var steps = 0
        // Bounded at 2000 steps of 5 ms, about 10 s of sequencer time; if the unit never finishes,
        // the later finished!! fails.
        while (finished == null && steps++ < 2000) {
            shadowOf(tickLooper).idleFor(Duration.ofMillis(5))
            // With no note waiting, the loop only keeps the clock moving.
            val note = expected.poll() ?: continue
            Thread.sleep(20) // the unit's thread pauses the sequencer for the held note
            // The wrong key is sent once, ahead of the first right note, which gives the expected
            // single nonsense count.
            if (!wrongPlayed) {
                unit.receiveNoteOn(66, 90, 0) // F#4: more than two keys off, a wrong key
                wrongPlayed = true
            }
            // Press and release of the expected note; each release follows its press.
            unit.receiveNoteOn(note.toByte(), 90, 0)
            unit.receiveNoteOff(note.toByte(), 0)
        }
        unit.stopPractice()
        // Throws if the unit never reported finishing within the bounded loop.
        val (state, result) = finished!!
        assertEquals(3, result.hit)
        assertEquals(1, result.nonsense)
        assertEquals(0, result.missed)
        assertEquals(75.0, result.avgScore.toDouble(), 0.01)
        assertEquals(1, result.star)
        assertEquals(UnitPlayedState.success, state)
    }
}
