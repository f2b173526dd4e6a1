package cn.ixdalia.pianist.player

import android.content.Intent
import android.os.HandlerThread
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.adapter.HeaderAndFooterWrapper
import cn.ixdalia.pianist.adapter.PlayerPagerStageAdapter
import cn.ixdalia.pianist.fragment.PianoPlayerFragment
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import java.time.Duration

/** J34: the sing-along stage of a sheet loads its sing data and its head action opens the player in sing mode. */
@RunWith(RobolectricTestRunner::class)
class PlaySingTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** Runs the main looper's clock and the sequencer's tick thread until [done] holds (20 s at most). */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
                .filter { it.name == "MidiSequencer-Tick" && it.isAlive }.forEach { shadowOf(it.looper).idleFor(Duration.ofMillis(20)) }
            Thread.sleep(5)
        }
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun SheetPlayerActivity.player() =
        supportFragmentManager.fragments.filterIsInstance<PianoPlayerFragment>().firstOrNull()

    @Test
    fun theSingStageLoadsItsSingDataAndOpensThePlayerInSingMode() {
        signIn()
        val activity = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "2")).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.stage_viewpager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        val stages = (pager.adapter as PlayerPagerStageAdapter).stages
        assertEquals(2, stages.last().stageType)

        // The sing stage's tab asks for the sing data, which fills the stage with sing items.
        (activity.findViewById<View>(R.id.stage_indicator).withText("Play and sing")!!.parent as View).performClick()
        idleUntil { stages.last().items?.firstOrNull()?.style == "playSing" }
        assertEquals("playSing", stages.last().items!!.first().style)

        // The sing stage's head action opens the player in sing mode with the sing data.
        val pages = pager.getChildAt(0) as RecyclerView
        val page = pager.adapter!!.createViewHolder(pages, 0).also { pager.adapter!!.bindViewHolder(it, stages.size - 1) }
        val stageList = page.itemView.findViewById<RecyclerView>(R.id.stage_rv).adapter!!
        val head = (0 until stageList.itemCount).first { stageList.getItemViewType(it) >= HeaderAndFooterWrapper.BASE_ITEM_TYPE_HEADER }
        stageList.createViewHolder(pages, stageList.getItemViewType(head)).also { stageList.bindViewHolder(it, head) }.itemView.performClick()
        idleUntil { activity.player()?.let { it.hasBinding() && it.binding.sequencePlayerView.playingSequence != null } == true }
        val player = activity.player()!!
        assertTrue("the player is not in sing mode", player.isSingMode)

        // Without a piano the sing keyboard comes up under the falling notes.
        assertTrue("no sing keyboard", player.playSingKeyboardView?.parent != null)
    }
}
