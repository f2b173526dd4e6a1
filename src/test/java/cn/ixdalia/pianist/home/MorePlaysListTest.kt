package cn.ixdalia.pianist.home

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.repository.HomeRepository
import app.repository.PianistRepository
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeRecentSheetsNotationListAdapter
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** The practice tab's "more" list of one kind of play (here the staff plays, type 2) lists the sheets the player played that way. */
@RunWith(RobolectricTestRunner::class)
class MorePlaysListTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun theStaffPlaysListShowsTheSheetPlayedOnTheStaff() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
        signIn("13800000003", "scales88")
        assertTrue(runBlocking { PianistRepository.uploadStavePlayLog("5", "", 0, 66.5f, 30) } is Result.Success)

        // As the practice tab's staff section opens it.
        ARouter.getInstance().build("/pop/HomeSheetListActivity").with(bundleOf("type" to "2")).navigation()
        val intent = nextStartedActivity()
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_practice_play_and_sing)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Frere Jacques"), (list.adapter as HomeRecentSheetsNotationListAdapter).items.map { it.title })
        // The rhythm list (type 3) shows each sheet's best rhythm score, as the practice tab's rhythm row does (the seed's Jingle Bells and Ode to Joy).
        assertEquals(listOf(91.0, 72.0), (runBlocking { HomeRepository.moreSheetListInfo("3", 1) } as Result.Success).data.items.map { it.score })
    }
}
