package cn.ixdalia.pianist.account

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.FeedbackSettingsActivity
import cn.ixdalia.pianist.adapter.FeedbackMessageAdapter
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** J21: the support chat sends a message and lists it with the backend's automatic answer. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aMessageToSupportShowsWithItsAutomaticAnswer() {
        UserViewModel().logoutDb()
        AppInitializer.initialize()
        signIn("13800000001", "pianist123")
        val chat = Robolectric.buildActivity(FeedbackSettingsActivity::class.java).setup().get()
        idleUntil { chat.findViewById<View>(R.id.message_bottom_rl).visibility == View.VISIBLE }

        chat.findViewById<EditText>(R.id.message_et).setText("My bluetooth keyboard won't show up")
        chat.findViewById<View>(R.id.send_tv).performClick()

        val adapter = chat.findViewById<RecyclerView>(R.id.chat_rv).adapter as FeedbackMessageAdapter
        idleUntil { adapter.items.size == 2 }
        assertEquals("My bluetooth keyboard won't show up", adapter.items[0].text)
        assertTrue(adapter.items[1].text!!.startsWith("Open Piano settings > Connect"))
        assertEquals("", chat.findViewById<EditText>(R.id.message_et).text.toString())
    }
}
