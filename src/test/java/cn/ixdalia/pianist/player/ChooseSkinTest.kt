package cn.ixdalia.pianist.player

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import account.UserManager
import app.log.PreferenceStore
import app.repository.UserRepository
import app.repository.loginPhoneCoroutine
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SkinListAdapter
import cn.ixdalia.pianist.fragment.ChooseSkinDialogFragment
import cn.ixdalia.pianist.fragment.ChooseSkinFragment
import cn.ixdalia.pianist.fragment.PianoPlayerFragment
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.awaitPlayer
import cn.ixdalia.pianist.testing.bound
import cn.ixdalia.pianist.testing.contrastWithGround
import cn.ixdalia.pianist.testing.openSheetPlayer
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.stageList
import cn.ixdalia.pianist.testing.stagePager
import cn.ixdalia.pianist.testing.touchOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import startup.AppInitializer
import java.time.Duration

/** The skin page of the player's visual settings lists the skins; a tapped skin becomes the user's, a VIP one stays closed; every page's labels read, phone and pad. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w844dp-h390dp-land")
class ChooseSkinTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
        DeviceInfo.setApiHost(backend.baseUrl())
        AppInitializer.initialize()
        signIn()
    }

    private fun signIn() {
        val login = runBlocking { loginPhoneCoroutine("13800000001", "pianist123", "86") }
        UserManager.setUser((login as Result.Success).data)
    }

    @After
    fun stop() = backend.stop()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun selected(skins: SkinListAdapter) = skins.items.filter { it.selected }.map { it.title }

    /** Taps the row the list shows for [title], as laid out in the dialog (the player's landscape screen). */
    private fun tap(list: RecyclerView, title: String) {
        val row = (list.adapter as SkinListAdapter).items.indexOfFirst { it.title == title }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** Every label the pager shows (the attached pages) against the first opaque colour drawn behind it. */
    private fun readLabels(settings: ChooseSkinDialogFragment, read: MutableSet<String>) {
        fun check(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) {
                val contrast = v.contrastWithGround()
                assertTrue("\"${v.text}\" at $contrast:1", contrast >= 4.5)
                read += v.text.toString()
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) check(v.getChildAt(i))
        }
        check(settings.requireView().findViewById(R.id.playing_settings_vp))
    }

    /** Opens the player's visual settings in the app's theme (or takes the ones the player shows), reads the labels of the three pages and returns the skin page's list once filled. */
    private fun openSkinPage(settings: ChooseSkinDialogFragment = ChooseSkinDialogFragment().also {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        it.show(controller.setup().get().supportFragmentManager, "chooseSkin")
    }): RecyclerView {
        shadowOf(getMainLooper()).idle()
        val read = mutableSetOf<String>()
        readLabels(settings, read)
        settings.requireView().findViewById<View>(R.id.notation_title_ll).performClick()
        shadowOf(getMainLooper()).idle()

        // The skin page is built once the pager lays out, and fills when the backend answers.
        fun page() = settings.childFragmentManager.fragments.filterIsInstance<ChooseSkinFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.bg_rv)
        waitUntil { (page()?.adapter as? SkinListAdapter)?.items?.size == 3 }
        readLabels(settings, read)
        assertTrue(read.toString(), read.containsAll(listOf("Switch use hand color", "Effect smoke", "Blur the background", "Night")))
        return page()!!
    }

    @Test
    fun aTappedSkinBecomesTheUsersSkinAndAVipSkinIsRefused() {
        val list = openSkinPage()
        val skins = list.adapter as SkinListAdapter
        assertEquals(listOf("Night"), selected(skins))

        tap(list, "Forest")
        waitUntil { selected(skins) == listOf("Forest") }
        assertEquals(listOf("Forest"), skinOfUser())

        tap(list, "Sunset")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This skin is for VIP members", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Forest"), skinOfUser())
    }

    /** The player of C Major Scale's first stage, opened as the sheet's stage list opens it. */
    private fun openPlayer() = openSheetPlayer("1").apply { stageList(stagePager.currentItem).bound(0).performClick() }.awaitPlayer()

    /** Whether the player's skin image shows [colour] (its skin's first), once its loading has had time. */
    private fun shows(player: PianoPlayerFragment, colour: String): Boolean {
        val image = player.binding.skinImage
        fun skin() = image.isShown && (image.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.parseColor(colour)
        runClockUntil { skin() }
        return skin()
    }

    /** Taps [title] in the player's own skin page: it shows behind the player at once and in a reopened player. */
    private fun tapSkinInPlayer(player: PianoPlayerFragment, title: String, colour: String) {
        runClockUntil { player.binding.chooseSkinImage.width > 0 }
        touchOnScreen(player.binding.chooseSkinImage)
        tap(openSkinPage(player.childFragmentManager.findFragmentByTag("chooseSkin") as ChooseSkinDialogFragment), title)
        assertTrue(shows(player, colour))
        assertTrue(shows(openPlayer(), colour))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the skin's image decoded with its colour
    fun aSkinTappedInThePlayerShowsBehindItAtOnceAndOnReopening() = tapSkinInPlayer(openPlayer(), "Forest", "#1b5e20")

    /** A VIP member's player shows their skin (Night, the seed's) on opening, and one they tap in it, a VIP skin. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVipMembersPlayerShowsTheirSkin() {
        backend.grantVip("13800000001", 30)
        signIn()
        val player = openPlayer()
        assertTrue(shows(player, "#1a237e"))
        tapSkinInPlayer(player, "Sunset", "#e65100")
    }

    /** The free player's beam opacity, which the sheet player's visual settings don't show, is kept when they open and close. */
    @Test
    fun theFreePlayersBeamOpacityOutlivesThePlayersVisualSettings() {
        PreferenceStore.getInstance().put("free_player_visualizer_opacity", 60)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val settings = ChooseSkinDialogFragment()
        settings.show(controller.setup().get().supportFragmentManager, "chooseSkin")
        shadowOf(getMainLooper()).idle()
        settings.dismiss()
        shadowOf(getMainLooper()).idle()
        assertEquals(60, PreferenceStore.getInstance().get<Int>("free_player_visualizer_opacity", 100))
    }

    /** On the pad every fragment's root is painted #121214; the pages keep their own ground. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun everyPageReadsOnThePad() {
        openSkinPage()
    }

    /** What the backend now holds, read through the app's own repository. */
    private fun skinOfUser() = (runBlocking { UserRepository.getSkinList(30) } as Result.Success).data.items
        .filter { it.selected }.map { it.title }
}
