package cn.ixdalia.pianist.course

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.repository.UserRepository
import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.GameModeSheetLibActivity
import cn.ixdalia.pianist.activity.GameModeSheetSearchActivity
import cn.ixdalia.pianist.activity.TongueDrumPlayerActivity
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.model.HomeViewModel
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
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.await
import android.Manifest

/** The tongue-drum library lists the sheets of the drum the user picks; a sheet opens the drum player. */
@RunWith(RobolectricTestRunner::class)
class TongueDrumTest {
    @get:Rule
    val backend = Backend()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppInitializer.initialize()
        // The drum player is for signed-in users: signed in as the sign-in screen leaves the app.
        val user = runBlocking { UserRepository.loginPhone("13800000001", "pianist123", "86") }
        PNApp.setUser((user as Result.Success).data)
        PNApp.setLogin(true)
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /** The screen started next, from the application's context or from the given activity. */
    private fun nextScreen(from: Activity? = null): Intent {
        var intent: Intent? = null
        idleUntil { shadowOf(from ?: app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun aPickedDrumListsItsSheetsAndASheetOpensThePlayer() {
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

    @Test
    fun aSheetPlayedToItsEndShowsInTheSearchScreensRecentPlays() {
        val vm = HomeViewModel()
        vm.getGameModeLibs(2, 1, 20)
        val sheet = (vm.gameModeLibs.await() as Result.Success).data.first()
        // The drum is heard through the microphone: the user allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = Intent(app, TongueDrumPlayerActivity::class.java).putExtra("id", sheet.id.toString()).putExtra("title", sheet.title)
        val screen = Robolectric.buildActivity(TongueDrumPlayerActivity::class.java, intent).create()
        val player = screen.get()
        // On a phone the screen is laid out long before the sheet's answer arrives.
        player.window.decorView.run { measure(exactly(1920), exactly(1080)); layout(0, 0, 1920, 1080) }
        screen.start().postCreate(null).resume().visible()
        idleUntil { player.findViewById<TextView>(R.id.close_tv).text.isNotEmpty() }
        // Before any tap the auto-play button shows its resting picture: auto-play off.
        val autoPlay = player.findViewById<ImageView>(R.id.auto_play_iv)
        assertTrue(autoPlay.isShown && (autoPlay.drawable?.intrinsicWidth ?: 0) > 0)
        assertEquals(R.drawable.img_auto_play_closed, shadowOf(autoPlay.drawable).createdFromResId)
        // The drum plays itself after the three-second countdown, to the end of the sheet.
        autoPlay.performClick()
        idleUntil {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        assertEquals(player.getString(R.string.congratulations_completing_playing),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content_tv)?.text?.toString())

        val search = Robolectric.buildActivity(GameModeSheetSearchActivity::class.java).setup().get()
        val recent = search.findViewById<RecyclerView>(R.id.rv_recent)
        idleUntil { recent.adapter!!.itemCount > 0 }
        assertEquals(sheet.title, (recent.adapter as cn.ixdalia.pianist.adapter.GameModeSheetLibAdapter).data.first().title)
        // Enter in the empty search field asks for a name rather than searching.
        val field = search.findViewById<EditText>(R.id.search_tv)
        field.requestFocus()
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(search.getString(R.string.enter_sheetname), ShadowToast.getTextOfLatestToast())
    }
}
