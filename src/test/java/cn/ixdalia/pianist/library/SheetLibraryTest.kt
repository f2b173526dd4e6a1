package cn.ixdalia.pianist.library

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.UserManager
import app.repository.loginPhoneCoroutine
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.ApplySheetActivity
import cn.ixdalia.pianist.activity.HotSheetsListActivity
import cn.ixdalia.pianist.activity.SearchPagerActivity
import cn.ixdalia.pianist.activity.SheetDetailsActivity
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import startup.AppInitializer
import java.net.URL

/** The library jobs, each from its screen against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SheetLibraryTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        DeviceInfo.setApiHost(server.baseUrl())
        AppInitializer.initialize()
    }

    @After
    fun tearDown() = server.stop()

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun signIn() {
        val login = runBlocking { loginPhoneCoroutine("13800000001", "pianist123", "86") }
        UserManager.setUser((login as Result.Success).data)
    }

    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    private fun titles(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    @Test
    fun hotSheetsListShowsTheLibrarysHotSheets() {
        val activity = Robolectric.buildActivity(HotSheetsListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.sheets_rv)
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
        assertEquals(listOf("Twinkle, Twinkle, Little Star", "Mary Had a Little Lamb").sorted(), titles(results).sorted())

        word.setText("zzzz")
        word.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitUntil("empty result") { results.count() == 0 }
    }

    @Test
    fun sheetDetailsShowTheSheetAndCollectItForTheUser() {
        signIn()
        val intent = Intent().putExtra("id", "3")
        val activity = Robolectric.buildActivity(SheetDetailsActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.title_tv)
        waitUntil("sheet details") { title.text.toString() == "Ode to Joy" }

        activity.findViewById<android.view.View>(R.id.collect_iv).performClick()
        waitUntil("collected") { collectedIds().contains("3") }
    }

    @Test
    fun requestingASheetPutsItAmongTheSheetsOpenForVotes() {
        signIn()
        val activity = Robolectric.buildActivity(ApplySheetActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.sheet_et).setText("Moonlight Sonata")
        activity.findViewById<EditText>(R.id.sheet_author_et).setText("L. van Beethoven")
        activity.findViewById<android.view.View>(R.id.commit_tv).performClick()
        waitUntil("request sent") { activity.isFinishing }
        assertTrue(votingTitles().contains("Moonlight Sonata"))
    }

    /** What the server now holds, read over its own API as another client would. */
    private fun collectedIds(): String =
        URL(server.baseUrl() + "/pianist/collectedSheets?token=" + UserManager.getUser()!!.token).readText()

    private fun votingTitles(): String = URL(server.baseUrl() + "/library/votingSheets").readText()
}
