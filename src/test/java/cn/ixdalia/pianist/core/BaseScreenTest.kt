/*
 * Two small subclasses of the base activity and fragment record the order in which the base calls
 * their setup hooks and the message of each user event delivered to them. Each test builds one on
 * Robolectric, posts UserEvents on the process-wide default EventBus, idles the main looper so
 * delivery has happened, then compares the recorded lists. The activity test destroys its screen
 * before a second post, so only events sent while it lived may appear.
 */
package cn.ixdalia.pianist.core

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cn.ixdalia.pianist.activity.BaseVMActivity2_0
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.fragment.BaseVMFragment2_0
import cn.ixdalia.pianist.model.DeviceViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** A screen on the base most screens extend: built in order, placed in the root layout, told of user events. */
@RunWith(RobolectricTestRunner::class)
class BaseScreenTest {

    /**
     * Layout id 0 and a binding wrapping a bare TextView give the base a view to place without
     * inflating any layout; calls and events grow in the order the base invokes the overrides.
     */
    class Screen : BaseVMActivity2_0<DeviceViewModel, ViewBinding>() {
        val calls = mutableListOf<String>()
        val events = mutableListOf<String>()
        override fun getLayoutId() = 0
        override fun createViewModel() = DeviceViewModel()
        override fun createBinding(): ViewBinding = TextView(this).let { view -> ViewBinding { view } }
        override fun setupViews() { calls += "views" }
        override fun setupListeners() { calls += "listeners" }
        override fun setupData() { calls += "data" }
        override fun onUserEvent(event: UserEvent) { events += event.msg }
    }

    /**
     * Fragment counterpart: its hooks are named init* rather than setup*, and the test expects
     * them in a different order from the activity's.
     */
    class Part : BaseVMFragment2_0<DeviceViewModel, ViewBinding>() {
        val calls = mutableListOf<String>()
        val events = mutableListOf<String>()
        override fun createViewModel() = DeviceViewModel()
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
            TextView(inflater.context).let { view -> ViewBinding { view } }
        override fun initData() { calls += "data" }
        override fun initViews() { calls += "views" }
        override fun initListeners() { calls += "listeners" }
        override fun onUserEvent(event: UserEvent) { events += event.msg }
    }

    @Test
    fun fragmentOnTheBaseInitialisesOnceAndReceivesUserEvents() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val part = Part()
        // android.R.id.content is the host's content frame; commitNow runs the fragment up to its
        // view before the looper is idled.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, part).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        EventBus.getDefault().post(UserEvent(UserEvent.STOP_PLAY))
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment base runs data, views, listeners; the activity below runs listeners, views,
        // data.
        assertEquals(listOf("data", "views", "listeners"), part.calls)
        assertEquals(listOf(UserEvent.STOP_PLAY), part.events)
        host.supportFragmentManager.beginTransaction().remove(part).commitNow()
    }

    @Test
    fun screenOnTheBaseOpensAndReceivesUserEventsUntilDestroyed() {
        AppInitializer.initialize()

        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        assertEquals(listOf("listeners", "views", "data"), screen.calls)
        // contentContainer is the base's slot in its root layout, and the binding's root must be
        // its direct child.
        assertSame(screen.contentContainer, screen.binding.root.parent)

        EventBus.getDefault().post(UserEvent(UserEvent.LOGOUT))
        shadowOf(Looper.getMainLooper()).idle()
        // After destroy, LOGIN_REFRESH must not arrive, so events holds only LOGOUT, the one
        // posted while the screen was alive.
        controller.pause().stop().destroy()
        EventBus.getDefault().post(UserEvent(UserEvent.LOGIN_REFRESH))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(UserEvent.LOGOUT), screen.events)
    }
}
