package cn.ixdalia.pianist.course

import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** J41: the course screens' view model against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
        DeviceInfo.setApiHost(backend.baseUrl())
    }

    @After
    fun stop() = backend.stop()

    private fun <T> LiveData<T>.await(): T {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun courseListLoadsAndAPaidUnitStaysLockedWithoutPurchase() {
        val vm = CourseViewModel()
        vm.getCourses()
        val courses = (vm.courses.await() as Result.Success).data
        assertEquals(listOf("Beyer Basics", "Zero to First Song", "Music Reading"), courses.map { it.rightTipUpon })
        assertTrue(courses.all { it.buyStatus == 0 })

        vm.getCourseLessons("theory", "theory-2")
        val paid = (vm.courseCatalog.await() as Result.Success).data
        assertFalse(paid.isBought)
        assertTrue(paid.items.isNotEmpty() && paid.items.none { it.unLock })
        assertEquals("Buy the course to open this unit", paid.lockTip)
    }
}
