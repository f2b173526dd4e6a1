package cn.ixdalia.pianist.rhythm

import android.content.Intent
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.MyRhythmCreateActivity
import cn.ixdalia.pianist.adapter.RhythmCreateListAdapter
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import cn.ixdalia.pianist.testing.signIn

/** J39: a rhythm published from the create screen's JSON shows on the published page of "my rhythms". */
@RunWith(RobolectricTestRunner::class)
class MyRhythmsTest {
    @get:Rule
    val server = Backend()

    @Test
    fun publishedRhythmShowsInMyRhythms() {
        signIn()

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
