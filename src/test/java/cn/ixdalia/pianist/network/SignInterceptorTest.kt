/*
 * Starts a loopback HttpServer, points the API host at it, and sets a user whose token is "tok-9".
 * Requests built for another host go out through ServiceManager.client, and the handler keeps the
 * raw query and body it receives. Each test decodes these into parameters, checks the caller's own
 * parameters and the platform, and recomputes the signature with MD5.
 */
package cn.ixdalia.pianist.network

import account.UserManager
import app.network.ServiceManager
import cn.ixdalia.pianist.db.entity.UserEntity
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.parseUserInfo
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's client signs each request and sends it to the API host the setting names. */
@RunWith(RobolectricTestRunner::class)
class SignInterceptorTest {
    private lateinit var server: HttpServer
    /**
     * Written by the server's handler thread and read by the test after execute returns; the
     * handler stores both before it sends the response.
     */
    private var seenQuery = ""
    private var seenBody = ""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            seenQuery = ex.requestURI.rawQuery.orEmpty()
            seenBody = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // A minimal answer envelope with code 0 and null data.
            val out = """{"code":0,"desc":"","data":null}""".toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        // Requests later built for c.musicapp.example reach this server only if the client sends
        // them to the API host set here.
        DeviceInfo.setApiHost("http://127.0.0.1:${server.address.port}")
        UserManager.setUser(user("tok-9"))
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Only the token matters to the signature check; the other fields just fill the constructor
     * before parseUserInfo.
     */
    private fun user(token: String) = UserEntity(
        "u9", "Ann", "ann", "138", "", "f", "", "", 1, 0, 0, 0, "", "android", "qq", 0, 0, "", 0, "0",
        0, 0, 0, 0, "", "0", 0, "", 0, 0, "", "CN", "s1", 0, false, 0, token
    ).parseUserInfo()

    /**
     * Splits on "&", drops pieces without "=", splits each remaining piece at its first "=" only
     * (so "=" inside a value survives), and URL-decodes the value. A repeated key keeps its last
     * value.
     */
    private fun params(encoded: String) = encoded.split("&").filter { it.contains("=") }.associate {
        val (k, v) = it.split("=", limit = 2)
        k to URLDecoder.decode(v, "UTF-8")
    }

    /**
     * %032x pads leading zeros, so the hex is always 32 characters and the fixed substring ranges
     * stay valid.
     */
    private fun md5(s: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    /** sign = md5(platform + timestamp + token + salt)[9,16), salt = md5(timestamp)[7,20). */
    private fun assertSigned(p: Map<String, String>) {
        assertEquals("tok-9", p["token"])
        val ts = p.getValue("timestamp")
        // For example, the salt is the 13 characters at indexes 7 to 19 of md5(ts), and the sign
        // is the 7 characters at indexes 9 to 15 of the MD5 of platform + ts + token + salt.
        assertEquals(md5(p.getValue("platform") + ts + "tok-9" + md5(ts).substring(7, 20)).substring(9, 16), p["sign"])
    }

    @Test
    fun getIsSignedAndSentToTheApiHost() {
        // The URL names a different host, so the query is seen only if the client rewrites the
        // request to the API host.
        ServiceManager.client.newCall(Request.Builder().url("https://c.musicapp.example/library/search?word=bach").build())
            .execute().close()

        val p = params(seenQuery)
        assertEquals("bach", p["word"])
        assertEquals("android", p["platform"])
        assertSigned(p)
    }

    @Test
    fun formPostIsSignedInItsBody() {
        val body = FormBody.Builder().add("phone", "13800000001").build()
        ServiceManager.client.newCall(Request.Builder().url("https://c.musicapp.example/auth/phone").post(body).build())
            .execute().close()

        // For a form POST, the signing parameters are added to the body rather than the query.
        val p = params(seenBody)
        assertEquals("13800000001", p["phone"])
        assertSigned(p)
    }
}
