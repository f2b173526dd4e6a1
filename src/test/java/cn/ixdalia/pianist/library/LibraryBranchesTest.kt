/*
 * Robolectric tests that drive the phone library screens against the Backend rule. Each test
 * builds an activity with Robolectric.buildActivity and polls with idleUntil until asynchronous
 * loading fills a RecyclerView adapter. It then asserts on the adapter's data or on views found by
 * their text. Navigation is checked by reading the next started Intent; where the next screen
 * matters, that Intent is fed into a fresh buildActivity. Tests that need an account call signIn
 * first.
 */
package cn.ixdalia.pianist.library

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dialog.UploadWithdrawDialog
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.activity.HotSheetsListActivity
import cn.ixdalia.pianist.activity.SearchAssociationResultActivity
import cn.ixdalia.pianist.activity.SearchPagerActivity
import cn.ixdalia.pianist.activity.SheetAlbumActivity
import cn.ixdalia.pianist.activity.SheetDetailsActivity
import cn.ixdalia.pianist.activity.SheetMidiPreviewActivity
import cn.ixdalia.pianist.activity.SheetUploadActivity
import cn.ixdalia.pianist.adapter.HomeSheetHotAdapter2_0
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.adapter.SearchWordCompleteAdapter
import cn.ixdalia.pianist.fragment.BaseSheetDetailTypeFragment
import cn.ixdalia.pianist.fragment.SheetLibTabFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.touchOnScreen
import cn.ixdalia.pianist.widget.BottomBar
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** Branches of the library screens beside SheetLibraryTest's main paths. */
@RunWith(RobolectricTestRunner::class)
class LibraryBranchesTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun libraryTabShowsTheFirstAlbumsSheetsBelowTheAlbumTabs() {
        // This is stored before the home activity is built, so it is already in place when setup()
        // runs the activity's creation.
        PreferenceStore.getInstance().put("accept_privacy", true)
        AppInitializer.initialize()
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val bar = home.findViewById<BottomBar>(R.id.bottom_bar)
        // Index 1 is the library tab; every later fragments[1] cast to SheetLibTabFragment depends
        // on this same index.
        bar.setCurrentItem(1)
        // The grid is looked up again on each call, because the fragment's view and adapter may
        // not exist yet. Until they do, the safe calls yield null.
        fun grid() = (bar.fragments[1] as SheetLibTabFragment).view?.findViewById<RecyclerView>(R.id.category_rv)?.adapter as? HomeSheetHotAdapter2_0
        // The fallback to 0 keeps the polling going while grid() is still null.
        idleUntil { (grid()?.itemCount ?: 0) > 0 }
        assertEquals(listOf("C Major Scale", "Twinkle, Twinkle, Little Star", "Mary Had a Little Lamb", "Frere Jacques"),
            grid()!!.data.map { it.title })

        // A touch on the "Popular" title lands on its row (the title's first clickable parent), which opens the hot list.
        val header = (bar.fragments[1] as SheetLibTabFragment).requireView()
        // The touch goes through tapHolder rather than performClick, because the click listener
        // sits on the title's row, not on the TextView.
        tapHolder(header.findViewById(R.id.hot_tv))
        assertEquals(HotSheetsListActivity::class.java.name, nextStartedActivity()!!.component!!.className)

        // "Choose a rhythm" opens its album, which lists the sheets that have rhythms.
        val tiles = header.findViewById<RecyclerView>(R.id.one_row_rv)
        // View holders exist only after the tile list has been bound and laid out, so clicking
        // before this point would hit null.
        idleUntil { tiles.findViewHolderForAdapterPosition(0) != null }
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The Intent the tile started becomes the album activity's Intent, so the album opens with
        // whatever extras the tile put in it.
        val album = Robolectric.buildActivity(SheetAlbumActivity::class.java, nextStartedActivity()).setup().get()
        val sheets = album.findViewById<RecyclerView>(R.id.album_rv)
        idleUntil { (sheets.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Twinkle, Twinkle, Little Star", "Ode to Joy", "Jingle Bells", "Minuet in G"),
            (sheets.adapter as HomeSheetNewAdapter).items.map { it.title })

        // The tiles' second row is whole; scrolled up to the tiles, "Play and sing" lists the sheets with lyrics, "Poems" the poems.
        assertTrue(tiles.getChildAt(3).bottom <= tiles.height)
        // touchOnScreen works in screen coordinates, so the outer list is scrolled by the tiles'
        // top offset to bring the tile row into view before touching it.
        header.findViewById<RecyclerView>(R.id.new_sheet_rv).scrollBy(0, tiles.top)
        // Each pair maps a tile's label to the titles its album must list, in order.
        for ((tile, titles) in listOf("Play and sing" to listOf("Twinkle, Twinkle, Little Star", "Mary Had a Little Lamb", "Frere Jacques"),
                "Poems" to listOf("Twinkle, Twinkle, Little Star", "Mary Had a Little Lamb"))) {
            // showing finds the view by its text; the !! makes the test fail at once if the tile
            // is not shown.
            touchOnScreen(tiles.showing(tile)!!)
            val opened = Robolectric.buildActivity(SheetAlbumActivity::class.java, nextStartedActivity()).setup().get()
            val list = opened.findViewById<RecyclerView>(R.id.album_rv)
            idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
            assertEquals(titles, (list.adapter as HomeSheetNewAdapter).items.map { it.title })
        }
    }

    @Test
    fun typingInTheSearchBoxOffersCompletions() {
        val activity = Robolectric.buildActivity(SearchPagerActivity::class.java).setup().get()
        // The expected completion is title-cased while the typed text is lowercase, so the match
        // must ignore case.
        activity.findViewById<EditText>(R.id.search_tv).setText("twin")
        val words = activity.findViewById<RecyclerView>(R.id.word_match_rv)
        idleUntil { (words.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Twinkle, Twinkle, Little Star"), (words.adapter as SearchWordCompleteAdapter).items)
    }

    @Test
    fun aClosedDetailsScreenIsNoLongerKeptAsTheOpenOne() {
        // The id is passed as a String extra.
        val details = Robolectric.buildActivity(SheetDetailsActivity::class.java, Intent().putExtra("id", "2")).setup()
        // The activity is driven through pause, stop and destroy. Only after destroy is the static
        // instance expected to be cleared.
        details.pause().stop().destroy()
        assertNull(SheetDetailsActivity.instance)
    }

    @Test
    fun detailsRankingTabsListThePlayersOfEachHand() {
        val activity = Robolectric.buildActivity(SheetDetailsActivity::class.java, Intent().putExtra("id", "2")).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id. With the
        // default ids this equals the position, so the tag follows currentItem.
        fun shown() = activity.supportFragmentManager.findFragmentByTag("f" + pager.currentItem) as? BaseSheetDetailTypeFragment
        // Sheet 2 has one right-hand and one both-hands play: each tab shows its player and a footer row.
        idleUntil { shown()?.view != null }
        // Two rows means one player plus the footer.
        assertEquals(2, shown()!!.rankingUserAdapter.itemCount)
        // The pager has its room below the app bar, so the ranking is laid out.
        idleUntil { shown()!!.requireView().height > 0 }
        assertTrue(shown()!!.requireView().height > 0)
        // Chen Mo's row gives the name the free width: the score stands apart from the name's text.
        idleUntil { shown()!!.requireView().showing("93.5") != null }
        val name = shown()!!.requireView().showing("Chen Mo") as TextView
        // getLocationInWindow fills a two-int array with x then y; [0] keeps the window x.
        fun x(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0]
        // The check is score x minus name x minus the text width. For example, name at x=100, text
        // 60 wide and score at x=200 leave a gap of 40, which must exceed the text size.
        assertTrue(x(shown()!!.requireView().showing("93.5")!!) - x(name) - name.paint.measureText("Chen Mo") > name.textSize)
        // Switching the page changes which tag shown() resolves, so the wait below is for the
        // second tab's fragment.
        pager.currentItem = 1
        idleUntil { shown()?.view != null }
        assertEquals(2, shown()!!.rankingUserAdapter.itemCount)
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun detailsRhythmRankingRowsShowThePlayersNameBesideTheScore() {
        val activity = Robolectric.buildActivity(SheetDetailsActivity::class.java, Intent().putExtra("id", "6")).setup().get()
        val screen = activity.window.decorView
        idleUntil { screen.showing("Rhythm ranking") != null }
        // The third tab is past the phone's right edge until the tab strip is scrolled to it.
        activity.findViewById<View>(R.id.tabLayout).scrollTo(screen.width, 0)
        // The touch uses the label's screen position, which is valid only after the scroll above.
        touchOnScreen(screen.showing("Rhythm ranking")!!)
        // Jingle Bells' best rhythm play: its row reads the name, then the score, on one line.
        idleUntil { screen.showing("Zhou Yu") != null }
        val name = screen.showing("Zhou Yu")!!
        val score = screen.showing("91.0")!!
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        // The name's right edge must not pass the score's left edge, and its width must be
        // non-zero so an empty view cannot pass.
        assertTrue(name.width > 0 && at(name)[0] + name.width <= at(score)[0])
        // The two vertical ranges overlap, which puts both views on one line.
        assertTrue(at(score)[1] < at(name)[1] + name.height && at(name)[1] < at(score)[1] + score.height)
        // The top row's play icon shows its picture (the adapter sets none).
        assertNotNull((name.parent as View).findViewById<ImageView>(R.id.right_play_iv).drawable)
        // The head row above the ranking ("POP", the rhythm's maker), which opens the rhythm player, shows its play icon.
        assertNotNull((screen.showing("POP")!!.parent as View).findViewById<ImageView>(R.id.right_play_iv).drawable)
    }

    @Test
    fun uploadSearchListsMatchingSheetsAndSendsAnUnknownNameToTheUploadForm() {
        signIn()
        // Each call builds a fresh activity, types the word and presses search, so the two
        // searches below do not share state.
        fun search(word: String) = Robolectric.buildActivity(SearchAssociationResultActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.sheet_name_et).setText(word)
            findViewById<View>(R.id.search_tv).performClick()
        }
        val found = search("little").findViewById<RecyclerView>(R.id.sheets_rv)
        idleUntil { (found.adapter?.itemCount ?: 0) > 0 }
        // The titles are sorted before comparing, so the order the results arrive in does not
        // matter.
        assertEquals(listOf("Mary Had a Little Lamb", "Twinkle, Twinkle, Little Star"),
            (found.adapter as HomeSheetNewAdapter).items.map { it.title }.sorted())

        // When nothing matches, this activity is expected to start the upload form itself and
        // finish.
        val none = search("zzzz")
        var upload: Intent? = null
        // The start happens asynchronously, so the wait polls. Each read takes the Intent off the
        // queue, so it is kept in the same step that finds it.
        idleUntil { shadowOf(none).nextStartedActivity?.also { upload = it } != null }
        assertEquals(SheetUploadActivity::class.java.name, upload!!.component?.className)
        assertEquals("zzzz", upload!!.getStringExtra("searchWord"))
        assertTrue(none.isFinishing)
    }

    @Test
    fun withdrawingAnUploadFromItsPreviewTakesItOutOfMyUploads() {
        signIn()
        // The view model is used directly, without an activity, to create and list uploads.
        val sheets = SheetViewModel()
        val midi = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "one-note.mid").apply {
            // The length field's last byte is taken from track.size, so it matches the track only
            // while the track is under 256 bytes.
            val track = byteArrayOf(0, 0x90.toByte(), 60, 64, 0x60, 0x80.toByte(), 60, 64, 0, 0xFF.toByte(), 0x2F, 0)
            writeBytes("MThd".toByteArray() + byteArrayOf(0, 0, 0, 6, 0, 0, 0, 1, 1, 0xE0.toByte()) +
                "MTrk".toByteArray() + byteArrayOf(0, 0, 0, track.size.toByte()) + track)
        }
        // await observes uploadSheet while the block runs, so the upload has finished before the
        // list is read.
        await(sheets.uploadSheet) { sheets.commitSheetByUser(midi, null, "One Note", "Test", null) }
        // The cast to Result.Success makes any failed list load throw here.
        fun myUploads() = (await(sheets.sheetUploadList) { sheets.loadUserUploadSheetList(1, 20) } as Result.Success).data.uploadLogs
        // single() also asserts that exactly one upload exists before the withdraw.
        val upload = myUploads().single()

        // The preview as "my uploads" opens it for the upload's row.
        val preview = Robolectric.buildActivity(SheetMidiPreviewActivity::class.java, Intent().putExtra("editId", upload.id.toString())
            .putExtra("title", upload.title).putExtra("timebase", upload.timebase).putParcelableArrayListExtra("events", upload.events)).setup().get()
        // The retreat button opens the withdraw dialog, which getLatestDialog then picks up to
        // confirm.
        preview.findViewById<View>(R.id.retreatTv).performClick()
        (ShadowDialog.getLatestDialog() as UploadWithdrawDialog).findViewById<View>(R.id.ok_tv).performClick()
        // The preview finishing marks that the withdraw has completed, so the list is read only
        // afterwards.
        idleUntil { preview.isFinishing }
        // The uploads are fetched again, and the list must now be empty.
        assertEquals(emptyList<Any>(), myUploads())
    }
}
