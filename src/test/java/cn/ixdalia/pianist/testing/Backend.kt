package cn.ixdalia.pianist.testing

import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import app.log.PreferenceStore
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * What the backend-driven tests share: the backend replacement, started for each test with the app's
 * API-host setting pointed at it (`@get:Rule val backend = Backend()`), the main looper idled while
 * requests answer, and signing in as the sign-in screen does.
 */
class Backend : ExternalResource() {
    lateinit var server: BackendServer
        private set

    override fun before() {
        server = BackendServer.start()
        DeviceInfo.setApiHost(server.baseUrl())
    }

    override fun after() = server.stop()

    fun baseUrl(): String = server.baseUrl()
}

/** Requests run on IO and answer on the main thread: idles it until [done] holds (10 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The value this is set to once its request answers. */
fun <T> LiveData<T>.await(): T {
    idleUntil { value != null }
    return value ?: throw AssertionError("no answer")
}

/** Signs in by phone through UserViewModel and stores the flag the sign-in-only routes check, as the sign-in screen does. */
fun signIn(phone: String = "13800000001", password: String = "pianist123"): UserBean {
    val vm = UserViewModel()
    vm.loginPhone(phone, password, "86")
    val user = (vm.loginResult.await() as Result.Success).data
    vm.setLoginUser(user)
    PreferenceStore.getInstance().put("is_login", true)
    return user
}

/** Makes the request [call] and waits for the new value it sets on [data]. */
fun <T> await(data: LiveData<T>, call: () -> Unit): T {
    val before = data.value
    call()
    idleUntil { data.value != null && data.value !== before }
    return data.value ?: throw AssertionError("no answer")
}
