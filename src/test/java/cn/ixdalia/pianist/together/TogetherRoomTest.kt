package cn.ixdalia.pianist.together

import android.app.Application
import app.log.PreferenceKeys
import app.log.PreferenceStore
import android.content.ComponentName
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.TogetherRhythmActivity
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.activity.TogetherRoomActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.services.WebSocketService
import okhttp3.Response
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
import websocket.WebSocketClient
import java.net.URI
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** J47: a creator's room and a joiner meet over the together websocket, see each other and start a round. */
@RunWith(RobolectricTestRunner::class)
class TogetherRoomTest {
    private lateinit var server: BackendServer
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = BackendServer.start()
        DeviceInfo.setApiHost(server.baseUrl())
        AppInitializer.initialize()
        // ARouter keeps the first test's application; this test's is handed over.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> LiveData<T>.await(): T {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun login(phone: String, password: String): UserBean {
        val users = UserViewModel()
        users.loginPhone(phone, password, "86")
        return (users.loginResult.await() as Result.Success).data
    }

    /** The joiner: a websocket as WebSocketService opens it, keeping what the room sends it. */
    private fun join(user: UserBean, houseId: String, heard: LinkedBlockingQueue<String>): WebSocketClient {
        val host = server.baseUrl().removePrefix("http://")
        val client = object : WebSocketClient(URI.create("ws://$host/together/join-${user.id}-$houseId-1?timestamp=1&token=${user.token}&platform=android")) {
            override fun onOpen(handshake: Response) {}
            override fun onMessage(message: String) {
                heard.add(message)
            }
            override fun onError(ex: Exception) {
                heard.add("error ${ex.message}")
            }
            override fun onClose(code: Int, reason: String, remote: Boolean) {}
        }
        assertTrue(client.connectBlocking())
        return client
    }

    @Test
    fun creatorAndJoinerMeetAndStartARound() {
        val guest = login("13800000002", "keys4ever")
        server.grantVip("13800000001", 30)
        val owner = login("13800000001", "pianist123")
        UserViewModel().setLoginUser(owner)
        // What the practice tab sets from the server's answer: the creator is VIP, who alone may start.
        assertTrue(owner.is_vip)
        PNApp.setVip(owner.is_vip)

        // The system would hand the room the service's binder, having called onBind with the room's intent.
        val service = Robolectric.buildService(WebSocketService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, WebSocketService::class.java), service.binder)
        val room = Robolectric.buildActivity(TogetherRoomActivity::class.java,
            Intent(app, TogetherRoomActivity::class.java).putExtra("joinType", "create").putExtra("sheetId", 2)).setup().get()
        val bound = shadowOf(app).allStartedServices.last { it.component!!.className == WebSocketService::class.java.name }
        assertEquals(owner.id, bound.getStringExtra("houseId"))
        service.onBind(bound)
        idleUntil { service.client?.isOpen == true }

        val heard = LinkedBlockingQueue<String>()
        val joiner = join(guest, owner.id!!, heard)
        assertEquals("currenttime", heard.poll(5, TimeUnit.SECONDS))
        // The joiner learns who created the room and in which role (the creator starts at the piano).
        assertTrue(heard.poll(5, TimeUnit.SECONDS)!!.startsWith("create-${owner.id}-0-http://"))

        // The creator's room shows the joiner's seat and the start button.
        val start = room.findViewById<TextView>(R.id.tv_together_play)
        idleUntil { start.text.toString() == room.getString(R.string.together_play) }
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.rl_user_avatar_drum_2).visibility)
        assertEquals(View.GONE, room.findViewById<View>(R.id.recycler_invite_list).visibility)

        // The creator takes the rhythm part, the joiner hears of it, and the creator starts.
        room.findViewById<View>(R.id.rl_together_rhythm).performClick()
        assertEquals("changeRole-${owner.id}-1", heard.poll(5, TimeUnit.SECONDS))
        room.findViewById<View>(R.id.sheet_play_rl).performClick()
        val begin = heard.poll(5, TimeUnit.SECONDS)!!.split("-")
        assertEquals("begin", begin[0])
        assertTrue(begin[1].toLong() > System.currentTimeMillis())

        // The room opens the rhythm screen for the round, with the start time and mark the server sent.
        var opened: Intent? = null
        idleUntil {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(TogetherRhythmActivity::class.java.name, opened!!.component!!.className)
        assertEquals(begin[2], opened!!.getStringExtra("markTime"))
        assertEquals(guest.id, opened!!.getStringExtra("partnerId"))
        joiner.close()
    }
}
