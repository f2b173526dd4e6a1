/*
 * Checks that a fresh practice tab, hosted in a bare FragmentActivity on the Backend rule's data,
 * fills its recommended-sheets list. The privacy flag and app initialisation come first, then the
 * fragment is attached. The test then waits on the list's adapter before checking its count and
 * that the list and its title row are visible.
 */
package cn.ixdalia.pianist.practice

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.fragment.PracticeTabFragment
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** Someone with no plays yet is shown the recommended sheets on the practice tab (recent plays take their place later). */
@RunWith(RobolectricTestRunner::class)
class PracticeHomeTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun withNoPlaysThePracticeTabRecommendsSheets() {
        PreferenceStore.getInstance().put("accept_privacy", true)
        AppInitializer.initialize()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = PracticeTabFragment()
        // commitNow attaches the fragment synchronously, so requireView already works on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val list = tab.requireView().findViewById<RecyclerView>(R.id.recommend_sheets_rv)
        // A missing adapter counts as zero items, so the wait covers both the adapter being set
        // and its rows arriving.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.recommend_title_ll).visibility)
    }
}
