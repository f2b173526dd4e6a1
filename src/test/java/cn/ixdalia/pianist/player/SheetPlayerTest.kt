package cn.ixdalia.pianist.player

import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.awaitPlayer
import cn.ixdalia.pianist.testing.bound
import cn.ixdalia.pianist.testing.openSheetPlayer
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.stageList
import cn.ixdalia.pianist.testing.stagePager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** A sheet opened in the player lists its stages, and a tap on the current stage item loads the sheet into the practice view. */
@RunWith(RobolectricTestRunner::class)
class SheetPlayerTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    @Test
    fun aTapOnTheCurrentStageItemLoadsTheSheetIntoThePracticeView() {
        signIn()
        val activity = openSheetPlayer("3")
        // The page and its first stage item are built and bound as the pager and its stage list do on screen.
        activity.stageList(activity.stagePager.currentItem).bound(0).performClick()

        val player = activity.awaitPlayer()
        assertNotNull("no sequence in the practice view", player.binding.sequencePlayerView.playingSequence)
        assertEquals("1-4", player.binding.stageProgressText.text.toString())
    }
}
