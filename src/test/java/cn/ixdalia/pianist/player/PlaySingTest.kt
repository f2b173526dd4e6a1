package cn.ixdalia.pianist.player

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HeaderAndFooterWrapper
import cn.ixdalia.pianist.adapter.PlayerPagerStageAdapter
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.awaitPlayer
import cn.ixdalia.pianist.testing.bound
import cn.ixdalia.pianist.testing.openSheetPlayer
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.stageList
import cn.ixdalia.pianist.testing.stagePager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** J34: the sing-along stage of a sheet loads its sing data and its head action opens the player in sing mode. */
@RunWith(RobolectricTestRunner::class)
class PlaySingTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theSingStageLoadsItsSingDataAndOpensThePlayerInSingMode() {
        signIn()
        val activity = openSheetPlayer("2")
        val stages = (activity.stagePager.adapter as PlayerPagerStageAdapter).stages
        assertEquals(2, stages.last().stageType)

        // The sing stage's tab asks for the sing data, which fills the stage with sing items.
        (activity.findViewById<View>(R.id.stage_indicator).withText("Play and sing")!!.parent as View).performClick()
        runClockUntil { stages.last().items?.firstOrNull()?.style == "playSing" }
        assertEquals("playSing", stages.last().items!!.first().style)

        // The sing stage's head action opens the player in sing mode with the sing data.
        val stageList = activity.stageList(stages.size - 1)
        val head = (0 until stageList.adapter!!.itemCount).first { stageList.adapter!!.getItemViewType(it) >= HeaderAndFooterWrapper.BASE_ITEM_TYPE_HEADER }
        stageList.bound(head).performClick()
        val player = activity.awaitPlayer()
        assertTrue("the player is not in sing mode", player.isSingMode)

        // Without a piano the sing keyboard comes up under the falling notes.
        assertTrue("no sing keyboard", player.playSingKeyboardView?.parent != null)
    }
}
