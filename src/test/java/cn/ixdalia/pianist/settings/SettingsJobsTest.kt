/*
 * Three Robolectric tests check settings screens against a test backend supplied as a JUnit rule.
 * Each test calls AppInitializer.initialize(), builds and sets up one activity, then acts on it
 * with a click, a granted permission or a tap on a list row. It runs the main looper until the
 * result shows, then checks a toast, the screen's texts and contrast, or a stored preference.
 */
package cn.ixdalia.pianist.settings

import android.Manifest
import android.app.Application
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.PreferenceStore
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.AboutUsActivity
import cn.ixdalia.pianist.activity.LanguageSettingActivity
import cn.ixdalia.pianist.activity.PermissionSettingActivity
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.contrastWithGround
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer

/** The update check on the about screen, and the permission diagnostics screen; the language choice. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * The rule is placed on the getter because JUnit 4 reads rules from a public field or method,
     * not from a Kotlin property.
     */
    @get:Rule
    val backend = Backend()

    @Test
    fun theUpdateCheckSaysThisVersionIsTheLatest() {
        AppInitializer.initialize()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The app sends its own version (8.2.5, the backend's latest) with the check.
        about.findViewById<TextView>(R.id.update_tv).performClick()
        // The toast appears only after the backend answers, so the looper runs until one exists;
        // asserting right after the click would read null.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePermissionScreenShowsWhatIsGrantedAndWhatIsNot() {
        AppInitializer.initialize()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Only the camera is granted, so the two rows below should show opposite states.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(PermissionSettingActivity::class.java).setup().get()
        // Runs any work posted during setup before the state texts are read.
        shadowOf(getMainLooper()).idle()
        assertEquals(screen.getString(R.string.switch_on), screen.findViewById<TextView>(R.id.tv_allow_camera_state).text.toString())
        assertEquals(screen.getString(R.string.go_setting_permission), screen.findViewById<TextView>(R.id.tv_allow_mic_state).text.toString())
        // "Go to settings" is painted dark: it reads only on the page's light ground, not the window's dark one.
        val mic = screen.findViewById<TextView>(R.id.tv_allow_mic_state)
        // 4.5:1 is the WCAG AA minimum contrast for normal-size text.
        assertTrue(mic.contrastWithGround() >= 4.5)
        // The phone's Bluetooth and Location switch rows say what they are.
        for ((row, word) in listOf(R.id.rl_ble to "Bluetooth", R.id.rl_locale to "Location")) {
            // Only direct children are read, and a child that is not a TextView becomes the string
            // "null", so a label nested deeper is missed.
            val texts = screen.findViewById<ViewGroup>(row).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as? TextView)?.text.toString() } }
            // The word is the failure message, so a failing run names the missing row.
            assertTrue(word, word in texts)
        }
    }

    @Test
    fun aLanguageIsChosenByTappingItsRow() {
        AppInitializer.initialize()
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_language)
        // Rows are laid out after setup, so the test waits until at least one is attached.
        idleUntil { list.childCount > 0 }
        val english = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_language_name) }
            .first { it.text.toString() == "English" }
        // Only attached rows are searched, and first() throws if no row reads "English".
        tapHolder(english)
        // The "" default makes a missing key fail the comparison instead of giving null.
        assertEquals("en", PreferenceStore.getInstance().getString("selected_language", ""))
    }
}
