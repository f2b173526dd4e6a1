/*
 * Runs WebSocketService under Robolectric against a one-shot local socket server. serveOnce
 * answers the websocket upgrade on a background thread and pushes one text frame. The first test
 * stores that server as the API host, binds the service and waits for the frame's text to reach
 * the EventBus as a MessageEvent. It also checks the request line the service connected with. The
 * second test makes startForeground throw on the inner service and expects it to stop itself.
 */
package cn.ixdalia.pianist.together

import android.content.Intent
import android.os.Looper.getMainLooper
import app.log.PreferenceKeys
import app.log.PreferenceStore
import cn.ixdalia.pianist.services.WebSocketService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import websocket.MessageEvent
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WebSocketServiceTest {
    /**
     * Filled from the EventBus delivery thread; the blocking queue lets the test wait with a
     * timeout instead of spinning.
     */
    private val received = LinkedBlockingQueue<String>()

    @Subscribe
    fun onEvent(event: MessageEvent) {
        received.add(event.message.toString())
    }

    /** Accepts one websocket, records the request line and sends one text frame. */
    private fun serveOnce(server: ServerSocket, requestLine: LinkedBlockingQueue<String>, text: String) = thread {
        server.accept().use { s ->
            val reader = s.getInputStream().bufferedReader()
            // Reads header lines up to the blank line that ends the HTTP request; the first of
            // them is the request line.
            val lines = generateSequence { reader.readLine() }.takeWhile { it.isNotEmpty() }.toList()
            requestLine.add(lines.first())
            // The true argument matches the header name ignoring case.
            val key = lines.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
            // This is the standard websocket handshake answer: Base64 of the SHA-1 of the client's
            // key joined with the protocol's fixed GUID. A client refuses the upgrade if the value
            // differs.
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            val out = s.getOutputStream()
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            // Sends one unmasked, final text frame. Its single length byte only holds payloads
            // under 126 bytes, and text.length counts characters, so it matches the byte count
            // only for one-byte characters.
            out.write(byteArrayOf(0x81.toByte(), text.length.toByte()) + text.toByteArray())
            out.flush()
            // Keeps the socket open before use closes it, so the client can read the frame before
            // the connection ends.
            Thread.sleep(500)
        }
    }

    @Test
    fun roomMessagesReachTheEventBusFromTheConfiguredHost() {
        // Port 0 lets the system pick a free port, which the stored host then names.
        ServerSocket(0).use { server ->
            val requestLine = LinkedBlockingQueue<String>()
            // The accept runs on its own thread, so the server is already listening when the
            // service connects below.
            serveOnce(server, requestLine, "ERR_USERS_ENOUGH")
            PreferenceStore.getInstance().put(PreferenceKeys.API_HOST, "http://127.0.0.1:${server.localPort}")
            EventBus.getDefault().register(this)

            val intent = Intent().putExtra("joinType", "join").putExtra("userId", "7")
                .putExtra("houseId", "42").putExtra("role", "0").putExtra("serverId", "1")
                .putExtra("timestamp", "1").putExtra("token", "t").putExtra("sign", "s")
            val service = Robolectric.buildService(WebSocketService::class.java, intent).create().get()
            service.onBind(intent)

            assertEquals("ERR_USERS_ENOUGH", received.poll(5, TimeUnit.SECONDS))
            assertTrue(requestLine.poll(1, TimeUnit.SECONDS)!!
                .startsWith("GET /together/join-7-42-0?timestamp=1&token=t&platform=android&sign=s "))
            service.onDestroy()
            // Runs whatever onDestroy posted to the main looper before the test leaves the bus.
            shadowOf(getMainLooper()).idle()
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun innerServiceStartsAndStopsOnCurrentPlatforms() {
        val controller = Robolectric.buildService(WebSocketService.GrayInnerService::class.java).create()
        // As the platform from API 26 does with a foreground notification that has no channel.
        shadowOf(controller.get()).setThrowInStartForeground(RuntimeException("invalid channel for service notification"))
        // Passes only if the service catches the startForeground failure and stops itself instead
        // of crashing.
        controller.startCommand(0, 1)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
