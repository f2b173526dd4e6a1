package cn.ixdalia.pianist.course

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.BeyerCourseDetailsActivity
import cn.ixdalia.pianist.activity.BeyerUnitsActivity
import cn.ixdalia.pianist.activity.GameCourseActivity
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.activity.YaYaCourseUnitDetailActivity
import cn.ixdalia.pianist.activity.YaYaCourseUnitsActivity
import app.router.PopRouter
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer

/** J42: the Beyer track's units load; a locked unit only says so, an open one opens its lessons; a YaYa course's unit opens. J43: a game course's node opens its level. */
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

    @Test
    fun aYaYaCourseOnTheCourseTabOpensItsFreeUnit() {
        AppInitializer.initialize()
        val vm = CourseViewModel()
        vm.getCourses()
        val yaya = (vm.courses.await() as Result.Success).data.first { it.rightTipUpon == "Little Fingers" }
        // The course tab opens a course's link.
        PopRouter.navigate(yaya.uri, yaya.bgImage)
        val units = Robolectric.buildActivity(YaYaCourseUnitsActivity::class.java, nextStartedActivity()).setup().get()
        val list = units.findViewById<RecyclerView>(R.id.course_rv)
        idleUntil { list.visibility == View.VISIBLE }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        tapHolder(list.showing("Stars"))
        val started = nextStartedActivity()
        assertEquals(YaYaCourseUnitDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals("2101", started.getStringExtra("id"))
    }

    @Test
    fun aGameCoursesNodeTouchedOnItsMapOpensItsLevel() {
        AppInitializer.initialize()
        signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, GameCourseActivity::class.java).putExtra("id", "hands")
        val screen = Robolectric.buildActivity(GameCourseActivity::class.java, intent).setup().get()
        val map = screen.findViewById<RecyclerView>(R.id.game_course_rv)
        idleUntil { map.showing("1") != null }
        // The first level's node, where the map shows it.
        touchOnScreen(map.showing("1")!!)
        val started = nextStartedActivity()
        assertEquals(SheetPlayerActivity::class.java.name, started!!.component!!.className)
        assertEquals("hands-1", started.getStringExtra("unit"))
    }
}
