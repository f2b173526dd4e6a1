/*
 * Checks that a staff practice unit judges keys that arrive through PPDeviceHolder against the
 * group of notes it currently shows. A two-note sheet is parsed. Callbacks record every judged key
 * with its verdict, count group advances and capture the final result. After start and loadNotes,
 * a wrong key and then the shown key are sent, and stop completes the run.
 */
package cn.ixdalia.pianist.practice

import android.util.Base64
import app.practice.PracticeRecorder
import app.practice.StaffPracticeUnit
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.PracticeResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StaffPracticeUnitTest {

    @Test
    fun keysFromThePianoAreJudgedAgainstTheShownGroup() {
        val records = byteArrayOf(
            0, 0, 0, 0, 0, 0x07, 0xA1.toByte(), 0x20, // tempo 500000 us per beat
            60, 0, 0, 0, 90, 0x16, 0x01, 0xE0.toByte(), // C4 at tick 0, right hand
            64, 0, 0x01, 0xE0.toByte(), 90, 0x16, 0x01, 0xE0.toByte(), // E4 at tick 480
            0x7F,
        )
        val sheet = Base64.encodeToString(PracticeRecorder.zigzagEncode(records, 3), Base64.DEFAULT)
        val unit = StaffPracticeUnit(SheetParser.parseFromBase64(sheet, 480, 4))
        val judged = mutableListOf<Pair<Int, Boolean>>()
        var groupsDone = 0
        var result: PracticeResult? = null
        // Records each judged key in arrival order, with whether it matched the shown group.
        unit.setOnPlayNoteOn { note, hit -> judged += note.note.toInt() to hit }
        unit.setOnNextPlayNotes { groupsDone++ }
        unit.setOnPlayCompleted { r, _ -> result = r }
        // The unit is started before any key is sent; keys reach it only from PPDeviceHolder, not
        // through a direct call.
        unit.start()
        // The shown group is C4 alone.
        unit.loadNotes(listOf(60))

        PPDeviceHolder.receiveNoteOn(62, 90, 0) // wrong key
        PPDeviceHolder.receiveNoteOn(60, 90, 0) // the shown key
        PPDeviceHolder.receiveNoteOff(60, 0)
        unit.stop()

        // The wrong key is judged too, as false, ahead of the right one.
        assertEquals(listOf(62 to false, 60 to true), judged)
        // Only the C4 group is completed, so onNextPlayNotes fires once.
        assertEquals(1, groupsDone)
        // The result is read right after stop, so it has been reported by then. With only C4 of
        // the two sheet notes answered, the average is expected at 50.
        assertEquals(50f, result!!.avgScore, 0.01f)
    }
}
