package cn.ixdalia.pianist.course

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.BeyerCourseDetailsActivity
import cn.ixdalia.pianist.activity.BeyerUnitsActivity
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer

/** J42: the Beyer track's units load; a locked unit only says so, an open one opens its lessons. */
@RunWith(RobolectricTestRunner::class)
class CourseTracksTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun beyerUnitsOpenTheFreeUnitAndKeepThePaidOneLocked() {
        AppInitializer.initialize()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, BeyerUnitsActivity::class.java).putExtra("id", "beyer").putExtra("title", "Beyer Basics")
        val screen = Robolectric.buildActivity(BeyerUnitsActivity::class.java, intent).setup().get()
        idleUntil { screen.findViewById<View>(R.id.scroll_view).visibility == View.VISIBLE }
        val list = screen.findViewById<RecyclerView>(R.id.course_rv)
        // The free trial, then unit 1 (free) and unit 2 (paid, not bought).
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.buy_ll).visibility)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(screen.getString(R.string.bayer_clicklock_alert), ShadowToast.getTextOfLatestToast())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = nextStartedActivity()
        assertEquals(BeyerCourseDetailsActivity::class.java.name, started!!.component!!.className)
        assertEquals("beyer-1", started!!.getStringExtra("id"))
        assertEquals("beyer", started!!.getStringExtra("courseId"))
    }
}
