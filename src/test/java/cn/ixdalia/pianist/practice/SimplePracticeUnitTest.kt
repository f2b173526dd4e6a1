/*
 * Checks pitch recognition by a simple practice unit that listens to a microphone instead of keys.
 * Robolectric's ShadowAudioRecord is fed by Tone, which produces a sine at a frequency the test
 * can change while recognition runs on the unit's own thread. The test waits in wall-clock time
 * for reads or hits, then finishes the unit and reads its totals from details. tearDown releases
 * the unit and removes the audio source, so the next test starts without this Tone.
 */
package cn.ixdalia.pianist.practice

import app.practice.SimplePracticeUnit
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class SimplePracticeUnitTest {

    /** The microphone: a sine at the current frequency, counting the reads. */
    private class Tone : ShadowAudioRecord.AudioRecordSource {
        /**
         * Volatile because the test thread writes the frequency while the recording thread reads
         * it, and reads is updated the other way round.
         */
        @Volatile var frequency = 0.0
        @Volatile var reads = 0
        /**
         * Counts samples across reads, so the wave stays continuous from one buffer to the next.
         */
        private var phase = 0L
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            for (i in 0 until sizeInShorts) {
                // Sample n is sin(2π·f·n/44100)·16000; at 44100 samples a second, a peak of 16000
                // fits in a Short.
                audioData[offsetInShorts + i] = (sin(2 * PI * frequency * phase++ / 44100) * 16000).toInt().toShort()
            }
            reads++
            return sizeInShorts
        }
    }

    private val tone = Tone()
    private lateinit var unit: SimplePracticeUnit

    /**
     * Polls every 5 ms for up to 10 s and returns without failing; the assertion that follows
     * decides.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(5)
    }

    @After
    fun tearDown() {
        unit.release()
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun heardNotesAreJudgedAgainstTheExpectedOne() {
        ShadowAudioRecord.setSource(tone)
        unit = SimplePracticeUnit(7, null, PracticeConfig())
        unit.expectNote(60, 400)
        unit.startPractice()
        tone.frequency = 293.66 // D4: a wrong key
        unit.startRecognition()
        // More than 8 reads gives the recogniser D4 audio to judge before checking that it caused
        // no hit.
        waitFor { tone.reads > 8 }
        assertEquals(0, unit.hitCount)

        tone.frequency = 523.25 // C5: the expected C4 an octave up, which counts
        waitFor { unit.hitCount > 0 }
        assertEquals(1, unit.hitCount)

        unit.expectNote(64, 400) // never played
        // finish judges the expected E4, which was never played, together with the hit C4.
        unit.finish()
        val result = unit.details
        // Both expected notes, the hit C4 and the unplayed E4, are counted.
        assertEquals(2, result["result_total"].asInt)
        assertEquals(500, result["result_score"].asInt)
        assertEquals(0, result["result_star"].asInt)
    }
}
