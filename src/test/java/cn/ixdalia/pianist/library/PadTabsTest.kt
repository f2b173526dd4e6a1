package cn.ixdalia.pianist.library

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.log.AesCipher
import app.log.PreferenceStore
import app.practice.PracticeRecorder
import app.repository.PianistRepository
import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.EditSheetFingerActivity
import cn.ixdalia.pianist.activity.HomePadTabActivity
import cn.ixdalia.pianist.activity.RhythmGameDetailsActivity
import cn.ixdalia.pianist.activity.SheetDetailsActivity
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.adapter.GameModeSheetLibAdapter
import cn.ixdalia.pianist.adapter.HomeSheetHotAdapter2_0
import cn.ixdalia.pianist.adapter.VotingListAdapter
import cn.ixdalia.pianist.fragment.BaseLearnHistoryTypeFragment
import cn.ixdalia.pianist.fragment.GameCoursePadFragment
import cn.ixdalia.pianist.fragment.GameModeSheetLibFragment
import cn.ixdalia.pianist.fragment.GamePadTabFragment
import cn.ixdalia.pianist.fragment.LearnHistoryFragment
import cn.ixdalia.pianist.fragment.LearnLogFragment
import cn.ixdalia.pianist.fragment.SheetAlbumFilterFragment
import cn.ixdalia.pianist.fragment.SheetAlbumListFragment
import cn.ixdalia.pianist.fragment.SheetAlbumPagerFragment
import cn.ixdalia.pianist.fragment.SheetDetailsFragment
import cn.ixdalia.pianist.fragment.SheetLibPadTabFragment
import cn.ixdalia.pianist.fragment.TimelinePadTabFragment
import cn.ixdalia.pianist.fragment.TrackPagerFragment
import cn.ixdalia.pianist.fragment.TrackSheetListFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.player.LogPlayerView
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.touchOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer
import java.io.File
import java.time.Duration

/**
 * The tablet's library and games tabs, each hosted as the pad home screen hosts it: the tab on the
 * left, and right of it the container (right_fl_container) where the pages it opens are pushed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class PadTabsTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        AppInitializer.initialize()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun host(tab: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tabId = View.generateViewId()
        activity.setContentView(LinearLayout(activity).apply {
            addView(FrameLayout(activity).apply { id = tabId }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
            addView(FrameLayout(activity).apply { id = R.id.right_fl_container }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
        })
        activity.supportFragmentManager.beginTransaction().add(tabId, tab).commitNow()
        return activity
    }

    /** A finger dragged 500 px up from the bottom of the part of [view] the screen shows. */
    private fun dragUp(view: View) {
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        val x = shown.exactCenterX()
        val y = shown.bottom - 10f
        val t = SystemClock.uptimeMillis()
        for (i in 0..10) MotionEvent.obtain(t, t + i * 20, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y - i * 50, 0)
            .also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 500, 0).also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        shadowOf(getMainLooper()).idle()
    }

    private fun AppCompatActivity.page() = supportFragmentManager.findFragmentById(R.id.right_fl_container)

    private fun RecyclerView?.count() = this?.adapter?.itemCount ?: 0

    @Test
    fun libraryTabShowsTheHotSheetsAndAllSheetsOpenTheTrackList() {
        val activity = host(SheetLibPadTabFragment())
        waitFor("hot sheets") { activity.findViewById<RecyclerView>(R.id.hot_rv).count() > 0 }
        val hot = activity.findViewById<RecyclerView>(R.id.hot_rv).adapter as HomeSheetHotAdapter2_0
        // The six most played of the backend's eight sheets.
        assertEquals(6, hot.data.size)

        // The tab binds its blocks one after another; the "all" title is bound after the hot list.
        waitFor("all sheets title") { activity.findViewById<TextView>(R.id.all_sheet_title_tv).hasOnClickListeners() }
        activity.findViewById<TextView>(R.id.all_sheet_title_tv).performClick()
        waitFor("track list") { activity.page() is TrackSheetListFragment }
        val tracks = activity.page() as TrackSheetListFragment
        // The first tab ("unlimited") lists every sheet.
        val first = { tracks.childFragmentManager.fragments.filterIsInstance<TrackPagerFragment>().firstOrNull() }
        waitFor("all sheets") { first()?.view?.findViewById<RecyclerView>(R.id.track_rv).count() > 0 }
        assertEquals(8, first()!!.requireView().findViewById<RecyclerView>(R.id.track_rv).count())
    }

    @Test
    fun theTrackListAsksNoMorePagesAfterAnEmptyOne() {
        val activity = host(SheetLibPadTabFragment())
        waitFor("all sheets title") { activity.findViewById<TextView>(R.id.all_sheet_title_tv)?.hasOnClickListeners() == true }
        activity.findViewById<TextView>(R.id.all_sheet_title_tv).performClick()
        waitFor("track list") { activity.page() is TrackSheetListFragment }
        val pager = (activity.page() as TrackSheetListFragment).let { t -> { t.childFragmentManager.fragments.filterIsInstance<TrackPagerFragment>().firstOrNull() } }
        waitFor("all sheets") { pager()?.view?.findViewById<RecyclerView>(R.id.track_rv).count() > 0 }
        val list = pager()!!.requireView().findViewById<RecyclerView>(R.id.track_rv)
        var answers = 0
        pager()!!.viewModel.popularSheets.observeForever { answers++ }
        // Scrolled to the bottom, the list asks for page 2, which is empty (the backend's eight sheets fill page 1).
        list.scrollBy(0, 100_000)
        waitFor("page 2") { answers == 2 }
        // Scrolled up and down to the bottom again, it asks for nothing more.
        list.scrollBy(0, -300)
        list.scrollBy(0, 100_000)
        repeat(20) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(2, answers)
    }

    @Test
    fun aTrackTabWhoseViewIsBuiltAgainAddsAPageOnce() {
        val activity = host(SheetLibPadTabFragment())
        waitFor("all sheets title") { activity.findViewById<TextView>(R.id.all_sheet_title_tv)?.hasOnClickListeners() == true }
        activity.findViewById<TextView>(R.id.all_sheet_title_tv).performClick()
        waitFor("track list") { activity.page() is TrackSheetListFragment }
        val tracks = activity.page() as TrackSheetListFragment
        val tab = { tracks.childFragmentManager.fragments.filterIsInstance<TrackPagerFragment>().firstOrNull() }
        waitFor("all sheets") { tab()?.view?.findViewById<RecyclerView>(R.id.track_rv).count() > 0 }
        val first = tab()!!
        val sheets = first.viewModel.popularSheets.value!!
        var answers = 0
        first.viewModel.popularSheets.observeForever { answers++ }
        // As the pager does with a tab four or more tabs away: it lets the tab's view go, keeping the tab, and builds it again.
        tracks.childFragmentManager.beginTransaction().detach(first).commitNow()
        tracks.childFragmentManager.beginTransaction().attach(first).commitNow()
        waitFor("first tab's page asked again") { answers == 2 }
        // Scrolled to the bottom it asks for page 2; an answer of eight sheets adds eight rows.
        val list = first.requireView().findViewById<RecyclerView>(R.id.track_rv)
        list.scrollBy(0, 100_000)
        first.viewModel.popularSheets.value = sheets
        waitFor("page 2") { answers == 4 }
        assertEquals(16, list.count())
    }

    @Test
    fun anAlbumTabWhoseViewIsBuiltAgainAddsAPageOnce() {
        val filter = SheetAlbumFilterFragment.newInstance("filter", "101", "First Steps")
        host(filter)
        val tab = { filter.childFragmentManager.fragments.filterIsInstance<SheetAlbumPagerFragment>().firstOrNull() }
        waitFor("the album's sheets") { tab()?.view?.findViewById<RecyclerView>(R.id.track_rv).count() == 4 }
        val first = tab()!!
        val sheets = first.viewModel.albumSheet.value!!
        var answers = 0
        first.viewModel.albumSheet.observeForever { answers++ }
        // As the pager does with a tab four or more tabs away: it lets the tab's view go, keeping the tab, and builds it again.
        filter.childFragmentManager.beginTransaction().detach(first).commitNow()
        filter.childFragmentManager.beginTransaction().attach(first).commitNow()
        waitFor("first tab's page asked again") { answers == 2 }
        // Scrolled to the bottom it asks for page 2; an answer of four sheets adds four rows.
        val list = first.requireView().findViewById<RecyclerView>(R.id.track_rv)
        list.scrollBy(0, 100_000)
        first.viewModel.albumSheet.value = sheets
        waitFor("page 2") { answers == 4 }
        assertEquals(8, list.count())
    }

    @Test
    fun anAlbumsSheetOpensItsDetails() {
        signIn()
        val activity = host(SheetLibPadTabFragment())
        // The album tiles sit in the library's header, which the list shows once loaded.
        fun tile(album: String) = activity.findViewById<RecyclerView>(R.id.one_row_rv)?.showing(album)
        for ((album, sheet) in listOf("Play and sing" to "Mary Had a Little Lamb", "Poems" to "Twinkle, Twinkle, Little Star")) {
            waitFor(album) { tile(album) != null }
            tapHolder(tile(album))
            fun row() = (activity.page() as? SheetAlbumListFragment)?.view?.findViewById<RecyclerView>(R.id.album_rv)?.showing(sheet)
            waitFor("$album's $sheet") { row() != null }
            tapHolder(row())
            waitFor("$sheet's details") { (activity.page() as? SheetDetailsFragment)?.view?.showing(sheet) != null }
            // The pane's header scrolls away under a finger dragged up it, bringing the ranking's first row on screen.
            val pane = (activity.page() as SheetDetailsFragment).requireView()
            waitFor("$sheet's ranking") { pane.showing("Chen Mo") != null }
            // The ranking page shows its list from its top: nothing (a rhythm's creator head, the empty view) stacked above it.
            val list = generateSequence(pane.showing("Chen Mo")) { it.parent as? View }.first { it is RecyclerView }
            val page = generateSequence(list) { it.parent as? View }.first { it is ConstraintLayout }
            assertEquals(IntArray(2).also { page.getLocationInWindow(it) }[1], IntArray(2).also { list.getLocationInWindow(it) }[1])
            repeat(2) { dragUp(pane.findViewById(R.id.refresh)) }
            assertTrue("$sheet's ranking row is off screen", pane.showing("Chen Mo")!!.getGlobalVisibleRect(Rect()))
            touchOnScreen(pane.showing("Play")!!)
            assertEquals(SheetPlayerActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on the pad, so the row's button is in the list's part of the pane
    fun aVoteRowsEditInThePadHomesPaneOpensTheFingeringEditor() {
        signIn()
        PreferenceStore.getInstance().put("accept_privacy", true)
        val home = Robolectric.buildActivity(HomePadTabActivity::class.java).setup().get()
        // The side bar draws its five tabs in equal slices; the library is the second.
        val bar = home.findViewById<View>(R.id.bottomBar)
        waitFor("tab bar") { bar.height > 0 }
        touchOnScreen(bar, bar.width / 2f, bar.height * 3 / 10f)
        waitFor("vote and upload") { home.findViewById<View>(R.id.vote_and_upload_iv)?.hasOnClickListeners() == true }
        touchOnScreen(home.findViewById<View>(R.id.vote_and_upload_iv))
        val pane = home.findViewById<View>(R.id.right_fl_container)
        waitFor("voting rows") { pane.showing("Edit to win VIP") != null }
        assertEquals(null, pane.showing("Voted")) // nobody has voted for the library's sheets yet
        // The first row's button, where the pane shows it with the list at its top.
        val list = pane.findViewById<RecyclerView>(R.id.voting_rv)
        val sheet = (list.adapter as VotingListAdapter).items[0]
        touchOnScreen(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_tv))
        val opened = nextStartedActivity()
        assertEquals(EditSheetFingerActivity::class.java.name, opened?.component?.className)
        assertEquals(sheet.id.toString(), opened!!.getStringExtra("staffId"))
    }

    @Test
    fun aMomentsRowOpensItsPlaysLogWholeInThePane() {
        // Another player's play, recorded and uploaded as the player does at its end: it leads the moments, and its log
        // has a replay.
        signIn("13800000002", "keys4ever")
        val recorder = PracticeRecorder(1, PracticePhase.values()[0], 0, 7680, PracticeConfig())
        recorder.writeNoteOn(60, 90, 0)
        recorder.writeNoteOff(60, 200)
        recorder.writeResult(PracticeResult().apply { total = 1; hit = 1; totalScore = 100; star = 3 }, 1000)
        runBlocking { PianistRepository.uploadLog("1", "0", 100, recorder.encodeRecord()) } as Result.Success
        signIn()
        val activity = host(TimelinePadTabFragment())
        val moments = activity.findViewById<RecyclerView>(R.id.excellent_player_rv)
        waitFor("moments") { moments.findViewHolderForAdapterPosition(0) != null }
        touchOnScreen(moments.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("the play's log") { (activity.page() as? LearnLogFragment)?.view?.findViewById<View>(R.id.learn_content_ll)?.isShown == true }
        val pane = activity.page()!!.requireView()
        fun assertWhole(id: Int) {
            val part = pane.findViewById<View>(id)
            val shown = Rect()
            assertTrue("${part.resources.getResourceEntryName(id)} is off the pane",
                part.isShown && part.getGlobalVisibleRect(shown) && shown.height() == part.height && shown.height() > 0)
        }
        // The player, the score, the avatar, the like row and share lie whole in the pane.
        listOf(R.id.log_player, R.id.sub_title_tv, R.id.avatar_iv, R.id.like_ll, R.id.share_tv).forEach { assertWhole(it) }
        touchOnScreen(pane.findViewById(R.id.like_ll))
        waitFor("the like") { pane.findViewById<TextView>(R.id.like_num_tv).text.toString() == "1" }
        // Share hands the log's image to the system's share chooser.
        touchOnScreen(pane.findViewById(R.id.share_tv))
        assertEquals("image/*", nextStartedActivity()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        // A pause (the pad covered) shows the play icon, which plays the replay on.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        val player = pane.findViewById<LogPlayerView>(R.id.log_player)
        touchOnScreen(pane.findViewById(R.id.play_iv))
        assertFalse(player.paused)
        // Full screen: the player fills the log; back leaves full screen.
        touchOnScreen(pane.findViewById(R.id.full_iv))
        waitFor("full screen") { player.height == pane.findViewById<View>(R.id.learn_content_ll).height }
        touchOnScreen(pane.findViewById(R.id.back_iv))
        waitFor("the log again") { pane.findViewById<View>(R.id.full_iv).isShown && activity.page() is LearnLogFragment }
        // The sheet row comes up with the sheet info dragged up under the player.
        dragUp(pane.findViewById(R.id.sheet_info_ns))
        assertWhole(R.id.sheet_rl)
        touchOnScreen(pane.findViewById(R.id.sheet_rl))
        assertEquals(SheetDetailsActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        // The avatar opens the player's page in the pane.
        touchOnScreen(pane.findViewById(R.id.avatar_iv))
        waitFor("the player's page") { activity.page() is LearnHistoryFragment }
        // Its records show under its head, which scrolls away under a finger up to the last record.
        val page = activity.page()!!.requireView()
        fun records() = page.findViewById<RecyclerView>(R.id.ranking_rv)
        waitFor("the player's records") { records()?.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        repeat(3) { dragUp(page.findViewById(R.id.refresh_layout)) }
        val last = records().findViewHolderForAdapterPosition(records().count() - 1)!!.itemView
        val (row, list) = listOf(last, page.findViewById(R.id.refresh_layout)).map { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height }
        assertTrue("the last record is off the pane", row <= list)
        // Share hands the page's image to the share chooser.
        touchOnScreen(page.findViewById(R.id.img_share))
        assertEquals("image/*", nextStartedActivity()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shared image drawn as on the pad
    fun aUserPagesRowOpensItsPlaysLogWhoseSharedImageFillsItsPicture() {
        signIn()
        // Chen Mo's score records, as the pad's user page shows its second tab.
        val activity = host(BaseLearnHistoryTypeFragment.newInstance(2, "10002"))
        val rows = activity.findViewById<RecyclerView>(R.id.ranking_rv)
        waitFor("score records") { rows.findViewHolderForAdapterPosition(0) != null }
        touchOnScreen(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("the play's log") { (activity.page() as? LearnLogFragment)?.view?.findViewById<View>(R.id.learn_content_ll)?.isShown == true }
        val pane = activity.page()!!.requireView()
        assertEquals("Twinkle, Twinkle, Little Star 93.5", "${pane.findViewById<TextView>(R.id.sheet_name_tv).text} ${pane.findViewById<TextView>(R.id.sub_title_tv).text}")
        touchOnScreen(pane.findViewById(R.id.share_tv))
        val sent = nextStartedActivity()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val png = File(activity.cacheDir, "images/${sent.lastPathSegment}").readBytes() // the file the share wrote
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        // The log's dark ground reaches the picture's right edge: the capture is drawn whole, not shrunk into its top-left.
        assertNotEquals(0, Color.alpha(image.getPixel(image.width - 1, image.height / 2)))
    }

    @Test
    fun aLogPaneInFullScreenTakesTheTouchesOnItsPlayer() {
        signIn()
        val activity = host(SheetLibPadTabFragment())
        fun free() = activity.findViewById<RecyclerView>(R.id.free_rv)?.showing("C Major Scale")
        waitFor("free sheets") { free() != null }
        touchOnScreen(free()!!)
        waitFor("the sheet's rankings") { (activity.page() as? SheetDetailsFragment)?.view?.showing("Both hands ranking") != null }
        val sheet = activity.page()!!.requireView()
        repeat(2) { dragUp(sheet.findViewById(R.id.refresh)) } // the ranking's tabs come up from under the Play bar
        touchOnScreen(sheet.showing("Both hands ranking")!!)
        waitFor("Zhou Yu's play") { sheet.showing("Zhou Yu") != null }
        touchOnScreen(sheet.showing("Zhou Yu")!!)
        waitFor("the play's log") { (activity.page() as? LearnLogFragment)?.view?.findViewById<View>(R.id.full_iv)?.isShown == true }
        val log = activity.page()!!.requireView()
        touchOnScreen(log.findViewById(R.id.full_iv))
        // The full-screen player lies over the sheet's Play: a touch there is the log pane's, and no player opens.
        val player = log.findViewById<View>(R.id.log_player)
        val play = sheet.showing("Play")!!
        val (at, by) = listOf(play, player).map { v -> IntArray(2).also { v.getLocationInWindow(it) } }
        touchOnScreen(player, at[0] - by[0] + play.width / 2f, at[1] - by[1] + play.height / 2f)
        assertEquals(null, nextStartedActivity())
    }

    @Test
    fun gamesTabListsTheGamesAndAGameOpensItsCourse() {
        signIn()
        val activity = host(GamePadTabFragment())
        val games = activity.findViewById<RecyclerView>(R.id.game_rv)
        waitFor("games") { games.childCount > 0 }
        assertEquals(5, games.count())

        games.getChildAt(0).performClick()
        waitFor("game course") { activity.page() is GameCoursePadFragment }
        val course = activity.page()!!.requireView()
        waitFor("course title") { course.findViewById<TextView>(R.id.title_tv).text.toString() == "Hand Adventure" }

        // The contest tile, which has no pane, opens the contest page as off the pad; a round played shows its score there.
        dragUp(games)
        touchOnScreen(games.showing("Winter Drum Contest")!!)
        val contest = nextStartedActivity()!!
        assertEquals(RhythmGameDetailsActivity::class.java.name, contest.component!!.className)
        fun page() = Robolectric.buildActivity(RhythmGameDetailsActivity::class.java, contest).setup().get()
        val title = page().findViewById<TextView>(R.id.game_phase_title_tv)
        waitFor("contest title") { title.text.toString() == "Winter Drum Contest" }
        SheetViewModel().run {
            rhythmUploadLog("0", "", null, "", "625", AesCipher.encrypt("""{"sheet_id":6,"result_score":625,"result_total":10,"factor":0,"result_nonsense":0}"""))
            assertTrue(getRhythmUpload().await() is Result.Success)
        }
        val score = page().findViewById<TextView>(R.id.my_score_tv)
        waitFor("my score") { score.text.toString() == "62.5" }
    }

    @Test
    fun drumSheetsPageListsThePickedDrumsSheets() {
        val activity = host(GamePadTabFragment())
        // Opened as the games tab opens a "drumSheets" game.
        val args = PopRouter.parseUriToBundle("pianoabc://drumSheets").apply { putString("tag", "pianoabc://drumSheets") }
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.right_fl_container, GameModeSheetLibFragment.newInstance(args)).commitNow()
        // The drum-type dialog opens half a second after the page.
        waitFor("drum dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_tongue_type_13).performClick()
        val list = (activity.page() as GameModeSheetLibFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("drum sheets") { list.count() > 0 }
        // The backend's sheets a 13-key drum can play: those on white keys only.
        assertEquals(
            listOf("C Major Scale", "Twinkle, Twinkle, Little Star", "Ode to Joy", "Mary Had a Little Lamb", "Frere Jacques", "Jingle Bells").sorted(),
            (list.adapter as GameModeSheetLibAdapter).data.map { it.title }.sorted()
        )
    }
}
