package cn.ixdalia.pianist.player

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.fragment.PianoPlayerFragment
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import android.os.Looper.getMainLooper
import java.time.Duration

/** J33: a sheet opened in the player lists its stages, and a tap on the current stage item loads the sheet into the practice view. */
@RunWith(RobolectricTestRunner::class)
class SheetPlayerTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** Requests answer on the main thread and frames are drawn on its clock: runs both until [done] holds (10 s at most). */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun SheetPlayerActivity.player() =
        supportFragmentManager.fragments.filterIsInstance<PianoPlayerFragment>().firstOrNull()

    @Test
    fun aTapOnTheCurrentStageItemLoadsTheSheetIntoThePracticeView() {
        signIn()
        val activity = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "3")).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.stage_viewpager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        // The page and its first stage item are built and bound as the pager and its stage list do on screen.
        val pages = pager.getChildAt(0) as RecyclerView
        val page = pager.adapter!!.createViewHolder(pages, 0).also { pager.adapter!!.bindViewHolder(it, pager.currentItem) }
        val stageList = page.itemView.findViewById<RecyclerView>(R.id.stage_rv).adapter!!
        val row = stageList.createViewHolder(pages, 0).also { stageList.bindViewHolder(it, 0) }.itemView

        row.performClick()
        idleUntil { activity.player()?.let { it.hasBinding() && it.binding.sequencePlayerView.playingSequence != null } == true }

        val player = activity.player()
        assertNotNull("the player did not open", player)
        assertNotNull("no sequence in the practice view", player!!.binding.sequencePlayerView.playingSequence)
        assertEquals("Bars 1-4", player.binding.stageProgressText.text.toString())
    }
}
