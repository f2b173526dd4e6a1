package cn.ixdalia.pianist.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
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
import org.robolectric.shadows.ShadowDialog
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
 * it; the screen is printed and saved after each. Activities the app starts are started here, as
 * the system would; a finished one is destroyed.
 *
 * Its name has no "Test" in it, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-port")
class StartApp {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val outDir = File("target/start").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val server = BackendServer.start()
        try {
            // The app's own API-host switch (the one its About and Debug screens use).
            DeviceInfo.setApiHost(server.baseUrl())
            // -Dpiano=on|<serial>: the stand-in piano is in reach (with a serial, one of the app's own pianos).
            System.getProperty("piano")?.let { StandInPiano.get().setSerial(it.takeIf { s -> s != "on" }); StandInPiano.get().setOn(true) }
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            startActivity(launch)
            settle()
            show("launch")
            val taps = System.getProperty("taps").orEmpty().split('|').filter { it.isNotBlank() }
            for (text in taps) {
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
    private fun startActivity(intent: Intent) {
        val name = intent.component?.className ?: error("implicit intent not resolved: $intent")
        val cls = Class.forName(name) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** Runs the main looper (delayed work too) and lets background work land, starting and
     * finishing activities as the system would, until nothing changes for a while. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        while (quiet < 10) {
            looper.idleFor(Duration.ofMillis(200))
            Thread.sleep(30)
            var changed = false
            for (c in stack.toList()) {
                val next = shadowOf(c.get()).nextStartedActivity ?: continue
                startActivity(next)
                changed = true
            }
            shadowOf(app).nextStartedActivity?.let { startActivity(it); changed = true }
            for (c in stack.toList()) {
                if (c.get().isFinishing) {
                    c.pause().stop().destroy()
                    stack.remove(c)
                    changed = true
                }
            }
            quiet = if (changed) 0 else quiet + 1
        }
    }

    private fun dialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null }

    /** Windows from the top down: shown dialogs (latest first), then the top activity. */
    private fun windows(): List<View> =
        dialogs().reversed().map { it.window!!.decorView } + listOfNotNull(top()?.window?.decorView)

    private fun show(step: String) {
        val activity = top()
        println("== after $step: ${activity?.javaClass?.name ?: "no activity (the app has finished)"}")
        for (d in dialogs()) println("   dialog ${d.javaClass.name}")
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
