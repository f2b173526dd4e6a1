package cn.ixdalia.pianist.home

import android.content.Intent
import android.graphics.Rect
import android.os.Looper.getMainLooper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.CheckVersionDialog
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.fragment.PracticeCalendarFragment
import cn.ixdalia.pianist.fragment.PracticePadTabFragment
import cn.ixdalia.pianist.fragment.VipCenterFragment
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer

/**
 * On a pad, the practice tab fills its entries from the backend, and tapping one pushes its
 * page into the right pane, as the pad home's two panes (left_fl_container / right_fl_container) do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class PracticePadTabTest {
    @get:Rule
    val server = Backend()

    /** The pad home's two panes with the practice tab in the left one, set up as it sets itself up. */
    private fun padTab(): Pair<FragmentActivity, PracticePadTabFragment> {
        PreferenceStore.getInstance().put("accept_privacy", true)
        AppInitializer.initialize()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply {
            addView(FrameLayout(activity).apply { id = R.id.left_fl_container }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
            addView(FrameLayout(activity).apply { id = R.id.right_fl_container }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
        })
        val tab = PracticePadTabFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.left_fl_container, tab).commitNow()
        // A pad fragment sets itself up 100 ms after its view is made.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        return activity to tab
    }

    @Test
    fun entriesComeFromTheBackendAndTheCalendarOpensInTheRightPane() {
        val (activity, tab) = padTab()
        val entries = tab.requireView().findViewById<RecyclerView>(R.id.top_entries_rv)
        idleUntil { (entries.adapter?.itemCount ?: 0) > 0 }
        assertEquals(5, entries.adapter!!.itemCount)
        // Lays the list out as a frame would, so its rows exist to be tapped.
        entries.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        entries.layout(0, 0, 600, 400)

        // The backend's first entry is the practice calendar (pianoabc://PracticeCalendar).
        entries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.right_fl_container) is PracticeCalendarFragment)

        // Another pane covers the calendar; the calendar's entry brings it to the front again.
        val vipCentre = tab.requireView().findViewById<View>(R.id.ll_vip_center)
        vipCentre.requestRectangleOnScreen(Rect(0, 0, vipCentre.width, vipCentre.height), true) // scrolled up to it
        touchOnScreen(vipCentre)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.right_fl_container) is VipCenterFragment)
        entries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.right_fl_container) is PracticeCalendarFragment)
    }

    @Test
    fun aRefreshedCalendarKeepsOnePagePerYear() {
        val (activity, tab) = padTab()
        signIn("13800000002", "keys4ever")
        val entries = tab.requireView().findViewById<RecyclerView>(R.id.top_entries_rv)
        idleUntil { (entries.adapter?.itemCount ?: 0) > 0 }
        entries.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        entries.layout(0, 0, 600, 400)
        entries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pager = { activity.supportFragmentManager.findFragmentById(R.id.right_fl_container)?.view?.findViewById<ViewPager2>(R.id.viewPager) }
        idleUntil { (pager()?.adapter?.itemCount ?: 0) > 0 }
        val years = pager()!!.adapter!!.itemCount
        val shown = pager()!!.adapter

        // Pulled to refresh: the reload runs when the spinner's move ends, a drawn frame's callback this host never
        // makes, so the test makes it. The calendar comes again with its years once each.
        val refresh = activity.supportFragmentManager.findFragmentById(R.id.right_fl_container)!!.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(refresh) as OnRefreshListener
        listener.onRefresh(refresh)
        idleUntil { pager()!!.adapter !== shown || pager()!!.adapter!!.itemCount != years }
        assertEquals(years, pager()!!.adapter!!.itemCount)
    }

    @Test
    fun updateOpensTheDownloadAddressOfTheOfferedVersion() {
        server.server.setLatestVersion("8.3.0") // the app is 8.2.5
        padTab()
        idleUntil { ShadowDialog.getLatestDialog() is CheckVersionDialog }

        // The update dialog's Update, where it shows, hands the APK's address to the system, as the phone's does.
        touchOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.download_tv))
        val download = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, download?.action)
        assertTrue(download!!.dataString!!.endsWith("/files/upload/app-8.3.0.apk"))
    }
}
