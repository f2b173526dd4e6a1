/*
 * Checks the MIDI playback stack, from a server-style sheet to timed callbacks. SheetParser turns
 * Base64 records into a sequence, MidiSequencer and SimpleMidiPlayer play a sheet on their own
 * handler threads, and PracticeLogPlayer replays what PracticeRecorder logged. The threaded tests
 * move those threads forward by idling their Robolectric loopers in 5 ms steps, up to 1000 steps.
 * They stop as soon as a latch counted down in the finish callback opens. The replay test waits up
 * to ten seconds on its latch instead.
 */
package cn.ixdalia.pianist.midi

import android.os.HandlerThread
import android.util.Base64
import android.util.SparseArray
import app.practice.PracticeRecorder
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticePhase
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MidiEngineTest {

    /** A sheet as the server sends it: 8-byte records, zigzag-ordered over 3 rows, in Base64. */
    private fun sheetBase64(): String {
        val records = byteArrayOf(
            0, 0, 0, 0, 0, 0x07, 0xA1.toByte(), 0x20, // tempo 500000 us per beat at tick 0
            60, 0, 0, 0, 90, 0x16, 0x01, 0xE0.toByte(), // C4 at tick 0, right hand, chord end, 480 ticks
            64, 0, 0x01, 0xE0.toByte(), 90, 0x16, 0x01, 0xE0.toByte(), // E4 at tick 480
            67, 0, 0x03, 0xC0.toByte(), 90, 0x02, 0x03, 0xC0.toByte(), // G4 at tick 960, left hand, 960 ticks
            0x7F, // end of notes
        )
        // The records are zigzag-encoded over 3 rows by the recorder's own encoder, then
        // Base64-encoded, so the parser sees data in the server's form.
        return Base64.encodeToString(PracticeRecorder.zigzagEncode(records, 3), Base64.DEFAULT)
    }

    @Test
    fun parsesSheetIntoTimedSequence() {
        // The expected times scale ticks by 500000 us per 480 ticks. Tick 480 becomes 500 ms and
        // tick 960 becomes 1000 ms, so the end is G4's 1000 ms start plus its 1000 ms length,
        // giving 2000 ms.
        val sequence = SheetParser.parseFromBase64(sheetBase64(), 480, 3)
        val notes = sequence.midiEvents.filter { it.eventType == MidiEvent.EVENT_TYPE_NOTE }
        assertEquals(listOf(60, 64, 67), notes.map { it.noteMessage.note.toInt() })
        assertEquals(listOf(0L, 500L, 1000L), notes.map { it.timestamp })
        assertEquals(listOf(500L, 500L, 1000L), notes.map { it.noteMessage.duration })
        assertEquals(PlayHand.left, notes[2].noteMessage.playHand())
        assertEquals(2000L, sequence.soundEnd)
        assertEquals(1000L, sequence.soundStartBy(PlayHand.left))
        // The third argument passed to the parser is read back here.
        assertEquals(3, sequence.timeSignatureNumber)
    }

    @Test
    fun sequencerReachesEveryNoteInOrderAndOnTime() {
        val sequence = SheetParser.parseFromBase64(sheetBase64(), 480, 4)
        val heard = mutableListOf<Pair<Int, Long>>()
        val released = mutableListOf<Int>()
        val finished = CountDownLatch(1)
        // lateinit lets the listener call sequencer.cursor(), even though the listener is built
        // inside the sequencer's own constructor call.
        lateinit var sequencer: MidiSequencer
        sequencer = MidiSequencer(sequence, object : MidiSequencer.EventListener {
            override fun onMidiEvents(onEvents: Array<MidiEvent>, offEvents: Array<MidiEvent>, otherEvents: Array<MidiEvent>?) {
                // Each entry pairs the note with how far the cursor had moved past the note's
                // timestamp when it sounded.
                onEvents.forEach { heard += it.noteMessage.note.toInt() to sequencer.cursor() - it.timestamp }
                offEvents.forEach { released += it.noteMessage.note.toInt() }
            }
            override fun onAutoEvents(events: Array<MidiEvent>) {}
            override fun onLightsUpdate(onLights: SparseArray<PlayHand>?, nextLights: SparseArray<PlayHand>?) {}
            override fun onTick(sequenceTime: Long) {}
            override fun onStarted() {}
            override fun onResume() {}
            // Only a stop with done set to true opens the latch.
            override fun onStopped(done: Boolean) { if (done) finished.countDown() }
            override fun onNextLights(lightDataMap: SparseArray<PlayHand>?, sequenceStart: Boolean) {}
        })
        sequencer.start()
        // The tick thread runs on Robolectric's clock: move it on in 5 ms steps, letting the
        // thread finish each step's ticks before the next.
        val tickLooper = Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
            .first { it.name == "MidiSequencer-Tick" && it.isAlive }.looper
        var steps = 0
        // 1000 steps of 5 ms give 5 s of simulated time, well past the sheet's 2000 ms end, so the
        // latch should open long before the cap.
        while (finished.count > 0 && steps++ < 1000) {
            shadowOf(tickLooper).idleFor(Duration.ofMillis(5))
        }
        // Release runs before the asserts, so the tick thread is stopped even when they fail.
        sequencer.release()
        assertEquals(listOf(60, 64, 67), heard.map { it.first })
        // Timing is allowed from 2 ms early to 10 ms late, about two 5 ms steps.
        assertTrue("late or early: $heard", heard.all { it.second in -2L..10L })
        // Note-offs must come in the same order as the notes.
        assertEquals(listOf(60, 64, 67), released)
    }

    @Test
    fun theSimplePlayersTempoTimesASheetWithoutTempoRecords() {
        // C4, then E4 480 ticks later, each 480 ticks long, and no tempo record: at 250000 us per beat E4 ends at 500 ms.
        val records = byteArrayOf(
            60, 0, 0, 0, 90, 0x16, 0x01, 0xE0.toByte(),
            64, 0, 0x01, 0xE0.toByte(), 90, 0x16, 0x01, 0xE0.toByte(),
            0x7F,
        )
        val sheet = Base64.encodeToString(PracticeRecorder.zigzagEncode(records, 3), Base64.DEFAULT)
        var reached = 0L
        val finished = CountDownLatch(1)
        // The tempo is set before preload. With 480 ticks at 250000 us per beat, each note lasts
        // 250 ms.
        val player = SimpleMidiPlayer().setTempo(250000).preload(sheet, 480)
        player.setPlaybackCallback(object : SimpleMidiPlayer.PlaybackCallback {
            override fun onStart() {}
            override fun onPause() {}
            override fun onResume() {}
            override fun onFinish() { finished.countDown() }
            override fun onProgress(timestamp: Long) { reached = timestamp }
        })
        player.play(0)
        var steps = 0
        while (finished.count > 0 && steps++ < 1000) {
            // The threads are looked up again on each step. Threads without a looper yet are
            // skipped, because idling needs one.
            Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
                .filter { it.name.startsWith("Simple") && it.isAlive && it.looper != null }
                .forEach { shadowOf(it.looper).idleFor(Duration.ofMillis(5)) }
        }
        player.release()
        // The last progress reported may fall anywhere from 480 to 500 ms.
        assertTrue("played to $reached ms", reached in 480L..500L)
    }

    @Test
    fun startedMidSheetTheFirstLightsAreTheNotesAtTheStart() {
        val sequence = SheetParser.parseFromBase64(sheetBase64(), 480, 4)
        val lit = mutableListOf<List<Int>>()
        val sequencer = MidiSequencer(sequence, object : MidiSequencer.EventListener {
            override fun onMidiEvents(onEvents: Array<MidiEvent>, offEvents: Array<MidiEvent>, otherEvents: Array<MidiEvent>?) {}
            override fun onAutoEvents(events: Array<MidiEvent>) {}
            override fun onLightsUpdate(onLights: SparseArray<PlayHand>?, nextLights: SparseArray<PlayHand>?) {}
            override fun onTick(sequenceTime: Long) {}
            override fun onStarted() {}
            override fun onResume() {}
            override fun onStopped(done: Boolean) {}
            override fun onNextLights(lightDataMap: SparseArray<PlayHand>?, sequenceStart: Boolean) {
                // Each call adds the note numbers that are keys of that light map.
                lit += (0 until lightDataMap!!.size()).map { lightDataMap.keyAt(it) }
            }
        })
        // Started at G4's time (1000 ms), as a practice of a later section starts.
        sequencer.start(1000)
        // No looper is idled between start and release, so the lights asserted next must already
        // have been delivered while those two calls ran.
        sequencer.release()
        // 67 is G4, the only note that starts at 1000 ms.
        assertEquals(listOf(67), lit.first())
    }

    @Test
    fun recordedPracticeReplaysTheSameNotes() {
        val recorder = PracticeRecorder(7, PracticePhase.values()[0], 0, 1920, PracticeConfig())
        // Three notes are logged; the middle one has 2 as its fifth argument, the hit value the
        // later comment calls a miss.
        recorder.recordNote(60, 0, 0, 6, 1, 100)
        recorder.recordNote(62, 1, 50, 7, 2, 0)
        recorder.recordNote(64, 2, 100, 8, 1, 100)
        // The recorder's events are JSON text, and Gson turns them back into replay events.
        val events = Gson().fromJson(recorder.events, Array<LogReplayEvent>::class.java)
        val played = mutableListOf<Int>()
        val stopped = CountDownLatch(1)
        val player = PracticeLogPlayer(events)
        player.setEventListener(object : PracticeLogPlayer.PlayerEventListener {
            // The lock guards the list while the player's callbacks add to it; the test reads it
            // only after the latch opens.
            override fun onPlayEvent(e: LogReplayEvent) { synchronized(played) { played += e.note.toInt() } }
            override fun onAutoPlayEvent(e: LogReplayEvent) {}
            override fun onPause(paused: Boolean) {}
            override fun onTimestampUpdate(eventTime: Long, sequenceTime: Long) {}
            override fun onPlayerStop(finished: Boolean) { if (finished) stopped.countDown() }
        })
        player.start(0)
        // Unlike the other threaded tests, nothing is idled here, and the test waits up to 10 s of
        // real time for the finished stop.
        assertTrue(stopped.await(10, TimeUnit.SECONDS))
        // The missed note (hit 2) is logged as a miss, which a replay does not play.
        assertEquals(listOf(60, 64), played)
    }
}
