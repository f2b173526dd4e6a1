package cn.ixdalia.pianist.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.pojo.DeviceInfo
import com.clj.fastble.StandInPiano
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see the README): the host's part of a phone, and no more.
 *
 *     mvn -B -ntp test -Dtest=StartApp [-Dtaps='text 1|text 2|...'] [-Dpiano=on|<serial>]
 *
 * Starts the backend replacement, points the app's API-host setting at it, launches the
 * manifest's launcher activity as a phone would (Robolectric has already created the Application
 * named in the manifest), runs the main looper so posted and delayed work happens, and prints
 * which activity shows and the texts on its screen, saving a PNG of the screen under
 * target/start/. Each text of `taps`, in order, stands for a user's touch on the view that shows
 * it; the screen is printed and saved after each, with the latest toast. An item `hint=text` (or
 * `id=text`) types the text into the field that shows that hint (or has that id); an item `@x,y`
 * touches that pixel of the saved screen (for what a view draws itself, such as the tab bar's
 * labels); `!back` presses the phone's back key. Activities the
 * app starts are started here, as the system would: the covered one is paused, and when the top one
 * finishes it is destroyed, its result goes back to the one that started it for a result, and the
 * one below is resumed. The system's permission prompt is answered as a user allowing it, and the
 * app's own services are created and bound as the system would.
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

    /** An activity on the stack: how it was started (its request code, -1 when no result is
     * wanted) and by which one. */
    private class Started(val controller: ActivityController<out Activity>, val start: IntentForResult, val caller: Started?) {
        var paused = false
    }

    @Test
    fun start() {
        val server = BackendServer.start()
        try {
            // The app's own API-host switch (the one its About and Debug screens use).
            DeviceInfo.setApiHost(server.baseUrl())
            // The app's own services (the manifest's) are created and bound as the system would (onCreate, onBind with the bind intent).
            System.setProperty("robolectric.bindRealServices", "true")
            // -Dpiano=on|<serial>: the stand-in piano is in reach (with a serial, one of the app's own pianos), the phone's Bluetooth on.
            System.getProperty("piano")?.let {
                StandInPiano.get().setSerial(it.takeIf { s -> s != "on" }); StandInPiano.get().setOn(true)
                // One of the app's own pianos goes by a name the backend has a protocol for (the seed's light piano).
                if (it != "on") StandInPiano.get().setName("SmartKeys")
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
            }
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            startActivity(IntentForResult(launch, -1))
            settle()
            show("launch")
            val taps = System.getProperty("taps").orEmpty().split('|').filter { it.isNotBlank() }
            for (text in taps) {
                val at = Regex("@(\\d+),(\\d+)").matchEntire(text)
                if (at != null) {
                    println("== touch at ${at.groupValues[1]},${at.groupValues[2]}")
                    touch(at.groupValues[1].toFloat(), at.groupValues[2].toFloat())
                    settle()
                    show("touch at $text")
                    continue
                }
                // "!back": the phone's back key.
                if (text == "!back") {
                    println("== back key"); top()?.onBackPressed(); settle(); show("back key")
                    continue
                }
                val field = text.substringBefore('=', "").let { if (it.isEmpty()) null else findField(it) }
                if (field != null) {
                    println("== type into \"${text.substringBefore('=')}\"")
                    field.setText(text.substringAfter('='))
                    settle()
                    show("typing \"$text\"")
                    continue
                }
                // "key:N": key N pressed and released on the stand-in piano.
                text.removePrefix("key:").toIntOrNull()?.takeIf { text.startsWith("key:") }?.let { note ->
                    println("== key $note"); StandInPiano.get().play(note, 80); StandInPiano.get().release(note); settle(); show("key $note")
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

    @Suppress("UNCHECKED_CAST")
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
     * finishing activities as the system would, until nothing changes for a while. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        while (quiet < 10) {
            looper.idleFor(Duration.ofMillis(200))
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
            quiet = if (changed) 0 else quiet + 1
        }
    }

    /** The system's permission prompt: the user allows what it asks, and the answer goes back to the activity that asked. */
    private fun allow(intent: Intent) {
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
        println("== the system asks for ${names.joinToString()}: allowed")
        shadowOf(app).grantPermissions(*names)
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
    }

    /** Shown dialogs of the top activity (one below it, or finished, is out of sight). */
    private fun dialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null && (it.ownerActivity == null || it.ownerActivity === top()) }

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
        if (v is ViewGroup) for (i in 0 until v.childCount) out.addAll(texts(v.getChildAt(i)))
        return out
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
            if (if (exact) t == text else t.contains(text)) return v
        }
        if (v.contentDescription?.toString() == text) return v
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) find(v.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    /** A touch lands on the view that shows the text; the first clickable one of it and its
     * parents takes it. */
    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
    }

    /** A finger's press and release at a point of the top activity's screen. */
    private fun touch(x: Float, y: Float) {
        val root = top()?.window?.decorView ?: return
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, x, y, 0)
            root.dispatchTouchEvent(e)
            e.recycle()
        }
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
}
