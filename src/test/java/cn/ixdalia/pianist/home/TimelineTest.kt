/*
 * Checks the moments tab end to end against the Backend rule. One account uploads a staff play of
 * sheet 5, a second account signs in, and the first row of the home screen's fifth tab must name
 * the player and the sheet. Its "More" must open AllMomentsActivity, whose first row reads as that
 * play, fits its text, and opens LearnLogActivity for the sheet and player. Three helpers serve
 * each step: texts gathers every TextView's text, firstRow waits for data and forces a layout, and
 * nextScreen turns a missing launch into a failure.
 */
package cn.ixdalia.pianist.home

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceStore
import app.repository.PianistRepository
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.AllMomentsActivity
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.activity.LearnLogActivity
import cn.ixdalia.pianist.fragment.TimelineTabFragment
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.widget.BottomBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** Another player's new performance leads the moments tab, and the list its "More" opens leads to the performance. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest {
    @get:Rule
    val backend = Backend()

    /**
     * Walks the tree depth first: a TextView gives its own text, a ViewGroup gives its children's
     * texts in child order, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun firstRow(list: RecyclerView): View {
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A measure spec of 0 is UNSPECIFIED with size 0. Laying out into 1080 x 4000 makes the
        // RecyclerView bind its rows, so position 0 has a holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun nextScreen(): Intent {
        // A screen that never started fails with a readable message instead of a null dereference
        // at the caller.
        return nextStartedActivity() ?: throw AssertionError("no screen opened")
    }

    @Test
    fun anotherPlayersNewPlayLeadsTheMomentsTab() {
        PreferenceStore.getInstance().put("accept_privacy", true)
        AppInitializer.initialize()
        // ARouter keeps the first application it started with; this test's is handed over.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, ApplicationProvider.getApplicationContext())
        // Zhou Yu plays Frere Jacques (sheet 5) on the staff; then Lin Xiao signs in on this phone.
        signIn("13800000003", "scales88")
        // The upload's Result is asserted, so a failed upload shows up here rather than as a
        // missing row later.
        assertTrue(runBlocking { PianistRepository.instance.uploadStavePlayLog("5", "", 0, 66.5f, 30) } is Result.Success)
        // The local session is cleared between the two sign-ins, so the tab is viewed by a
        // different account than the one that played.
        UserViewModel().logoutDb()
        signIn()

        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Runs the work the home posted during setup before the bottom bar is read.
        shadowOf(getMainLooper()).idle()
        val bar = home.findViewById<BottomBar>(R.id.bottom_bar)
        bar.setCurrentItem(4)
        // Index 4 is the fifth tab. The cast fails the test if the bar's order ever puts another
        // fragment there.
        val tab = (bar.fragments[4] as TimelineTabFragment).requireView()
        val trend = texts(firstRow(tab.findViewById(R.id.excellent_player_rv)))
        // The row's texts are the failure message, so a miss shows what the row held.
        assertTrue(trend.toString(), trend.containsAll(listOf("Zhou Yu", "Frere Jacques")))

        tab.findViewById<TextView>(R.id.excellent_player_more_tv).performClick()
        val all = nextScreen()
        assertEquals(AllMomentsActivity::class.java.name, all.component?.className)
        // The activity is built from the launched intent, so it gets whatever extras "More" put on
        // it.
        val moments = Robolectric.buildActivity(AllMomentsActivity::class.java, all).setup().get()
        val row = firstRow(moments.findViewById(R.id.moments_rv))
        assertTrue(texts(row).contains("Zhou Yu played Frere Jacques"))
        // The "played ..." line sits under the sheet's title with room for its text, so the row is as tall as its content.
        val played = row.findViewById<TextView>(R.id.tag_sub_title_tv)
        // A width above 0 and a single line show the text had room. A height under 1000 of the
        // 4000 px firstRow allows shows the row did not stretch.
        assertTrue(played.width > 0 && played.lineCount == 1 && row.height < 1000)

        row.findViewById<View>(R.id.tag_rl).performClick()
        val log = nextScreen()
        assertEquals(LearnLogActivity::class.java.name, log.component?.className)
        // Comparing pairs checks both extras in one assertion. The sheet id must be the "5" that
        // was uploaded.
        assertEquals("5" to "10003", log.getStringExtra("sheetId") to log.getStringExtra("userId"))
    }
}
