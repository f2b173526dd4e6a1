package cn.ixdalia.pianist.testing

import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.log.LocalLogManager
import app.log.LogSwitchManager
import app.log.PreferenceStore
import app.repository.AppDB
import app.share.ShareHelper
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import com.clj.fastble.StandInPiano
import fragment.FragmentStack
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * What the backend-driven tests share: the backend replacement, started for each test with the app's
 * API-host setting pointed at it (`@get:Rule val backend = Backend()`), the main looper idled while
 * requests answer, and signing in as the sign-in screen does.
 * Each test runs in a new application but the same JVM: the rule also hands the test's application to
 * the process-wide objects that keep the first one, and gives it an empty event bus (see [freshProcess]).
 */
class Backend : ExternalResource() {
    lateinit var server: BackendServer
        private set

    override fun before() {
        freshProcess()
        server = BackendServer.start()
        DeviceInfo.setApiHost(server.baseUrl())
    }

    override fun after() {
        server.stop()
        freshProcess()
    }

    fun baseUrl(): String = server.baseUrl()
}

/** Requests run on IO and answer on the main thread: idles it until [done] holds ([wallMillis], 10 s by default, at most). */
fun idleUntil(wallMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + wallMillis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The next screen the app starts (the router starts it after its interceptors' thread), waited for as [idleUntil] waits. */
fun nextStartedActivity(): Intent? {
    var intent: Intent? = null
    idleUntil { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.also { intent = it } != null }
    return intent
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

/**
 * What a phone's new process would start with. Robolectric destroys no screen at a test's end, so the
 * event bus keeps the earlier tests' screens as subscribers, and drops the main-looper message that its
 * main-thread poster waits on: an event posted from another thread just before a test ended leaves that
 * poster marked busy for good, and no later main-thread event arrives. ARouter keeps the context it was
 * first started with; the log switch and the local log keep the first application's files and settings.
 * The piano layer keeps an earlier test's piano switched on and connected, its protocol, and the
 * "sound connected" choice (with which the sheet player listens through the microphone instead), and
 * the receivers of its keys that an earlier test's screens left registered (a screen not destroyed,
 * e.g. after a failed test, would still play each key). The app's database stays open on an earlier
 * test's files, with the users that test signed in (the home screen would take one of them back).
 * An earlier test's players (a score sheet's replay) keep their sequencers' tick threads, which the
 * tests' clock also runs, so their notes would reach this test's piano: they end with that process.
 */
private fun freshProcess() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)
    LogSwitchManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    LocalLogManager.setInstance(null)
    StandInPiano.get().setOn(false)
    if (DeviceManager.isDeviceConnected()) DeviceManager.disconnect()
    DeviceManager.switchDeviceConnectedSound(false)
    ProtocolStrategyController.release()
    (PPDeviceHolder::class.java.getDeclaredField("midiMessageReceiverList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    AppDB.appDatabase.clearAllTables()
    FragmentStack.fragments.clear() // the pad's held panes (an earlier test's pad would keep its own in front)
    // ShareHelper keeps the app it first saw (a phone's one per process; here each test has its own, with its own files).
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    ShareHelper::class.java.getDeclaredField("app").let { unsafe.putObject(unsafe.staticFieldBase(it), unsafe.staticFieldOffset(it), app) }
    // FileProvider keeps the first app's roots (its cache folder) for the process too.
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    Thread.getAllStackTraces().keys.filterIsInstance<android.os.HandlerThread>().filter { it.name == "MidiSequencer-Tick" }.forEach { it.quit() }
}

/** The shown text view under this one (itself included) whose text is [text]. */
fun View.showing(text: String): View? = if (isShown && this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).showing(text) } }

/** The contrast of this text with the first opaque colour drawn behind it (its own or a parent's background, plain or a shape). */
fun TextView.contrastWithGround(): Double {
    fun ground(v: View): Int = when (val b = v.background) { is ColorDrawable -> b.color; is GradientDrawable -> b.color?.defaultColor; else -> null }
        ?.takeIf { it ushr 24 == 0xFF } ?: ground(v.parent as View)
    return ColorUtils.calculateContrast(currentTextColor, ground(this))
}

/** A touch on [view]: as on a phone, the first clickable one of it and its parents takes it. */
fun tapHolder(view: View?) {
    generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
}

/**
 * A finger's press and release where the screen shows [view] (its centre, or the point [x], [y] of it), dispatched to
 * its window's root as a phone's touch is: it reaches the view only when that point is inside the window and nothing
 * on top takes it. Fails when the point is off screen or outside the view (one of no size included).
 */
fun touchOnScreen(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val root = view.rootView
    val wx = at[0] + x
    val wy = at[1] + y
    if (x < 0 || y < 0 || x >= view.width || y >= view.height || wx < 0 || wy < 0 || wx >= root.width || wy >= root.height)
        throw AssertionError("$view is not on screen (at $wx,$wy of a ${root.width}x${root.height} window)")
    val t = SystemClock.uptimeMillis()
    MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wx, wy, 0).also { root.dispatchTouchEvent(it); it.recycle() }
    MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, wx, wy, 0).also { root.dispatchTouchEvent(it); it.recycle() }
    shadowOf(getMainLooper()).idle()
}

/** A finger dragged down the screen over [view], from its top to its bottom, held still before it lifts (to the window's root, as a phone's touch). */
fun pullDown(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val t = SystemClock.uptimeMillis()
    fun touch(action: Int, ms: Long, y: Int) =
        MotionEvent.obtain(t, t + ms, action, x, at[1] + y.toFloat(), 0).also { view.rootView.dispatchTouchEvent(it); it.recycle() }
    touch(MotionEvent.ACTION_DOWN, 0, 10)
    for (y in 10..view.height - 10 step 20) touch(MotionEvent.ACTION_MOVE, y.toLong(), y)
    touch(MotionEvent.ACTION_MOVE, 2_000, view.height - 10)
    touch(MotionEvent.ACTION_UP, 2_000, view.height - 10)
}
