/*
 * Drives the two ways into the fingering editor through real activities under Robolectric, against
 * the server of the Backend rule, with a user signed in before each test. The first path searches,
 * votes and clicks a row in the waiting-for-edit list. The second uploads a MIDI file, has the
 * server accept it, and clicks the upload's state. Both paths finish in editorStaffId, which
 * checks the next started intent and returns its staffId extra. Lists are passed to row as
 * lambdas, so each check looks the view up again; the list may not exist yet or may be rebuilt
 * between checks.
 */
package cn.ixdalia.pianist.library

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.EditSheetFingerActivity
import cn.ixdalia.pianist.activity.SearchPagerActivity
import cn.ixdalia.pianist.activity.VotingListActivity
import cn.ixdalia.pianist.adapter.SearchResultEditAdapter
import cn.ixdalia.pianist.fragment.SheetMidUploadFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The fingering editor opened from the search page's "waiting for edit" list and from an accepted upload. */
@RunWith(RobolectricTestRunner::class)
class SearchEditTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        signIn()
    }

    /** The row at [position] of [list] once it is laid out. */
    private fun row(list: () -> RecyclerView?, position: Int = 0): View {
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid that row
        // out. Polling until both the list is shown and the holder exists means the clicks that
        // follow land on a real item view.
        idleUntil { list()?.isShown == true && list()?.findViewHolderForAdapterPosition(position) != null }
        // The lambda is called again after the wait, so the view returned is current. The
        // AssertionError covers a list or holder that has gone by this second look-up.
        return list()?.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("row $position is not shown")
    }

    /** The sheet id the fingering editor is opened with. */
    private fun editorStaffId(): String {
        // The !! fails the test when the click started no activity at all.
        val opened = nextStartedActivity()!!
        assertEquals(EditSheetFingerActivity::class.java.name, opened.component!!.className)
        return opened.getStringExtra("staffId")!!
    }

    @Test
    fun searchingListsTheSheetWaitingForFingeringAndItsRowOpensTheEditor() {
        val activity = Robolectric.buildActivity(SearchPagerActivity::class.java).setup().get()
        val word = activity.findViewById<EditText>(R.id.search_tv)
        word.setText("ode")
        // Only the ACTION_DOWN of Enter is sent, so the search has to start on the key-down alone.
        word.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val edits = { activity.findViewById<RecyclerView>(R.id.edits_rv) }
        // The items are re-read on each call because the vote's answer replaces the adapter's
        // list.
        val items = { (edits()!!.adapter as SearchResultEditAdapter).items }
        row(edits)
        // single() fails if the search lists any sheet other than the expected one.
        val listed = items().single()
        assertEquals("Ode to Joy", listed.title)
        // The user hasn't voted for it yet; the vote's answer reruns the search, which shows it voted.
        assertEquals(0, listed.isVote)
        row(edits).findViewById<View>(R.id.vote_tv).performClick()
        // The comparison is by identity, so a fresh object for the same sheet counts as the rerun
        // having arrived, even though its title is unchanged.
        idleUntil { items().firstOrNull()?.let { it !== listed } == true }
        assertEquals(1, items().single().isVote)
        row(edits).performClick()
        // "3" is the id the editor must receive for the sheet listed above.
        assertEquals("3", editorStaffId())
    }

    @Test
    fun anAcceptedUploadOpensTheEditorOnTheSheetItWasAcceptedAs() {
        // Writes a small Standard MIDI File into the app's cache directory, so the upload reads a
        // real file.
        val midi = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "one-note.mid").apply {
            val track = byteArrayOf(0, 0x90.toByte(), 60, 64, 0x60, 0x80.toByte(), 60, 64, 0, 0xFF.toByte(), 0x2F, 0)
            // The track length field carries track.size in its last byte only, so the track must
            // stay under 256 bytes.
            writeBytes("MThd".toByteArray() + byteArrayOf(0, 0, 0, 6, 0, 0, 0, 1, 1, 0xE0.toByte()) +
                "MTrk".toByteArray() + byteArrayOf(0, 0, 0, track.size.toByte()) + track)
        }
        val sheets = SheetViewModel()
        // Commits the file as a user upload titled "Ode", with nulls for the optional arguments.
        // The test waits on the uploadSheet value before telling the server anything.
        await(sheets.uploadSheet) { sheets.commitSheetByUser(midi, null, "Ode", "Test", null) }
        // The server accepts the upload as sheet 3, which is the staffId the editor is later
        // expected to open.
        backend.server.acceptUpload("Ode", 3)

        // My uploads: the accepted upload's state opens the editor on its sheet.
        val voting = Robolectric.buildActivity(VotingListActivity::class.java).setup().get()
        voting.findViewById<View>(R.id.upload_ll).performClick()
        // This is a lambda because the uploads fragment and its view appear only after the tab
        // click is processed; row() keeps polling while it returns null.
        val uploads = {
            voting.supportFragmentManager.fragments.filterIsInstance<SheetMidUploadFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.upload_rv)
        }
        row(uploads).findViewById<View>(R.id.state_tv).performClick()
        assertEquals("3", editorStaffId())
    }
}
