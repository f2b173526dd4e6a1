/*
 * Checks, under Robolectric with the backend rule, that choosing the test environment on the debug
 * screen saves the new API host to the preference store and finishes a screen that was already
 * open.
 */
package cn.ixdalia.pianist.settings

import android.os.Looper.getMainLooper
import android.widget.RadioButton
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.DebugActivity
import cn.ixdalia.pianist.activity.VotingListActivity
import cn.ixdalia.pianist.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** The debug screen's environment switch stores the new API host and closes the screens that close on a host change. */
@RunWith(RobolectricTestRunner::class)
class ApiHostSwitchTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun switchingToTheTestHostClosesTheScreensThatShowedTheOldOne() {
        AppInitializer.initialize()
        // Opened before the switch, so it is still alive when the host changes and its finishing
        // state shows the switch reached it.
        val voting = Robolectric.buildActivity(VotingListActivity::class.java).setup().get()
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

        debug.findViewById<RadioButton>(R.id.test_mode_rb).performClick()
        // Runs the main looper's queued work so the click's effects land before the assertions
        // read them.
        shadowOf(getMainLooper()).idle()

        assertEquals("https://ctest.service.example", PreferenceStore.getInstance().getString("api_host", null))
        assertTrue(voting.isFinishing)
    }
}
