/*
 * Runs each sheet-library job from its own screen under Robolectric, against the server of the
 * Backend rule, and checks what the user would see. waitUntil is the single synchronisation point:
 * it drains the main looper, rechecks a condition and fails after ten seconds of wall-clock time.
 * Tests that need an account sign in through the real login call first. The collect and request
 * tests then read the server's state back over plain HTTP instead of through the app.
 * AppInitializer.initialize runs before every test, so each activity is built on an initialised
 * app.
 */
package cn.ixdalia.pianist.library

import account.UserManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.repository.loginPhoneCoroutine
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.ApplySheetActivity
import cn.ixdalia.pianist.activity.HotSheetsListActivity
import cn.ixdalia.pianist.activity.SearchPagerActivity
import cn.ixdalia.pianist.activity.SheetDetailsActivity
import cn.ixdalia.pianist.activity.SheetUploadActivity
import cn.ixdalia.pianist.activity.VotingListActivity
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.fragment.SheetMidUploadFragment
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import java.io.File
import java.net.URL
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
import startup.AppInitializer

/** The library jobs, each from its screen against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SheetLibraryTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time, not Robolectric's clock, because the backend answers on
        // real threads.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The looper is idled before each check so results posted to the main thread get
            // applied. The condition is then tested before the deadline, so a state reached on the
            // last pass still succeeds.
            shadowOf(getMainLooper()).idle()
            if (done()) return
            // check throws IllegalStateException carrying the message, which fails the test and
            // names what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The 20 ms pause gives background threads time to move between idles.
            Thread.sleep(20)
        }
    }

    private fun signIn() {
        // runBlocking holds this thread until the login call returns, so the user is set before
        // any screen is built.
        val login = runBlocking { loginPhoneCoroutine("13800000001", "pianist123", "86") }
        // The cast throws if the login did not succeed, failing the test at sign-in instead of
        // later.
        UserManager.setUser((login as Result.Success).data)
    }

    /**
     * A list without an adapter counts as 0, so waits can poll before the screen has attached its
     * adapter.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    private fun titles(list: RecyclerView) = (list.adapter as HomeSheetNewAdapter).items.map { it.title }

    @Test
    fun hotSheetsListShowsTheLibrarysHotSheets() {
        val activity = Robolectric.buildActivity(HotSheetsListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.sheet_rv)
        // The wait ends at the first non-zero count, so the exact 8 below also requires the whole
        // hot list to arrive in one update.
        waitUntil("hot sheets") { list.count() > 0 }
        assertEquals(8, list.count())
    }

    @Test
    fun searchByNameFindsTheMatchingSheetsAndNoneForAnUnknownWord() {
        val activity = Robolectric.buildActivity(SearchPagerActivity::class.java).setup().get()
        val word = activity.findViewById<EditText>(R.id.search_tv)
        val results = activity.findViewById<RecyclerView>(R.id.sheets_rv)

        word.setText("little")
        word.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitUntil("search results") { results.count() > 0 }
        // Both sides are sorted, so the order of the search results does not matter.
        assertEquals(listOf("Twinkle, Twinkle, Little Star", "Mary Had a Little Lamb").sorted(), titles(results).sorted())

        word.setText("zzzz")
        word.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val remark = activity.findViewById<TextView>(R.id.remark_tv)
        // The no-result case is shown by the remark text naming the searched word; the list itself
        // is not checked.
        waitUntil("no result") { remark.isShown && remark.text.contains("zzzz") }
    }

    @Test
    fun sheetDetailsShowTheSheetAndCollectItForTheUser() {
        signIn()
        val intent = Intent().putExtra("id", "3")
        val activity = Robolectric.buildActivity(SheetDetailsActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.sheet_name_tv)
        waitUntil("sheet details") { title.text.toString() == "Ode to Joy" }
        // The expected text contains two spaces after the colon and must match exactly.
        assertEquals("Uploaded by:  Pianist Editors", activity.findViewById<TextView>(R.id.upload_user_tv).text.toString())

        activity.findViewById<android.view.View>(R.id.collect_iv).performClick()
        // The trailing comma keeps ids such as 30 or 31 from matching sheet 3 in the raw JSON.
        waitUntil("collected") { collectedSheets().contains("\"id\":3,") }
    }

    @Test
    fun requestingASheetPutsItAmongTheSheetsOpenForVotes() {
        signIn()
        val activity = Robolectric.buildActivity(ApplySheetActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.sheet_et).setText("Moonlight Sonata")
        activity.findViewById<EditText>(R.id.sheet_author_et).setText("L. van Beethoven")
        activity.findViewById<android.view.View>(R.id.commit_tv).performClick()
        // The activity finishing is taken as the sign that the server accepted the request.
        waitUntil("request sent") { activity.isFinishing }
        // The check is a plain substring test on the raw response body.
        assertTrue(votingTitles().contains("Moonlight Sonata"))
    }

    @Test
    fun uploadingAMidiFileShowsItAmongMyUploads() {
        signIn()
        // The signed-in account is given VIP on the server before the upload screen is used.
        backend.server.grantVip("13800000001", 30)
        val midi = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "two-notes.mid").apply {
            val track = byteArrayOf(0, 0x90.toByte(), 60, 64, 0x60, 0x80.toByte(), 60, 64,
                0, 0x90.toByte(), 64, 64, 0x60, 0x80.toByte(), 64, 64, 0, 0xFF.toByte(), 0x2F, 0)
            // As in the other file, the length field holds track.size in its last byte only, so
            // the track must stay under 256 bytes.
            writeBytes("MThd".toByteArray() + byteArrayOf(0, 0, 0, 6, 0, 0, 0, 1, 1, 0xE0.toByte()) +
                "MTrk".toByteArray() + byteArrayOf(0, 0, 0, track.size.toByte()) + track)
        }
        val activity = Robolectric.buildActivity(SheetUploadActivity::class.java).setup().get()
        // The user has let the app read media files, so the click goes straight to the file picker.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO)
        activity.findViewById<View>(R.id.upload_mid_tv).performClick()
        // Idling lets the click's work run, so the picker's start is recorded before it is read.
        shadowOf(getMainLooper()).idle()
        // The system file picker answers with the file the user chose.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker's answer is delivered as RESULT_OK, with the cached file's URI as the intent
        // data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(midi)))
        activity.findViewById<EditText>(R.id.sheet_name_et).setText("Two Notes")
        activity.findViewById<EditText>(R.id.sheet_author_et).setText("Test")
        activity.findViewById<View>(R.id.commit_tv).performClick()
        waitUntil("upload accepted") { activity.isFinishing }

        val voting = Robolectric.buildActivity(VotingListActivity::class.java).setup().get()
        voting.findViewById<View>(R.id.upload_ll).performClick()
        // The waits are staged, because the fragment, then its list contents, then the first row's
        // view holder each appear on a later pass.
        waitUntil("uploads page") { voting.supportFragmentManager.fragments.any { it is SheetMidUploadFragment } }
        val uploads = voting.supportFragmentManager.fragments.filterIsInstance<SheetMidUploadFragment>().single()
        waitUntil("my uploads") { uploads.view?.findViewById<RecyclerView>(R.id.upload_rv)?.let { it.count() > 0 } == true }
        val list = uploads.requireView().findViewById<RecyclerView>(R.id.upload_rv)
        waitUntil("the upload's row") { list.findViewHolderForAdapterPosition(0) != null }
        // The row shows the file's format, ".mid", for the uploaded file.
        assertEquals(".mid", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.midi_format_tv).text.toString())
    }

    /** What the server now holds, read over its own API as another client would. */
    private fun collectedSheets(): String =
        URL(backend.baseUrl() + "/pianist/collectedSheets?token=" + UserManager.getUser()!!.token).readText()

    /**
     * This request carries no token; the voting list is read as an anonymous client.
     */
    private fun votingTitles(): String = URL(backend.baseUrl() + "/library/votingSheets").readText()
}
