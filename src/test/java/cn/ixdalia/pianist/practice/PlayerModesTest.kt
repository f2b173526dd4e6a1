/*
 * Drives PracticePlayerView directly, without a screen, through three modes on small sheets built
 * in memory. The sheet helper turns (note, tick, finger) triples into the encoded raw form the
 * view loads, and the open Callback lets each test override only the listener methods it watches.
 * Following mode is fed keys through PPDeviceHolder, and lyric lines are driven by seeks. The
 * left-chord unit is driven by pumping the sequencer's tick looper and the main looper by hand,
 * while real time passes for the unit's own thread.
 */
package cn.ixdalia.pianist.practice

import android.os.HandlerThread
import android.os.Looper.getMainLooper
import android.util.Base64
import android.util.SparseArray
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceStore
import app.practice.PracticeRecorder
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pp.entity.ConditionForward
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeMode
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import cn.ixdalia.pianist.pp.player.PracticePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import render.PlaybackListener
import java.time.Duration

/** The sheet player's modes as PianoPlayerFragment drives them through PracticePlayerView. */
@RunWith(RobolectricTestRunner::class)
class PlayerModesTest {

    /** Records of the sheet format (MidiEngineTest): note, tick, velocity, finger byte, duration. */
    private fun sheet(vararg notes: IntArray): Sheet {
        // The records start with this fixed header, each note then adds eight bytes, and a single
        // 0x7F byte follows the last record.
        val records = mutableListOf<Byte>(0, 0, 0, 0, 0, 0x07, 0xA1.toByte(), 0x20)
        // Destructuring takes the first three entries of each IntArray: an array shorter than
        // three throws, and extra entries are ignored.
        for ((note, tick, finger) in notes) {
            // The tick is split into a high and a low byte, e.g. tick 960 gives 3 and 0xC0 (192).
            // Velocity is always 90.
            records += listOf(note, 0, tick shr 8, tick and 0xFF, 90, finger, 0x01, 0xE0).map { it.toByte() }
        }
        records += 0x7F
        return Sheet().apply {
            id = 3
            // Ticks per beat: the tests count their ticks in it, 480 a beat and 1920 a 4/4 bar.
            timebase = 480
            // The byte list goes through PracticeRecorder.zigzagEncode and then Base64 before
            // loadSheet receives it in raw.
            raw = Base64.encodeToString(PracticeRecorder.zigzagEncode(records.toByteArray(), 3), Base64.DEFAULT)
        }
    }

    /**
     * The bodies are empty so that each test's anonymous object overrides only the callbacks it
     * checks.
     */
    private open class Callback : PlaybackListener {
        override fun onTimeUpdate(timestamp: Long) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onNoteStart(note: PlayNote?) {}
        override fun onNoteEnd(note: PlayNote?) {}
        override fun onPause2() {}
        override fun onResume2() {}
        override fun onReset() {}
        override fun onHint(hint: PracticeHint?) {}
        override fun onScoreUpdate(score: Int) {}
        override fun onProgress(progress: String?, status: Int) {}
        override fun onFinish() {}
        override fun onSectionChanged(targetSection: Int) {}
        override fun onHandsUpdate(targetHands: SparseArray<PlayHand>?, waitKeys: SparseArray<PlayHand>?, leftHandMode: Boolean) {}
        override fun onReplay() {}
        override fun onResult(practiceResult: PracticeResult?, repeatCount: Int, state: UnitPlayedState?) {}
        override fun onCountdown(countdownSec: Int) {}
        override fun onLoading() {}
        override fun onNextLights(highlightKeys: SparseArray<PlayHand>?, leftMode: Boolean) {}
    }

    @Test
    fun followModeWaitsForTheNotesTheStaffAsksFor() {
        val view = PracticePlayerView(ApplicationProvider.getApplicationContext())
        view.loadSheet(sheet(intArrayOf(60, 0, 0x16), intArrayOf(64, 480, 0x16)), "")
        var asked = 0
        var result: PracticeResult? = null
        view.onNextPlayNotesCallback = { asked++ }
        view.onPlayCompeted = { r, _ -> result = r }

        // Following starts from the notes the staff asks for. Each matching key removes its note,
        // and other keys change nothing.
        view.sendNeedPlayNotes(listOf(60, 64))
        PPDeviceHolder.receiveNoteOn(62, 90, 0) // a wrong key leaves both notes waiting
        assertEquals(listOf(60, 64), view.needPlayNoteList)
        PPDeviceHolder.receiveNoteOn(60, 90, 0)
        assertEquals(listOf(64), view.needPlayNoteList)
        // The next-notes callback fires only once the whole list is empty, not once per note.
        assertEquals(0, asked)
        PPDeviceHolder.receiveNoteOn(64, 90, 0)
        assertEquals(1, asked)
        assertTrue(view.needPlayNoteList.isEmpty())
        // The result arrives on the release. Two right of three pressed is 66.7, and the 0.01
        // tolerance means the score must come rounded to 67.
        PPDeviceHolder.receiveNoteOff(64, 0)
        assertEquals(67f, result!!.avgScore, 0.01f) // two of three keys right

        view.stopPlayback() // ends following: keys no longer reach the staff
        PPDeviceHolder.receiveNoteOn(60, 90, 0)
        assertEquals(1, asked)
    }

    @Test
    fun lyricLinesAreReportedOnceEachAsThePlayheadEntersThem() {
        // A line a bar (4/4, 480 ticks a beat): the notes at 0 and 1000 ms sing line 0, the one at 2000 ms line 1.
        val view = PracticePlayerView(ApplicationProvider.getApplicationContext())
        view.setSequenceLayoutStyle(SequenceLayoutStyle().apply { drawStyle = SequenceDrawStyle() })
        view.loadSheet(sheet(intArrayOf(60, 0, 0x16), intArrayOf(62, 960, 0x16), intArrayOf(64, 1920, 0x16)), "")
        val lines = mutableListOf<Int>()
        // Lyric lines are reported through onCountdown, with the line index as its argument, so
        // only that callback is recorded.
        view.onPlayPracticeCallback = object : Callback() {
            override fun onCountdown(countdownSec: Int) { lines += countdownSec }
        }
        view.setHasLyrics(true)
        for (time in longArrayOf(200, 600, 1100, 2100, 2500)) view.seekTo(time)
        // The main looper is drained so that any reports queued on it are in the list before it is
        // read.
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf(0, 1), lines)
    }

    @Test
    fun leftChordModeHandedToTheUnitPlaysTheLeftHandAfterItsAnchor() {
        // Left hand (finger byte 0x01): C3 anchors ticks 0 and 1440; E3 and G3 lie between.
        val view = PracticePlayerView(ApplicationProvider.getApplicationContext())
        view.setSequenceLayoutStyle(SequenceLayoutStyle().apply { drawStyle = SequenceDrawStyle() })
        // Ticks 0, 480, 960 and 1440, all with finger 1: notes 52 and 55 lie between the two
        // anchors at 0 and 1440.
        view.loadSheet(sheet(intArrayOf(48, 0, 1), intArrayOf(52, 480, 1), intArrayOf(55, 960, 1), intArrayOf(48, 1440, 1)), "")
        val played = mutableListOf<PlayNote>()
        var anchorLit = false
        view.onPlayPracticeCallback = object : Callback() {
            // Played notes may come from the unit's own thread, so the list is locked here and
            // wherever it is read.
            override fun onNotePlayed(note: PlayNote) { synchronized(played) { played += note } }
            override fun onHandsUpdate(targetHands: SparseArray<PlayHand>?, waitKeys: SparseArray<PlayHand>?, leftHandMode: Boolean) {
                // The anchor counts as lit once note 48 is among the target hands. The loop below
                // presses it only after that.
                if (targetHands?.get(48) != null) anchorLit = true
            }
        }
        // As the screen does it: anchors and the switch before the entry that starts the unit.
        view.setLeftChordsAnchors(listOf(LeftChordAnchor(0, 48), LeftChordAnchor(1440, 48)))
        view.setAutoPlayMode(true, true)
        val config = PracticeConfig().apply {
            mode = PracticeMode.imitate
            hand = PlayHand.all
            diffGrade = floatArrayOf(Float.MAX_VALUE, Float.MAX_VALUE)
            scoreGrade = floatArrayOf(100f, 100f)
            starGrade = floatArrayOf(60f, 80f, 95f)
            forward = ConditionForward().apply { totalSuccess = 1; avgScore = 0f; missedOrNonsense = 9 }
        }
        // endTick 1920 covers all four notes, the last of which is at 1440.
        view.loadPracticeEntry(PracticeEntry().apply {
            phase = PracticePhase.learn
            hand = PlayHand.all
            stack = arrayOf(config)
            endTick = 1920
        }, false)
        // Checked right after the entry loads, before the loop starts playing.
        assertEquals(true, PreferenceStore.getInstance().get("left_chord_simple_enable", false))

        // The sequencer's tick thread is found by name among the live threads. If none is running,
        // first throws and the test fails early.
        val tickLooper = Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
            .first { it.name == "MidiSequencer-Tick" && it.isAlive }.looper
        var pressed = false
        var steps = 0
        // The loop runs at most 1000 rounds and ends as soon as two notes marked
        // suppressKeyboardVisual have been played.
        while (steps++ < 1000 && synchronized(played) { played.count { it.suppressKeyboardVisual } } < 2) {
            // Each round advances the tick looper by 5 ms of looper time, then runs whatever is
            // waiting on the main looper.
            shadowOf(tickLooper).idleFor(Duration.ofMillis(5))
            shadowOf(getMainLooper()).idle()
            Thread.sleep(2) // the unit judges on its own thread
            // The anchor is pressed and released once, 20 ms after it lit, by calling the player
            // directly rather than through PPDeviceHolder.
            if (anchorLit && !pressed) {
                Thread.sleep(20)
                view.practicePlayer.receiveNoteOn(48, 90, 0)
                view.practicePlayer.receiveNoteOff(48, 0)
                pressed = true
            }
        }
        view.stopPlayback()
        // Only the notes marked suppressKeyboardVisual are kept. The assert expects neither the
        // pressed anchor nor the later anchor among them.
        val auto = synchronized(played) { played.filter { it.suppressKeyboardVisual }.map { it.note.toInt() } }
        // Sorting makes the check independent of the order in which the two notes arrived.
        assertEquals(listOf(52, 55), auto.sorted())
    }
}
