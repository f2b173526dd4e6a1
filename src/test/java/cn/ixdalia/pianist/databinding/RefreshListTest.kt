package cn.ixdalia.pianist.databinding

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.LikedSheetPlaysActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.pullDown
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** A list pulled down from its top starts its refresh, as its pull-to-refresh container holds it. */
@RunWith(RobolectricTestRunner::class)
class RefreshListTest {
    @get:Rule
    val server = Backend()

    @Test
    fun pullingTheLikesListStartsItsRefresh() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
        signIn("13800000002", "keys4ever")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LikedSheetPlaysActivity::class.java)
            .putExtra("title", "Likes")
        val screen = Robolectric.buildActivity(LikedSheetPlaysActivity::class.java, intent).setup().get()
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        idleUntil { swipe.visibility == View.VISIBLE && swipe.height > 0 }

        pullDown(swipe)
        // The pull reaches the list at its top and starts the refresh (the listener's reload runs
        // when the spinner's animation ends).
        assertTrue(swipe.isRefreshing)
    }
}
