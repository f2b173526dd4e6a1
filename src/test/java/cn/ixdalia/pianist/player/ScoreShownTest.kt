package cn.ixdalia.pianist.player

import android.os.Looper.getMainLooper
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.fragment.PianoPlayerFragment
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.bound
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.openSheetPlayer
import cn.ixdalia.pianist.testing.player
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.stageList
import cn.ixdalia.pianist.testing.stagePager
import com.clj.fastble.StandInPiano
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import java.time.Duration

/**
 * J33: a stage item played on the piano: the round passes by the server's condition and counts as the item's part,
 * its verdict keeps the round's score after the round, the stage header moves on, and the passed item plays again.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreShownTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** Runs the main looper's clock (which the sequencer's thread reads) until [done] holds, [each] step by step (30 s at most). */
    private fun idleUntil(each: () -> Unit = {}, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            each()
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Taps the first item of the shown stage and waits for its practice round. */
    private fun SheetPlayerActivity.startFirstItem(): PianoPlayerFragment {
        stageList(stagePager.currentItem).bound(0).performClick()
        idleUntil { player()?.let { it.hasBinding() && it.binding.sequencePlayerView.practicePlayer != null } == true }
        return player()!!
    }

    /** Plays each note the unit judges on the piano as it falls due, a wrong key before the first, until the log's answer comes. */
    private fun PianoPlayerFragment.playRound() {
        val before = playProgress
        val piano = StandInPiano.get()
        val played = mutableSetOf<PlayNote>()
        idleUntil({
            val unit = binding.sequencePlayerView.practicePlayer
            val now = unit.sequencerTime
            for (i in 0 until unit.scoreMap.size()) {
                val index = unit.scoreMap.keyAt(i)
                if ((unit.sequence.getEvent(index).timestamp > now && index !in unit.heldIndexes) || !played.add(unit.scoreMap.valueAt(i))) continue
                val note = unit.sequence.getEvent(index).noteMessage.note - PPDeviceHolder.getKbTransposition()
                if (unit.playedNotes.isEmpty()) {
                    piano.play(note + 3, 80); piano.release(note + 3)
                }
                piano.play(note, 80)
                piano.release(note)
            }
        }) { playProgress !== before }
    }

    @Test
    fun aPlayedItemKeepsItsScoreCountsItsPartAndPlaysAgain() {
        signIn()
        connectPiano()
        val player = openSheetPlayer("3").startFirstItem()
        val unit = player.binding.sequencePlayerView.practicePlayer
        player.playRound()
        // The server's pass condition counts the passed round as the item's one part.
        assertEquals("the passed round counted no part", 1, unit.countFinishedParts())
        // The pre-play animation (1.6 s) runs before the player moves on; the verdict stays on screen.
        repeat(150) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) }
        assertEquals("the verdict's score changed", player.playbackRate.toInt().toString(), player.binding.scoreText.text.toString())
        // The round's result is kept, so its completion moves the stage header to the next item.
        val item = player.stageItem!!
        val next = player.playProgress!!.stages!![item.stage].items!![item.cursor + 1]
        assertEquals("the stage header did not move on", next.title, player.binding.stageProgressText.text.toString())

        // The passed item, opened again, plays again from its start.
        val again = openSheetPlayer("3").startFirstItem()
        assertNotNull("the passed item does not play again", again.binding.sequencePlayerView.practicePlayer)
    }
}
