package cn.ixdalia.pianist.practice

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.clj.fastble.StandInPiano
import app.repository.HomeRepository
import app.repository.PianistRepository
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.HonorRulesActivity
import cn.ixdalia.pianist.activity.LikedSheetPlaysActivity
import cn.ixdalia.pianist.activity.PracticeCalendarActivity
import cn.ixdalia.pianist.adapter.CalendarDayAdapter
import cn.ixdalia.pianist.fragment.BaseLikeListFragment
import cn.ixdalia.pianist.fragment.PracticeTabFragment
import cn.ixdalia.pianist.fragment.ShareCardDialogFragment
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.POPPianoProtocol
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.touchOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import startup.AppInitializer
import cn.ixdalia.pianist.testing.signIn

/** The practice calendar, likes and a recent play's share card, and honours: each screen as the app opens it, on the backend replacement's data. */
@RunWith(RobolectricTestRunner::class)
class PracticeSocialTest {
    @get:Rule
    val server = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
        // The view models these screens look up, as di's modules declare them.
        UserViewModel().logoutDb()
    }

    private fun <A : Activity> open(screen: Class<A>, title: String): A {
        val intent = Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("title", title)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun calendarShowsTheSignedInPlayersPracticeYears() {
        signIn("13800000002", "keys4ever")
        // The seed's plays (1, 2 and 5 days back) lie in the month before on a month's first days; a play today is in the latest month.
        server.server.addRhythmPlay("13800000002", 6, 80.0, 0)
        val screen = open(PracticeCalendarActivity::class.java, "Practice calendar")
        idleUntil { screen.binding.refreshLayout.visibility == View.VISIBLE }

        assertEquals("Chen Mo", screen.binding.nicknameTv.text.toString())
        assertEquals("Practice calendar", screen.binding.calendarTitleTv.text.toString())
        assertTrue((screen.binding.viewPager.adapter?.itemCount ?: 0) >= 1)
        // Each month shows its days as cells coloured by the backend's dayPoint: this player's days with plays
        // in another colour than a day without; today's cell shows its dot.
        val shown = {
            days(screen.window.decorView).flatMap { rv ->
                (0 until rv.childCount).map { (rv.adapter as CalendarDayAdapter).items[rv.getChildAdapterPosition(rv.getChildAt(it))] to rv.getChildAt(it) }
            }
        }
        // The latest month, with today's play, lies below the first two: scrolled to, as a finger would.
        idleUntil { (screen.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 }
        screen.findViewById<RecyclerView>(R.id.recyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        idleUntil { shown().any { it.first.isToday } }
        val cells = shown()
        val practised = cells.first { it.first.dayPoint > 0 }.second
        val unpractised = cells.first { it.first.dayPoint == 0 }.second
        assertTrue(practised.isShown && practised.height > 0 && unpractised.height > 0)
        assertNotEquals((practised.background as ColorDrawable).color, (unpractised.background as ColorDrawable).color)
        val today = cells.first { it.first.isToday }.second.findViewById<View>(R.id.round_point)
        assertTrue(today.isShown && today.background != null)
    }

    /** The month grids' day lists under [view]. */
    private fun days(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.adapter is CalendarDayAdapter -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { days(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun likesListTheSignedInPlayersLikes() {
        signIn("13800000002", "keys4ever")
        val screen = open(LikedSheetPlaysActivity::class.java, "Likes")
        // The first page lists the performances this player liked.
        idleUntil { "You liked Zhou Yu" in texts(screen.window.decorView) }

        assertTrue(texts(screen.window.decorView).contains("You liked Zhou Yu"))
    }

    @Test
    fun likesListTheSameLikesAfterTheScreenIsRecreated() {
        signIn("13800000002", "keys4ever")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LikedSheetPlaysActivity::class.java).putExtra("title", "Likes")
        val screen = Robolectric.buildActivity(LikedSheetPlaysActivity::class.java, intent).setup()
        idleUntil { "You liked Zhou Yu" in texts(screen.get().window.decorView) }
        // As a rotation does: the pager's list pages are made again by the system.
        screen.recreate()
        idleUntil { "You liked Zhou Yu" in texts(screen.get().window.decorView) }

        assertTrue(texts(screen.get().window.decorView).contains("You liked Zhou Yu"))
    }

    @Test
    fun likesAskAFailedPageAgain() {
        // Chen Mo likes 21 of Lin Xiao's plays, and Zhou Yu's of the seed: a full first page and two likes after it.
        repeat(21) { server.server.addRhythmPlay("13800000001", 6, 80.0, 0) }
        signIn("13800000002", "keys4ever")
        runBlocking {
            val plays = (HomeRepository.getHomeTimeline(0, 30) as Result.Success).data.topPlayTrends.items
            plays.filter { it.user?.nickname == "Lin Xiao" }.forEach { PianistRepository.instance.likeSheetPlay(it.id.toString()) }
        }
        val screen = open(LikedSheetPlaysActivity::class.java, "Likes")
        val liking = { screen.supportFragmentManager.fragments.filterIsInstance<BaseLikeListFragment>().first { it.requireArguments().getInt("type") == 0 } }
        val list = { liking().requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        idleUntil { list().adapter?.itemCount == 20 }
        // Page 2 fails (the network is gone) when the list is scrolled to its bottom.
        DeviceInfo.setApiHost("http://127.0.0.1:1")
        list().scrollBy(0, 100_000)
        idleUntil { liking().viewModel.likedPlayersExtra.value is Result.Error }
        // With the network back, the next scroll to the bottom asks for page 2 again.
        DeviceInfo.setApiHost(server.baseUrl())
        list().scrollBy(0, -300)
        list().scrollBy(0, 100_000)
        idleUntil { list().adapter?.itemCount == 22 }
        assertEquals(22, list().adapter?.itemCount)
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aRecentPlaysScoreOpensItsShareCard() {
        signIn("13800000002", "keys4ever")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = PracticeTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_practice_recent)
        // Twinkle's right-hand play of 93.5, the latest of this player's plays.
        idleUntil { list.showing("93.5") != null }
        // Its right-hand score, where the row shows it with its share mark.
        tapHolder(list.getChildAt(0).findViewById<View>(R.id.right_ll).showing("93.5"))
        idleUntil { tab.childFragmentManager.findFragmentByTag("share")?.view?.isLaidOut == true }
        val card = tab.childFragmentManager.findFragmentByTag("share") as ShareCardDialogFragment
        // The card sits in the middle of the screen, as the dialog centres it (not at its top).
        val box = card.requireView().findViewById<View>(R.id.share_tv).parent as View
        val top = IntArray(2).also { box.getLocationInWindow(it) }[1]
        assertTrue("card at $top of ${box.rootView.height}", Math.abs(2 * top + box.height - box.rootView.height) <= 2)
        // Its Share, where the card shows it, hands the card's picture to the system's share sheet.
        touchOnScreen(card.requireView().findViewById(R.id.share_tv))
        val sent = nextStartedActivity()?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SEND, sent?.action)
        assertNotNull(sent?.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun theLearnTabPutsAKeyboardConnectedSinceBackInItsHomeLightMode() {
        signIn("13800000002", "keys4ever")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, PracticeTabFragment()).commitNow()
        val piano = StandInPiano.get()
        val name = piano.device.name
        piano.setName("MP Piano")
        piano.setSerial("PP000000000007")
        try {
            connectPiano()
            idleUntil { DeviceManager.getDeviceProtocol() is POPPianoProtocol }
            val before = piano.received.size
            // Back on the tab, as from the player: the keyboard's light mode command (0x26) with the home mode, 2.
            activity.pause().resume()
            fun sent() = piano.received.drop(before).map { it.joinToString(" ") { b -> "%02X".format(b) } }
            idleUntil { sent().any { "26 02 80" in it } }
            assertTrue(sent().toString(), sent().any { "26 02 80" in it })
        } finally {
            piano.setSerial(null)
            piano.setName(name)
        }
    }

    @Test
    fun aUserPagesTabsEachListTheirOwnRecords() {
        // Chen Mo's page, its tabs asked as BaseLearnHistoryTypeFragment asks: 1 Best, 2 Score records, 3 Other records.
        fun tab(type: Int) = (runBlocking { PianistRepository.userPage("10002", type) } as Result.Success).data.playHistory!!.map { "${it.title} ${it.score}" }
        assertEquals(listOf("Mary Had a Little Lamb 97.0", "Twinkle, Twinkle, Little Star 93.5", "Jingle Bells 84.0", "Ode to Joy 81.0"), tab(1))
        assertEquals(listOf("Twinkle, Twinkle, Little Star 93.5", "Ode to Joy 81.0", "Mary Had a Little Lamb 97.0"), tab(2))
        assertEquals(listOf("Jingle Bells 84.0"), tab(3)) // the rhythm play
    }

    @Test
    fun honourRulesListEveryHonourFromNewcomerUp() {
        val screen = open(HonorRulesActivity::class.java, "How to get honours")
        val list = screen.findViewById<RecyclerView>(R.id.honor_rv)
        idleUntil { list.visibility == View.VISIBLE }

        assertEquals(4, list.adapter?.itemCount)
        assertEquals("How to get honours", screen.findViewById<TextView>(R.id.title_tv).text.toString())
    }
}
