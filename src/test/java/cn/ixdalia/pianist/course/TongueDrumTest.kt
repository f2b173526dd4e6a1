package cn.ixdalia.pianist.course

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.repository.UserRepository
import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.GameModeSheetLibActivity
import cn.ixdalia.pianist.activity.TongueDrumPlayerActivity
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer
import cn.ixdalia.pianist.testing.idleUntil

/** J44: the tongue-drum library lists the sheets of the drum the user picks; a sheet opens the drum player. */
@RunWith(RobolectricTestRunner::class)
class TongueDrumTest {
    @get:Rule
    val backend = Backend()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppInitializer.initialize()
    }

    /** The screen started next, from the application's context or from the given activity. */
    private fun nextScreen(from: Activity? = null): Intent {
        var intent: Intent? = null
        idleUntil { shadowOf(from ?: app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun aPickedDrumListsItsSheetsAndASheetOpensThePlayer() {
        // The drum player is for signed-in users: signed in as the sign-in screen leaves the app.
        val user = runBlocking { UserRepository.loginPhone("13800000001", "pianist123", "86") }
        PNApp.setUser((user as Result.Success).data)
        PNApp.setLogin(true)

        PopRouter.navigate("pianoabc://drumSheets")
        val screen = Robolectric.buildActivity(GameModeSheetLibActivity::class.java, nextScreen()).setup().get()
        // The drum-type dialog opens half a second after the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_tongue_type_13).performClick()

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.childCount > 0 }
        assertTrue(list.adapter!!.itemCount > 0)
        assertEquals(
            screen.getString(R.string.tongue_drum) + " " + screen.getString(R.string.klg_type_13),
            screen.findViewById<TextView>(R.id.title_tv).text.toString()
        )

        list.getChildAt(0).performClick()
        val player = nextScreen(screen)
        assertEquals(TongueDrumPlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.getStringExtra("id")!!.isNotEmpty())
    }
}
