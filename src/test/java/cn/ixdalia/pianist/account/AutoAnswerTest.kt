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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** J21: a message with one of the chat's keywords gets the app's own automatic answer (its answer table), posted as support's reply. */
@RunWith(RobolectricTestRunner::class)
class AutoAnswerTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aKeywordMessageGetsTheShippedAnswerFromSupport() {
        UserViewModel().logoutDb()
        AppInitializer.initialize()
        signIn("13800000002", "keys4ever")
        val chat = Robolectric.buildActivity(FeedbackSettingsActivity::class.java).setup().get()
        idleUntil { chat.findViewById<View>(R.id.message_bottom_rl).visibility == View.VISIBLE }

        // "The bluetooth won't connect": no English word the backend answers by itself.
        chat.findViewById<EditText>(R.id.message_et).setText("蓝牙连不上，怎么办")
        chat.findViewById<View>(R.id.send_tv).performClick()

        val adapter = chat.findViewById<RecyclerView>(R.id.chat_rv).adapter as FeedbackMessageAdapter
        val answer = "Open Piano settings > Connect, switch the keyboard on, and pick it from the list."
        // The send and the posted answer each reload the list; the answer shows once its reload is in.
        idleUntil { adapter.items.any { it.text == answer } }
        // The user's message on the user's side (_id 1), the answer on support's.
        assertEquals(1, adapter.items.first { it.text == "蓝牙连不上，怎么办" }.user._id)
        assertEquals("the shipped answer was not posted", 0, adapter.items.firstOrNull { it.text == answer }?.user?._id)
    }
}
