package cn.ixdalia.pianist.account

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.FeedbackSettingsActivity
import cn.ixdalia.pianist.adapter.FeedbackMessageAdapter
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.pullDown
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/**
 * The support chat sends a message and lists it with its automatic answer: the backend's own for an English
 * keyword, the app's shipped answer table for one of the chat's keywords, posted as support's reply; each shows on its sender's side.
 * Past a page the newest page shows, the message just sent at its end, and a pull brings the older ones above.
 */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    @get:Rule
    val backend = Backend()

    /** Signs [phone] in, opens the support chat and sends [text]: the chat's messages. */
    private fun sendToSupport(phone: String, password: String, text: String): Pair<FeedbackSettingsActivity, FeedbackMessageAdapter> {
        UserViewModel().logoutDb()
        AppInitializer.initialize()
        signIn(phone, password)
        val chat = Robolectric.buildActivity(FeedbackSettingsActivity::class.java).setup().get()
        idleUntil { chat.findViewById<View>(R.id.message_bottom_rl).visibility == View.VISIBLE }

        chat.findViewById<EditText>(R.id.message_et).setText(text)
        chat.findViewById<View>(R.id.send_tv).performClick()
        return chat to chat.findViewById<RecyclerView>(R.id.chat_rv).adapter as FeedbackMessageAdapter
    }

    @Test
    fun aMessageToSupportShowsWithItsAutomaticAnswer() {
        val (chat, adapter) = sendToSupport("13800000001", "pianist123", "My bluetooth keyboard won't show up")
        idleUntil { adapter.items.size == 2 }
        assertEquals("My bluetooth keyboard won't show up", adapter.items[0].text)
        assertTrue(adapter.items[1].text!!.startsWith("Open Piano settings > Connect"))
        assertEquals("", chat.findViewById<EditText>(R.id.message_et).text.toString())
        // Each message shows on its own side only: the user's on the right, support's on the left.
        val rows = chat.findViewById<RecyclerView>(R.id.chat_rv)
        idleUntil { rows.findViewHolderForAdapterPosition(1) != null }
        val mine = rows.findViewHolderForAdapterPosition(0)!!.itemView
        val support = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf(true, false), listOf(mine.findViewById<View>(R.id.message_right_tv).isShown, mine.findViewById<View>(R.id.message_left_tv).isShown))
        assertEquals(listOf(false, true), listOf(support.findViewById<View>(R.id.message_right_tv).isShown, support.findViewById<View>(R.id.message_left_tv).isShown))

        // Past a page (twenty): the chat shows the newest page, the message just sent before its answer at the end.
        for (n in 2..11) {
            chat.findViewById<EditText>(R.id.message_et).setText("bluetooth $n")
            touchOnScreen(chat.findViewById(R.id.send_tv))
            idleUntil { adapter.items.size == minOf(2 * n, 20) && adapter.items[adapter.items.size - 2].text == "bluetooth $n" }
        }
        idleUntil { rows.findViewHolderForAdapterPosition(18)?.itemView?.showing("bluetooth 11") != null }
        assertNotNull(rows.findViewHolderForAdapterPosition(18)?.itemView?.showing("bluetooth 11"))
        // Pulling the list down (up through it to its top, then past it) starts the refresh. Its reload runs when the
        // spinner's move ends, a drawn frame's callback this host never makes, so the test makes it.
        val refresh = chat.findViewById<SwipeRefreshLayout>(R.id.sf)
        repeat(20) { if (!refresh.isRefreshing) pullDown(refresh) }
        assertTrue(refresh.isRefreshing)
        val spinner = (0 until refresh.childCount).map(refresh::getChildAt).first { it !== rows }
        spinner.javaClass.getMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        // The older two come above, the newest page below them.
        idleUntil { adapter.items.size == 22 }
        assertEquals(listOf("My bluetooth keyboard won't show up", "bluetooth 2", "bluetooth 11"), listOf(0, 2, 20).map { adapter.items[it].text })
    }

    @Test
    fun aKeywordMessageGetsTheShippedAnswerFromSupport() {
        // "The bluetooth won't connect": no English word the backend answers by itself.
        val (_, adapter) = sendToSupport("13800000002", "keys4ever", "蓝牙连不上，怎么办")
        val answer = "Open Piano settings > Connect, switch the keyboard on, and pick it from the list."
        // The send and the posted answer each reload the list; the answer shows once its reload is in.
        idleUntil { adapter.items.any { it.text == answer } }
        // The user's message on the user's side (_id 1), the answer on support's.
        assertEquals(1, adapter.items.first { it.text == "蓝牙连不上，怎么办" }.user._id)
        assertEquals("the shipped answer was not posted", 0, adapter.items.firstOrNull { it.text == answer }?.user?._id)
    }
}
