package cn.ixdalia.pianist.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.testing.sequencerLoopers
import com.clj.fastble.StandInPiano
import com.iflytek.cloud.SpeechRecognizer
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see the README): the host's part of a phone, and no more.
 *
 *     mvn -B -ntp test -Dtest=StartApp [-Dtaps='text 1|text 2|...'] [-Dpiano=on|<serial>] [-DpianoName=<name>] [-Dbluetooth=on]
 *
 * Starts the backend replacement, points the app's API-host setting at it, launches the
 * manifest's launcher activity as a phone would (Robolectric has already created the Application
 * named in the manifest), runs the main looper so posted and delayed work happens, and prints
 * which activity shows and the texts on its screen, saving a PNG of the screen under
 * target/start/. Each text of `taps`, in order, stands for a user's touch on the view that shows
 * it; the screen is printed and saved after each, with the latest toast. An item `hint=text` (or
 * `id=text`) types the text into the field that shows that hint (or has that id); an item `@x,y`
 * touches that pixel of the saved screen (for what a view draws itself, such as the tab bar's
 * labels; the top window takes it: a shown dialog where the screen draws it, centred, else the
 * activity), `@x,y~N` touches it and then runs the clocks only N ms and `wait:N` only runs them N ms (no wait for quiet:
 * a key touched as the next note falls due), and `@x,y>x2,y2` drags a finger from one pixel to the other (a scroll); `!back` presses
 * the phone's back key; `!launch` opens the app again from the launcher; `say:text` has the user say the text, which the
 * speech recogniser hears the next time the app listens (the microphone is tapped after it); `review:phone,sheet,end,days`
 * has the library's editors end the review of that account's submitted fingering edit (BackendServer.endEditReview);
 * `key:N` presses and releases key N on the stand-in piano (`key:N~M` then runs the clocks only M ms, as `@x,y~N`). A text is touched only where the
 * screen shows it: at the middle of its part inside the window, through the window, so a control
 * off screen (or 0 px wide) is not found. Activities the
 * app starts are started here, as the system would: the covered one is paused, and when the top one
 * finishes it is destroyed (its dialogs go with it), its result goes back to the one that started
 * it for a result, and the one below is resumed. The system's permission prompt is answered as a user allowing it, and the
 * app's own services are created and bound as the system would. The phone has free storage, and the
 * SMS texts the backend sends since the last step are printed (its message inbox). After
 * each step the looper runs until the app's requests to the backend have been answered and nothing
 * has changed for a while.
 *
 * Its name has no "Test" in it, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-port")
class StartApp {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<Started>()
    private val outDir = File("target/start").apply { mkdirs() }
    private var shot = 0
    private var toasts = 0
    private var pianoPackets = 0
    private var smsShown = 0
    private lateinit var server: BackendServer

    /** An activity on the stack: how it was started (its request code, -1 when no result is
     * wanted) and by which one. */
    private class Started(val controller: ActivityController<out Activity>, val start: IntentForResult, val caller: Started?) {
        var paused = false
    }

    @Test
    fun start() {
        server = BackendServer.start()
        try {
            // The app's own API-host switch (the one its About and Debug screens use).
            DeviceInfo.setApiHost(server.baseUrl())
            // The phone's storage has free space (4 KB blocks), which the download dispatcher checks before each download.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
            // The app's own services (the manifest's) are created and bound as the system would (onCreate, onBind with the bind intent).
            System.setProperty("robolectric.bindRealServices", "true")
            // The phone's media player reads a video's length from the file it is given (an MP4's movie header).
            ShadowMediaPlayer.setMediaInfoProvider { source -> movieMillis(ReflectionHelpers.getField(source, "dataSource"))?.let { ShadowMediaPlayer.MediaInfo(it, 0) } }
            // -Dpiano=on|<serial>: the stand-in piano is in reach (with a serial, one of the app's own pianos), the phone's Bluetooth on.
            System.getProperty("piano")?.let {
                StandInPiano.get().setSerial(it.takeIf { s -> s != "on" }); StandInPiano.get().setOn(true)
                // One of the app's own pianos goes by a name the backend has a protocol for (the seed's light piano).
                if (it != "on") StandInPiano.get().setName("SmartKeys")
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
            }
            // -DpianoName=name: the stand-in goes by that name (a drum is told apart by its name, e.g. "POP Conga MIDI").
            System.getProperty("pianoName")?.let { StandInPiano.get().setName(it) }
            // -Dbluetooth=on: the phone's Bluetooth on with no piano in reach.
            if (System.getProperty("bluetooth") == "on") shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
            launch()
            val taps = System.getProperty("taps").orEmpty().split('|').filter { it.isNotBlank() }
            for (text in taps) {
                // "@x,y>x2,y2": a finger dragged from one point to the other (a scroll).
                val drag = Regex("@(\\d+),(\\d+)>(\\d+),(\\d+)").matchEntire(text)
                if (drag != null) {
                    println("== drag $text")
                    drag.groupValues.drop(1).map { it.toFloat() }.let { (x0, y0, x1, y1) -> atScreen(x0, y0) { root, dx, dy -> drag(root, x0 - dx, y0 - dy, x1 - dx, y1 - dy) } }
                    settle()
                    show("drag $text")
                    continue
                }
                // "@x,y~N": the touch, then only N ms of the clocks (a key touched in time with the falling notes).
                val at = Regex("@(\\d+),(\\d+)(?:~(\\d+))?").matchEntire(text)
                if (at != null) {
                    println("== touch at ${at.groupValues[1]},${at.groupValues[2]}")
                    at.groupValues.drop(1).take(2).map { it.toFloat() }.let { (x, y) -> atScreen(x, y) { root, dx, dy -> touch(x - dx, y - dy, root) } }
                    at.groupValues[3].toLongOrNull()?.let { runClocksOnly(it) } ?: settle()
                    show("touch at $text")
                    continue
                }
                // "!back": the phone's back key.
                if (text == "!back") {
                    println("== back key")
                    // As on a phone, the top window takes it: a shown dialog first, else the activity.
                    dialogs().lastOrNull()?.onBackPressed() ?: top()?.onBackPressed()
                    settle(); show("back key")
                    continue
                }
                // "!enter": the keyboard's enter (action) key on the field that has the focus (a field takes it when touched).
                if (text == "!enter") {
                    val focused = windows().firstOrNull()?.findFocus() as? TextView
                    if (focused == null) { println("== no field has the focus; stopping"); break }
                    println("== enter key")
                    focused.onEditorAction(focused.imeOptions and EditorInfo.IME_MASK_ACTION)
                    settle(); show("enter key")
                    continue
                }
                // "!launch": the user opens the app again from the phone's launcher (the launcher activity now enabled).
                if (text == "!launch") {
                    launch()
                    continue
                }
                // "wait:N": the user waits N ms, the clocks running and nothing touched (e.g. for the first note to reach the keys).
                val wait = Regex("wait:(\\d+)").matchEntire(text)
                if (wait != null) {
                    val ms = wait.groupValues[1].toLong()
                    println("== wait $ms ms"); runClocksOnly(ms); show("waiting $ms ms")
                    continue
                }
                // "say:text": what the user says, heard the next time the app listens (before the microphone is tapped).
                if (text.startsWith("say:")) {
                    val words = text.removePrefix("say:")
                    println("== say \"$words\""); SpeechRecognizer.hear(words); settle(); show("saying \"$words\"")
                    continue
                }
                // "review:phone,sheet,end,days": the library's editors end the review of that account's submitted fingering edit of the sheet.
                if (text.startsWith("review:")) {
                    val (phone, sheet, end, days) = text.removePrefix("review:").split(',')
                    println("== editors' review $phone $sheet $end $days"); server.endEditReview(phone, sheet.toInt(), end.toInt(), days.toInt()); settle(); show("review")
                    continue
                }
                val field = text.substringBefore('=', "").let { if (it.isEmpty()) null else findField(it) }
                if (field != null) {
                    println("== type into \"${text.substringBefore('=')}\"")
                    // "$sms" stands for the code of the newest text the phone received, read off its inbox.
                    field.setText(text.substringAfter('=').replace("\$sms", server.smsSent().lastOrNull()?.substringAfterLast(' ').orEmpty()))
                    settle()
                    show("typing \"$text\"")
                    continue
                }
                // "key:N": key N pressed and released on the stand-in piano; "key:N~M" then runs only M ms of the clocks, as "@x,y~N" does.
                val key = Regex("key:(\\d+)(?:~(\\d+))?").matchEntire(text)
                if (key != null) {
                    val note = key.groupValues[1].toInt()
                    println("== key $note"); StandInPiano.get().play(note, 80); StandInPiano.get().release(note)
                    key.groupValues[2].toLongOrNull()?.let { runClocksOnly(it) } ?: settle(); show("key $note")
                    continue
                }
                val page = if (text == CHECK_BOX) windows().firstOrNull()?.let { checkPage(it) } else null
                if (page != null) {
                    println("== tick \"$text\""); tick(page); settle(); show("tick \"$text\"")
                    continue
                }
                val view = findText(text)
                if (view == null) {
                    println("== no view shows \"$text\"; stopping")
                    break
                }
                println("== tap \"$text\"")
                tap(view)
                settle()
                show("tap \"$text\"")
            }
        } finally {
            server.stop()
        }
    }

    /** The launcher activity that is enabled now, started as the phone's launcher starts it. */
    private fun launch() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        println("== launch ${launch.component?.className}")
        startActivity(IntentForResult(launch, -1))
        settle()
        show("launch")
    }

    @Suppress("UNCHECKED_CAST")
    /** The length in ms that an MP4's `mvhd` box gives (version 0: timescale and duration after three words), or null. */
    private fun movieMillis(url: String): Int? = runCatching {
        val bytes = if (url.startsWith("/")) File(url).readBytes() else java.net.URL(url).readBytes()
        val at = String(bytes, Charsets.ISO_8859_1).indexOf("mvhd").takeIf { it >= 0 } ?: return null
        val header = java.nio.ByteBuffer.wrap(bytes, at + 16, 8)
        (header.int.toLong().let { scale -> header.int * 1000L / scale }).toInt()
    }.getOrNull()

    private fun startActivity(start: IntentForResult) {
        val intent: Intent = start.intent
        val name = intent.component?.className ?: error("implicit intent not resolved: $intent")
        val cls = Class.forName(name) as Class<Activity>
        val caller = stack.lastOrNull()
        caller?.let { pause(it) }
        stack.add(Started(Robolectric.buildActivity(cls, intent).setup(), start, caller))
    }

    private fun pause(s: Started) {
        if (!s.paused) s.controller.pause()
        s.paused = true
    }

    /** A finished one pauses, its result goes back to its caller, the one below resumes if it was on top, and it is destroyed. */
    private fun finish(s: Started) {
        val wasTop = s === stack.last()
        pause(s)
        stack.remove(s)
        val caller = s.caller
        if (s.start.requestCode >= 0 && caller != null && caller in stack) {
            val done = shadowOf(s.controller.get())
            shadowOf(caller.controller.get()).receiveResult(s.start.intent, done.resultCode, done.resultIntent)
        }
        val below = stack.lastOrNull()
        if (wasTop && below != null && below.paused && !below.controller.get().isFinishing) {
            below.controller.resume()
            below.paused = false
        }
        s.controller.stop().destroy()
    }

    private fun top(): Activity? = stack.lastOrNull()?.controller?.get()

    /** Runs the main looper (delayed work too) and lets background work land, starting and
     * finishing activities as the system would, until the backend has answered every request made
     * and nothing changes for a while. */
    private fun settle() {
        var quiet = 0
        while (quiet < 10) {
            // On a phone every thread's clock runs: the player's note clock (its sequencer's "MidiSequencer-Tick" thread) ticks
            // along with the main looper, slice by slice.
            val animating = windows().flatMap(::animating)
            runClocks(200)
            // A view's animation that has played out ends as a drawn frame ends it, which this host draws none of:
            // the view hears of its end (a pull-to-refresh's spinner starts its reload there).
            for ((view, animation) in animating) if (view.animation !== animation && animation.hasEnded()) onAnimationEnd.invoke(view)
            Thread.sleep(30)
            var changed = false
            // One list of starts for the whole app, whichever activity or context started them.
            while (true) {
                val next = top()?.let { shadowOf(it).nextStartedActivityForResult } ?: break
                if (next.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") allow(next.intent)
                // An intent for another app (the share sheet, a browser): the system takes it, and nothing of this app starts.
                else if (next.intent.component == null) println("== the system takes ${next.intent}" + (next.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { " for $it" } ?: ""))
                else startActivity(next)
                changed = true
            }
            for (s in stack.toList()) {
                if (s.controller.get().isFinishing) {
                    finish(s)
                    changed = true
                }
            }
            // A request to the backend has not landed in the app yet.
            if (requestsInFlight() > 0) changed = true
            quiet = if (changed) 0 else quiet + 1
        }
    }

    /** The views of [v]'s tree with an animation set, each with that animation. */
    private fun animating(v: View): List<Pair<View, Animation>> =
        listOfNotNull(v.animation?.let { v to it }) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { animating(g.getChildAt(it)) } } ?: emptyList())

    private val onAnimationEnd = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }

    /** Runs the main looper and the player's note clock [ms] milliseconds, 20 ms slice by slice. */
    private fun runClocks(ms: Long) {
        for (t in 0 until ms step 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(20, ms - t)))
            sequencerLoopers().forEach { it.idle() }
        }
    }

    /** Only [ms] of the clocks, the screen's frames coming at the clock's pace as on a phone (Robolectric's unpaused
     * choreographer moves the clock on by a frame for each frame asked for, so an animation plays out at once). */
    private fun runClocksOnly(ms: Long) {
        ShadowChoreographer.setPaused(true)
        runClocks(ms)
        ShadowChoreographer.setPaused(false)
    }

    /** The app's requests to the backend not answered yet: those the backend is answering, and the
     * calls OkHttp is carrying for the app (while it runs a call, OkHttp names the thread after the
     * call's address without its path; not counted: a together room's websocket, which reads on that thread while the room is open). */
    private fun requestsInFlight(): Int = server.inFlight() +
        Thread.getAllStackTraces().count { (t, stack) -> t.name.startsWith("OkHttp ${server.baseUrl()}/") && stack.none { it.className.startsWith("okhttp3.internal.ws.") } }

    /** The system's permission prompt: the user allows what it asks, and the answer goes back to the activity that asked. */
    private fun allow(intent: Intent) {
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
        println("== the system asks for ${names.joinToString()}: allowed")
        shadowOf(app).grantPermissions(*names)
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
    }

    /** Shown dialogs of the top activity (one of an activity below it is out of sight; one of a finished activity went with its windows). */
    private fun dialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null && activityOf(it).let { a -> a == null || a === top() } }

    /** The activity a dialog belongs to: its owner, else the one its context wraps. */
    private fun activityOf(d: Dialog): Activity? =
        d.ownerActivity ?: generateSequence<Context>(d.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?

    /** Windows from the top down: shown dialogs (latest first), then the top activity. */
    private fun windows(): List<View> =
        dialogs().reversed().map { it.window!!.decorView } + listOfNotNull(top()?.window?.decorView)

    private fun show(step: String) {
        val activity = top()
        println("== after $step: ${activity?.javaClass?.name ?: "no activity (the app has finished)"}")
        for (d in dialogs()) println("   dialog ${d.javaClass.name}")
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            val toast = ShadowToast.getLatestToast()
            val text = ShadowToast.getTextOfLatestToast() ?: toast?.view?.let { texts(it).joinToString(" ") }
            println("   toast: $text")
        }
        // What the app has written to the stand-in piano since the last step (the piano's own display, as it were).
        val written = StandInPiano.get().received
        if (written.size > pianoPackets) println("   piano got: " + written.drop(pianoPackets).joinToString(" / ") { p -> p.joinToString(" ") { "%02X".format(it) } })
        pianoPackets = written.size
        // The texts the backend has sent since the last step (the phone's message inbox).
        server.smsSent().let { sent -> sent.drop(smsShown).forEach { println("   $it") }; smsShown = sent.size }
        for (w in windows().reversed()) {
            texts(w).forEach { println("   | $it") }
        }
        if (activity != null) save(activity)
    }

    private fun texts(v: View): List<String> {
        if (!v.isShown) return emptyList()
        val out = ArrayList<String>()
        if (v is TextView) {
            val t = v.text?.toString().orEmpty()
            if (t.isNotBlank()) out.add(t.replace('\n', ' '))
            else if (v is EditText && !v.hint.isNullOrBlank()) out.add("[${v.hint}]")
        }
        if (v is WebView && checkPage(v) != null) out.add("[ ] $CHECK_BOX")
        if (v is ViewGroup) for (i in 0 until v.childCount) out.addAll(texts(v.getChildAt(i)))
        return out
    }

    /**
     * This host has no web engine: a web view draws nothing and runs no script. For the app's own check page
     * (`assets/verification/machine_verification.html`, the captcha's stand-in) the start command is that engine:
     * the page's check box is listed among the texts, and a tap on its label does what the page's script does on a
     * tick, handing the page's bridge a passed check.
     */
    private fun checkPage(v: View): WebView? = when {
        !v.isShown -> null
        v is WebView -> v.takeIf { shadowOf(it).lastLoadedUrl.orEmpty().contains("/verification/machine_verification.html") }
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { checkPage(v.getChildAt(it)) }
        else -> null
    }

    private fun tick(page: WebView) {
        val token = java.lang.Long.toString(System.currentTimeMillis(), 36)
        val param = JSONObject().put("token", token).put("sessionId", "s$token").put("sig", "local").toString()
        val bridge = shadowOf(page).getJavascriptInterface("getCaptchaVerifyParam")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, JSONObject().put("isSuccess", "1").put("captchaVerifyParam", param).toString())
    }

    private fun findText(text: String): View? {
        for (w in windows()) {
            find(w, text, exact = true)?.let { return it }
            find(w, text, exact = false)?.let { return it }
            // Only the top window takes touches while a dialog covers the activity.
            if (dialogs().isNotEmpty()) return null
        }
        return null
    }

    /** The field showing the hint [key], or with the id named [key], in the window that takes touches. */
    private fun findField(key: String): EditText? {
        val w = windows().firstOrNull() ?: return null
        return field(w, key, exact = true) ?: field(w, key, exact = false)
    }

    private fun field(v: View, key: String, exact: Boolean): EditText? {
        if (!v.isShown) return null
        if (v is EditText) {
            val hint = v.hint?.toString().orEmpty()
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            if (id == key || (if (exact) hint == key else hint.contains(key))) return v
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) field(v.getChildAt(i), key, exact)?.let { return it }
        return null
    }

    private fun find(v: View, text: String, exact: Boolean): View? {
        if (!v.isShown) return null
        if (v is TextView) {
            val t = v.text?.toString().orEmpty()
            if ((if (exact) t == text else t.contains(text)) && visible(v) != null) return v
        }
        if (v.contentDescription?.toString() == text && visible(v) != null) return v
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) find(v.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    /** The part of [v] inside its window (window pixels), or null when none of it is: off screen, scrolled away or of no size. */
    private fun visible(v: View): Rect? {
        val r = Rect()
        return r.takeIf { v.getGlobalVisibleRect(it) && it.intersect(0, 0, v.rootView.width, v.rootView.height) }
    }

    /** A touch where the screen shows the view, through its window: whatever is on top at that
     * point takes it (as a rule the first clickable one of the view and its parents). */
    private fun tap(view: View) {
        val at = visible(view) ?: return
        touch(at.exactCenterX(), at.exactCenterY(), view.rootView)
    }

    /** A finger's press and release at a point of a window (the top activity's screen unless another is given). */
    private fun touch(x: Float, y: Float, root: View? = top()?.window?.decorView) {
        root ?: return
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, x, y, 0)
            root.dispatchTouchEvent(e)
            e.recycle()
        }
    }

    /** The top window (the latest dialog, else the activity) takes a touch at a pixel of the saved screen: [act] gets its
     * root and where the screen shows that root (a dialog centred, as [save] draws it), to translate the point by. */
    private fun atScreen(x: Float, y: Float, act: (View, Float, Float) -> Unit) {
        val screen = top()?.window?.decorView ?: return
        val root = windows().first()
        act(root, ((screen.width - root.width) / 2).toFloat(), ((screen.height - root.height) / 2).toFloat())
    }

    /** A finger put down at one point of a window, moved slowly to another and lifted there (no fling). */
    private fun drag(root: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, dt: Long, x: Float, y: Float) =
            MotionEvent.obtain(t, t + dt, action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0, x0, y0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, i * 20L, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
        send(MotionEvent.ACTION_UP, 500, x1, y1)
    }

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        val w = root.width.coerceAtLeast(1)
        val h = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        for (d in dialogs()) {
            val dv = d.window!!.decorView
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate(((w - dv.width) / 2).toFloat(), ((h - dv.height) / 2).toFloat())
            dv.draw(canvas)
            canvas.restore()
        }
        val file = File(outDir, "screen-%02d.png".format(shot++))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }

    private companion object {
        /** The label of the check page's box (see [checkPage]). */
        const val CHECK_BOX = "I am not a robot"
    }
}
