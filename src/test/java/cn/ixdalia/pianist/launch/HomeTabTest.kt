package cn.ixdalia.pianist.launch

import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.fragment.CourseTabFragment
import cn.ixdalia.pianist.fragment.PracticeTabFragment
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.widget.BottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import cn.ixdalia.pianist.testing.idleUntil

/** On a phone, home opens on the practice tab, and the course tab lists the server's courses. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun homeOpensOnPracticeAndTheCourseTabListsTheCourses() {
        // What the splash leaves behind once privacy is accepted.
        PreferenceStore.getInstance().put("accept_privacy", true)
        AppInitializer.initialize()
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // While the practice tab loads it shows the loading state, not the error state's reload button.
        assertFalse(home.findViewById<View>(R.id.error_reload_bt).isShown)
        shadowOf(getMainLooper()).idle()

        val bar = home.findViewById<BottomBar>(R.id.bottom_bar)
        assertEquals(5, bar.fragments.size)
        // The bar sits at the bottom, below the tab content that fills the rest.
        val content = home.findViewById<View>(R.id.fl_container)
        assertTrue(content.height > 0 && bar.top == content.bottom && bar.bottom == (bar.parent as View).height)
        assertTrue(bar.fragments[0] is PracticeTabFragment && bar.fragments[0].isVisible)

        // Signed out, "Pick a piece from the library" is tapped where it shows: its row switches to the library tab.
        val pick = home.findViewById<View>(R.id.more_title_tv)
        tapHolder(pick)
        shadowOf(getMainLooper()).idle()
        assertTrue(bar.fragments[1].isVisible)

        bar.setCurrentItem(2)
        val courses = bar.fragments[2] as CourseTabFragment
        val list = courses.requireView().findViewById<RecyclerView>(R.id.course_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(courses.isVisible && !bar.fragments[0].isVisible)
        assertEquals(5, list.adapter!!.itemCount)
    }
}
