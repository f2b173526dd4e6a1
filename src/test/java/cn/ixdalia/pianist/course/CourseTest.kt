/*
 * Drives the course view model and screens against the Backend rule's server: the course list and
 * a paid unit's lock state, ordering one unit and its unlock once the server marks the order paid,
 * the preview video and workbook PDF screens, the buy button with every unit unchecked, and
 * reaching the paid unit by dragging the page. Screens are built by Robolectric from the intent
 * the app itself fired, and idleUntil keeps polling until asynchronous answers land.
 */
package cn.ixdalia.pianist.course

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.media.CourseVideoHelper
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.CourseCatalogActivity
import cn.ixdalia.pianist.activity.CourseDetailsActivity
import cn.ixdalia.pianist.activity.CoursePDFActivity
import cn.ixdalia.pianist.activity.VideoPlayerActivity
import com.github.barteksc.pdfviewer.PDFView
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.video.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import startup.AppInitializer
import java.time.Duration
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.touchOnScreen

/** The course screens' view model against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun courseListLoadsAndAPaidUnitStaysLockedWithoutPurchase() {
        val vm = CourseViewModel()
        vm.getCourses()
        val courses = (vm.courses.await() as Result.Success).data
        // The five names are compared in order, so a reordered list fails as well as a changed
        // one.
        assertEquals(listOf("Beyer Basics", "Zero to First Song", "Music Reading", "Little Fingers", "Singing Hands"), courses.map { it.rightTipUpon })
        // No sign-in happens in this test, and every course reads buyStatus 0.
        assertTrue(courses.all { it.buyStatus == 0 })

        // theory-2 is the paid unit of the theory course; the last test reaches the same unit
        // through the screen.
        vm.getCourseLessons("theory", "theory-2")
        val paid = (vm.courseCatalog.await() as Result.Success).data
        assertFalse(paid.isBought)
        // Non-empty is checked first, since none() would also pass on an empty list.
        assertTrue(paid.items.isNotEmpty() && paid.items.none { it.unLock })
        assertEquals("Buy the course to open this unit", paid.lockTip)
    }

    @Test
    fun oneUnitIsOrderedAtItsPriceAndOpensOnlyOncePaid() {
        signIn()
        val vm = CourseViewModel()
        vm.getCourseUnits("theory")
        val details = (vm.courseDetails.await() as Result.Success).data
        // The course gift's entry shows while the course isn't owned.
        assertTrue(details.showFreeDraw && !details.darwUrl.isNullOrEmpty())
        // single needs exactly one unbought unit; zero or two throw and fail the test.
        val unit = details.units.single { !it.isBought }
        // CourseDetailsActivity's single purchase: the unit's id, type 1.
        vm.requestBuy("wechat", unit.unitId, 1)
        val order = (vm.payOrder.await() as Result.Success).data
        // The order's money is the unit price with two decimals: a price of 9.9 gives "9.90".
        assertEquals("%.2f".format(unit.price), order.money)

        // Cleared so that the await below reads the new answer and not the details already held.
        vm.courseDetails.value = null
        vm.getCourseUnits("theory")
        // Ordering alone does not buy: the unit stays unbought until the server marks the order
        // paid.
        assertFalse((vm.courseDetails.await() as Result.Success).data.units.single { it.unitId == unit.unitId }.isBought)
        backend.server.markOrderPaid(order.id)
        vm.courseDetails.value = null
        vm.getCourseUnits("theory")
        val paid = (vm.courseDetails.await() as Result.Success).data
        assertTrue(paid.units.single { it.unitId == unit.unitId }.isBought)
        // Owning one unit does not make the whole course bought.
        assertFalse(paid.isBought)
    }

    @Test
    fun theCoursePreviewVideoOpensAndPlaysInTheVideoScreen() {
        val vm = CourseViewModel()
        vm.getCourseUnits("theory")
        val url = (vm.courseDetails.await() as Result.Success).data.course.videoUrl!!
        // The platform player is Robolectric's: it is told how long the served video is.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(75_000, 0))

        // What the app sets up once privacy is accepted: Koin and the router's tables.
        AppInitializer.initialize()
        // The course screen's preview link, as CourseDetailsActivity opens it.
        CourseVideoHelper.open(url, "Music Reading")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The router's interceptors run on its own thread, then the screen starts on the main one.
        val intent = nextStartedActivity()
        assertEquals(VideoPlayerActivity::class.java.name, intent!!.component!!.className)
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val total = screen.findViewById<TextView>(R.id.total_time)
        idleUntil { total.text.isNotEmpty() }
        // 75,000 ms is one minute fifteen seconds, shown as 01:15.
        assertEquals("01:15", total.text.toString())
        assertEquals("Music Reading", screen.findViewById<TextView>(R.id.title_tv).text.toString())
        // Playback has started by itself once the screen was set up.
        assertTrue(screen.findViewById<VideoView>(R.id.help_video).isPlaying())
    }

    @Test
    fun aFreeUnitsWorkbookDownloadsAndOpensInThePdfScreen() {
        AppInitializer.initialize()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CourseCatalogActivity::class.java).putExtra("courseId", "theory").putExtra("unitId", "theory-1")
        val catalog = Robolectric.buildActivity(CourseCatalogActivity::class.java, intent).setup().get()
        // The workbook opens once the unit's catalog has answered that it is open (a free unit).
        var pdf: Intent? = null
        // The click is repeated on every poll until one starts an activity, whose intent is kept
        // in pdf.
        idleUntil {
            catalog.findViewById<android.view.View>(R.id.course_material_rl).performClick()
            shadowOf(catalog).nextStartedActivity?.also { pdf = it } != null
        }
        assertEquals(CoursePDFActivity::class.java.name, pdf!!.component!!.className)
        val screen = Robolectric.buildActivity(CoursePDFActivity::class.java, pdf).setup().get()
        val view = screen.findViewById<PDFView>(R.id.pdfView)
        idleUntil { view.pageCount > 0 }
        assertEquals(1, view.pageCount)
        // Once downloaded, the bar goes with its layout and the PDF view has the page below the title.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(screen.findViewById<android.view.View>(R.id.pb).isShown)
        // The PDF view must take more than three quarters of the window: over 600 px of an 800 px
        // window.
        assertTrue(view.height > screen.window.decorView.height * 3 / 4)
        // Opened again, the saved file loads straight in and no bar shows.
        val again = Robolectric.buildActivity(CoursePDFActivity::class.java, pdf).setup().get()
        idleUntil { again.findViewById<PDFView>(R.id.pdfView).pageCount > 0 }
        listOf(R.id.progressBar, R.id.pb).forEach { assertFalse(again.findViewById<android.view.View>(it).isShown) }
    }

    @Test
    fun withEveryUnitUncheckedTheBuyButtonOpensNoPayment() {
        AppInitializer.initialize()
        signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CourseDetailsActivity::class.java).putExtra("id", "theory")
        val screen = Robolectric.buildActivity(CourseDetailsActivity::class.java, intent).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.course_catalog_rv)
        // Waits for both rows and for row 1's holder, because the clicks below need each row's
        // view bound.
        idleUntil { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        for (i in 0..1) {
            // One click per row's box, with the looper idled after each so the screen handles it
            // before the next click.
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.widget.CheckBox>(R.id.catalog_cb).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        screen.findViewById<TextView>(R.id.buy_tv).performClick()
        // "!= true" passes both when no dialog was ever shown (null) and when the latest one is
        // closed.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun theLockedUnitOfTheCatalogIsReachedByADragAndOpens() {
        AppInitializer.initialize()
        signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CourseDetailsActivity::class.java).putExtra("id", "theory")
        val screen = Robolectric.buildActivity(CourseDetailsActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        idleUntil { root.showing("Counting beats") != null }
        // A finger drags the page up from near its bottom; the paid unit comes on screen.
        val t = SystemClock.uptimeMillis(); val x = root.width / 2f
        for ((i, y) in listOf(0.9f, 0.7f, 0.5f, 0.3f, 0.1f).withIndex())
            MotionEvent.obtain(t, t + i * 20, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y * root.height, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        // The up comes 200 ms after the down, at the last move's height, and ends the drag.
        MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 0.1f * root.height, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        // The page's fling settles before the touch (a touch on a moving page only stops it).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        touchOnScreen(root.showing("Counting beats")!!)
        val started = nextStartedActivity()
        assertEquals(CourseCatalogActivity::class.java.name, started!!.component!!.className)
        // The catalog opens on theory-2, the paid unit the first test found locked.
        assertEquals("theory-2", started.getStringExtra("unitId"))
    }
}
