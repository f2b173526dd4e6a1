package cn.ixdalia.pianist.rhythm

import android.content.Intent
import android.os.Looper.getMainLooper
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.MyRhythmCreateActivity
import cn.ixdalia.pianist.adapter.RhythmCreateListAdapter
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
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

/** J39: a rhythm published from the create screen's JSON shows on the published page of "my rhythms". */
@RunWith(RobolectricTestRunner::class)
class MyRhythmsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        DeviceInfo.setApiHost(server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun publishedRhythmShowsInMyRhythms() {
        val user = UserViewModel()
        user.loginPhone("13800000001", "pianist123", "86")
        idleUntil { user.loginResult.value != null }
        user.setLoginUser((user.loginResult.value as Result.Success).data)

        // The JSON RhythmCreateActivity builds for a publish: the sheet id and the drum notes.
        val json = """{"id":"6","raw":"[{\"velocity\":120,\"duration\":240,\"type\":\"note\",\"note\":52,\"tick\":0},""" +
            """{\"velocity\":120,\"duration\":240,\"type\":\"note\",\"note\":53,\"tick\":480}]","accent_list":"0","meta_rhythm_ids":""}"""
        val sheets = SheetViewModel()
        sheets.clientUploadRhythmCreate(Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))
        idleUntil { sheets.getRhythmResult2().value != null }
        assertTrue(sheets.getRhythmResult2().value is Result.Success)

        val intent = Intent(ApplicationProvider.getApplicationContext(), MyRhythmCreateActivity::class.java)
            .putExtra("type", "1")
        val activity = Robolectric.buildActivity(MyRhythmCreateActivity::class.java, intent).setup().get()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.voting_rv)?.adapter?.itemCount ?: 0) > 0 }

        val adapter = activity.findViewById<RecyclerView>(R.id.voting_rv).adapter as RhythmCreateListAdapter
        assertEquals(1, adapter.itemCount)
        assertEquals(6, adapter.items[0].sheet_id)
        assertEquals(1, adapter.items[0].status)
    }
}
