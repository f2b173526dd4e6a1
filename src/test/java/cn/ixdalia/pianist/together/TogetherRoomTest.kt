package cn.ixdalia.pianist.together

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.TogetherInviteAdapter
import cn.ixdalia.pianist.activity.TogetherRhythmActivity
import cn.ixdalia.pianist.activity.TogetherRightHandActivity
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.activity.TogetherRoomActivity
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.services.WebSocketService
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.contrastWithGround
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.sequencerLoopers
import cn.ixdalia.pianist.testing.touchOnScreen
import com.clj.fastble.StandInPiano
import cn.ixdalia.pianist.testing.signIn
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer
import websocket.WebSocketClient
import java.net.URI
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A creator's room and a joiner meet over the together websocket, see each other and start a round, which both play and upload. */
@RunWith(RobolectricTestRunner::class)
class TogetherRoomTest {
    @get:Rule
    val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** The joiner: a websocket as WebSocketService opens it, keeping what the room sends it. */
    private fun join(user: UserBean, houseId: String, heard: LinkedBlockingQueue<String>): WebSocketClient {
        val host = backend.baseUrl().removePrefix("http://")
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

    private val screens = mutableListOf<ActivityController<*>>()

    /** The screens are closed as the system closes finished ones: one left open still hears later tests' pianos connect. */
    @After
    fun closeScreens() = screens.forEach { it.destroy() }

    /** Opens the room screen as the signed-in user, with the socket service the system would bind it to. */
    private fun openRoom(extras: Intent): Pair<TogetherRoomActivity, WebSocketService> {
        val service = Robolectric.buildService(WebSocketService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, WebSocketService::class.java), service.binder)
        val room = Robolectric.buildActivity(TogetherRoomActivity::class.java, extras.setClass(app, TogetherRoomActivity::class.java)).setup().also { screens.add(it) }.get()
        service.onBind(shadowOf(app).allStartedServices.last { it.component!!.className == WebSocketService::class.java.name })
        return room to service
    }

    /** Runs the frame and sequencer clocks in 50 ms steps, [each] at each, until [done] holds (120 s at most). */
    private fun runRoundUntil(each: () -> Unit, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            sequencerLoopers().forEach { it.idleFor(Duration.ofMillis(50)) }
            each()
            Thread.sleep(5)
        }
    }

    @Test
    fun creatorAndJoinerMeetAndStartARound() {
        val guest = signIn("13800000002", "keys4ever")
        backend.server.grantVip("13800000001", 30)
        val owner = signIn()
        // What the practice tab sets from the server's answer: the creator is VIP, who alone may start.
        PNApp.setVip(owner.is_vip)

        val (room, service) = openRoom(Intent().putExtra("joinType", "create").putExtra("sheetId", 2))
        idleUntil { service.client?.isOpen == true }
        assertTrue(service.client!!.isOpen)
        // The creator sees whom to invite before anyone joins.
        val invites = room.findViewById<RecyclerView>(R.id.recycler_invite_list)
        idleUntil { (invites.adapter?.itemCount ?: 0) > 0 }
        // The creator invites the guest (the row as the list binds it: the plain layout leaves the list no
        // height on the test screen); once the backend answers, the guest's seat shows faded, waiting.
        val adapter = invites.adapter as TogetherInviteAdapter
        val row = adapter.dataList.indexOfFirst { it.id == guest.id }
        adapter.createViewHolder(invites, 0).also { adapter.bindViewHolder(it, row) }.itemView.findViewById<View>(R.id.tv_invite).performClick()
        val seat = room.findViewById<View>(R.id.iv_user_avatar_drum_2)
        idleUntil { seat.alpha == 0.4f }
        assertEquals(0.4f, seat.alpha)
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.rl_user_avatar_drum_2).visibility)

        val heard = LinkedBlockingQueue<String>()
        val joiner = join(guest, owner.id, heard)
        assertEquals("currenttime", heard.poll(5, TimeUnit.SECONDS))
        // The joiner learns who created the room and in which role (the creator starts at the piano).
        assertTrue(heard.poll(5, TimeUnit.SECONDS)!!.startsWith("create-${owner.id}-0-http://"))

        // The creator's room shows the joiner's seat and the start button.
        val start = room.findViewById<TextView>(R.id.tv_together_play)
        idleUntil { start.text.toString() == room.getString(R.string.together_play) }
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.rl_user_avatar_drum_2).visibility)
        assertEquals(1.0f, seat.alpha)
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
            shadowOf(app).nextStartedActivity?.also { opened = it } != null
        }
        assertEquals(TogetherRhythmActivity::class.java.name, opened!!.component!!.className)
        assertEquals(begin[2], opened!!.getStringExtra("markTime"))
        assertEquals(guest.id, opened!!.getStringExtra("partnerId"))

        // The creator's rhythm round is drummed on the two pads where the screen shows them, each note as it comes due
        // (52 the high pad, 55 the low), until it goes up: its score sheet shows the round's score.
        val rhythm = Robolectric.buildActivity(TogetherRhythmActivity::class.java, opened).setup().also { screens.add(it) }.get()
        val pads = mapOf(52 to rhythm.binding.rhythmHighWb, 55 to rhythm.binding.rhythmLowWb)
        val struck = mutableSetOf<Int>()
        runRoundUntil({
            val player = rhythm.binding.rhythmPlayerView
            if (rhythm.binding.rlStart.visibility == View.GONE) player.getRhythmMidiEvents()?.forEachIndexed { i, e ->
                if (e.noteMessage != null && e.timestamp <= player.lastSequenceTime && struck.add(i)) touchOnScreen(pads.getValue(e.noteMessage.note.toInt()))
            }
        }) { rhythm.supportFragmentManager.findFragmentByTag("togetherRhythmScore") != null }
        val score = rhythm.supportFragmentManager.findFragmentByTag("togetherRhythmScore") as DialogFragment?
        assertNotNull("the rhythm round's score sheet did not show", score)
        val scoreTv = score!!.requireView().findViewById<TextView>(R.id.score_tv)
        idleUntil { scoreTv.text.isNotEmpty() }
        assertTrue("rhythm score ${scoreTv.text}", scoreTv.text.toString().toDouble() > 0)
        // The drum part is the creator's; the partner's piano part is not up yet and counts 0 in the round's total (the parts' mean).
        val drum = score.requireView().findViewById<TextView>(R.id.theme_score_tv).text.toString()
        assertEquals(owner.nickname, score.requireView().findViewById<TextView>(R.id.theme_nickname_tv).text.toString())
        assertEquals(drum.toDouble() / 2, scoreTv.text.toString().toDouble(), 0.1)

        // The joiner's right hand, played on the piano as its notes come due, goes up too: its score sheet shows.
        signIn("13800000002", "keys4ever")
        connectPiano()
        val hand = Robolectric.buildActivity(TogetherRightHandActivity::class.java, Intent(app, TogetherRightHandActivity::class.java)
            .putExtra("sheetId", 2).putExtra("joinType", "join").putExtra("partnerId", owner.id).putExtra("markTime", begin[2])).setup().also { screens.add(it) }.get()
        assertFalse("the error box covers the play screen", hand.binding.emptyView.isShown)
        val played = mutableSetOf<Int>()
        runRoundUntil({
            val round = hand.binding.sequencePlayerView.practicePlayer
            round?.sequence?.midiEvents?.forEachIndexed { i, e ->
                if (e.noteMessage != null && (e.timestamp <= round.sequencer.lastSequenceTime || i in round.heldIndexes) && played.add(i)) {
                    StandInPiano.get().play(e.noteMessage.note.toInt(), 80)
                    StandInPiano.get().release(e.noteMessage.note.toInt())
                }
            }
        }) { hand.supportFragmentManager.findFragmentByTag("togetherPianoScore") != null }
        val pianoSheet = (hand.supportFragmentManager.findFragmentByTag("togetherPianoScore") as DialogFragment?)?.requireView()
        assertNotNull("the right hand's score sheet did not show", pianoSheet)
        // The joiner's score sheet shows the round's two parts: the creator's drum part beside the joiner's piano part.
        idleUntil { pianoSheet!!.findViewById<TextView>(R.id.theme_nickname_tv).text.isNotEmpty() }
        assertEquals(owner.nickname to drum, pianoSheet!!.findViewById<TextView>(R.id.theme_nickname_tv).text.toString() to pianoSheet.findViewById<TextView>(R.id.theme_score_tv).text.toString())

        // The joiner leaves: the creator's room goes back to inviting.
        joiner.close()
        idleUntil { start.text.toString() == room.getString(R.string.together_invite) }
        assertEquals(room.getString(R.string.together_invite), start.text.toString())
        // Nothing may reach the event bus once the test is over (its main-thread poster would stay stuck).
        service.onDestroy()
        shadowOf(getMainLooper()).idle()
    }

    /** The creator's invite list names each user in the row's own place beside the avatar and Invite. */
    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun inviteListNamesEachUser() {
        val guest = signIn("13800000002", "keys4ever")
        signIn()
        val (room, service) = openRoom(Intent().putExtra("joinType", "create").putExtra("sheetId", 2))
        val invites = room.findViewById<RecyclerView>(R.id.recycler_invite_list)
        idleUntil { invites.childCount > 0 }
        val names = (0 until invites.childCount).map { invites.getChildAt(it).findViewById<TextView>(R.id.title_tv) }
        val name = names.first { it.text.toString() == guest.nickname }
        assertTrue("the name is ${name.width} px wide", name.isShown && name.width > 0)
        service.onDestroy()
        shadowOf(getMainLooper()).idle()
    }

    /** With two members, each one's avatar shows under the seat that member took, and moves with a change of seat. */
    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun eachAvatarSitsUnderItsMembersSeat() {
        val guest = signIn("13800000002", "keys4ever")
        val owner = signIn()
        val (room, service) = openRoom(Intent().putExtra("joinType", "create").putExtra("sheetId", 2))
        idleUntil { service.client?.isOpen == true }
        val joiner = join(guest, owner.id, LinkedBlockingQueue())
        val start = room.findViewById<TextView>(R.id.tv_together_play)
        idleUntil { start.text.toString() == room.getString(R.string.together_play) }
        // Which avatars show: the creator's under the piano and the rhythm seat, the joiner's under each.
        val shown = { listOf(R.id.iv_user_avatar_right_hand_1, R.id.iv_user_avatar_drum_1, R.id.iv_user_avatar_right_hand_2, R.id.iv_user_avatar_drum_2).map { room.findViewById<View>(it).isShown } }
        assertEquals(listOf(true, false, false, true), shown())
        // The creator takes the rhythm seat where the screen shows it: the creator's avatar moves under it.
        touchOnScreen(room.findViewById(R.id.rl_together_rhythm))
        assertEquals(listOf(false, true, false, true), shown())
        // Each seat's label reads on its row's ground: the free seat's grey and the taken seat's purple.
        val labels = listOf(R.id.tv_together_right_hand, R.id.tv_together_drum).map { room.findViewById<TextView>(it) }
        assertEquals(2, labels.map { ((it.parent as View).background as GradientDrawable).color!!.defaultColor }.toSet().size)
        assertTrue(labels.all { it.contrastWithGround() >= 4.5 })
        service.onDestroy()
        joiner.close()
        shadowOf(getMainLooper()).idle()
    }

    /** A room nobody opened: the server says so and the joiner's room screen closes. */
    @Test
    fun joiningARoomNobodyOpenedClosesTheScreen() {
        signIn("13800000002", "keys4ever")
        val (room, _) = openRoom(Intent().putExtra("joinType", "join").putExtra("houseId", "10001").putExtra("sheetId", 2))
        idleUntil { room.isFinishing }
        assertTrue(room.isFinishing)
        assertEquals(room.getString(R.string.room_close), ShadowToast.getTextOfLatestToast())
    }
}
