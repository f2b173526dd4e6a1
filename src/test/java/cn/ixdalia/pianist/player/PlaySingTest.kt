package cn.ixdalia.pianist.player

import android.view.View
import app.repository.PianistRepository
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HeaderAndFooterWrapper
import cn.ixdalia.pianist.adapter.PlayerPagerStageAdapter
import cn.ixdalia.pianist.fragment.PianoPlayerFragment
import cn.ixdalia.pianist.fragment.PlaySingScoreFragment
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.awaitPlayer
import cn.ixdalia.pianist.testing.bound
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.openSheetPlayer
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.stageList
import cn.ixdalia.pianist.testing.stagePager
import cn.ixdalia.pianist.widget.WaveButton
import androidx.core.view.allViews
import com.clj.fastble.StandInPiano
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/**
 * The sing-along stage of a sheet loads its sing data and its head action opens the player in sing mode;
 * the piece is heard through, then the sing round is played, and its score screen opens and its log goes up.
 */
@RunWith(RobolectricTestRunner::class)
class PlaySingTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** Opens sheet 2's sing stage and its head action, as a user does, and returns the player. */
    private fun openSingPlayer(): PianoPlayerFragment {
        val activity = openSheetPlayer("2")
        val stages = (activity.stagePager.adapter as PlayerPagerStageAdapter).stages
        assertEquals(2, stages.last().stageType)

        // The sing stage's tab asks for the sing data, which fills the stage with sing items.
        (activity.findViewById<View>(R.id.stage_indicator).showing("Play and sing")!!.parent as View).performClick()
        runClockUntil { stages.last().items?.firstOrNull()?.style == "playSing" }
        assertEquals("playSing", stages.last().items!!.first().style)

        // The sing stage's head action opens the player in sing mode with the sing data.
        val stageList = activity.stageList(stages.size - 1)
        val head = (0 until stageList.adapter!!.itemCount).first { stageList.adapter!!.getItemViewType(it) >= HeaderAndFooterWrapper.BASE_ITEM_TYPE_HEADER }
        stageList.bound(head).performClick()
        return activity.awaitPlayer()
    }

    @Test
    fun theSingStageLoadsItsSingDataAndOpensThePlayerInSingMode() {
        signIn()
        val player = openSingPlayer()
        assertTrue("the player is not in sing mode", player.isSingMode)

        // Without a piano the sing keyboard comes up under the falling notes.
        assertTrue("no sing keyboard", player.playSingKeyboardView?.parent != null)
        // Its chord buttons are the sheet's own: one for each melody note of Twinkle, in order of first use.
        val chords = player.playSingKeyboardView!!.allViews.filterIsInstance<WaveButton>().map { it.title }.toList()
        assertEquals(listOf("C4", "G4", "A4", "F4", "E4", "D4"), chords)
    }

    @Test
    fun aSungRoundOpensItsScoreScreenAndItsLogGoesUp() {
        signIn()
        connectPiano()
        val player = openSingPlayer()
        val activity = player.requireActivity()
        val view = player.binding.sequencePlayerView
        // The whole piece plays first, its lyric line moving on bar by bar; when it ends, the sing item's round starts (a practice unit).
        val lines = linkedSetOf<String>()
        runClockUntil { lines += player.binding.lyricsText.text.toString(); view.practicePlayer != null }
        assertEquals(listOf("Twinkle, twinkle,", "little star,", "How I wonder", "what you are!", "Up above the", "world so high,", "Like a diamond", "in the sky."), lines.filter { it.isNotEmpty() })
        val round = view.practicePlayer ?: throw AssertionError("the sing round never started")

        // Each note is played on the piano as it comes due, until the round ends.
        val played = mutableSetOf<Int>()
        runClockUntil {
            val now = round.sequencer.lastSequenceTime
            round.sequence.midiEvents.forEachIndexed { i, e ->
                if (e.noteMessage != null && (e.timestamp <= now || i in round.heldIndexes) && played.add(i)) {
                    StandInPiano.get().play(e.noteMessage.note.toInt(), 80)
                    StandInPiano.get().release(e.noteMessage.note.toInt())
                }
            }
            activity.supportFragmentManager.fragments.any { it is PlaySingScoreFragment }
        }
        assertTrue("the sing round's score screen did not open", activity.supportFragmentManager.fragments.any { it is PlaySingScoreFragment })
        // The round went up as a sing log with its own score (the listen-through before it goes up at 0).
        runClockUntil { ((runBlocking { PianistRepository.playSing("0", "2", 0, "") } as? Result.Success)?.data?.score ?: 0.0) > 0.0 }
        val sing = runBlocking { PianistRepository.playSing("0", "2", 0, "") } as Result.Success
        assertTrue("the sung round's score was not stored: ${sing.data.score}", sing.data.score > 0.0)
    }
}
