/*
 * Exercises sign-in, sign-up and sign-out on the account screens against the test backend. `setUp`
 * leaves each test signed out by clearing both the stored user and the IS_LOGIN preference.
 * `waitFor` polls the main looper for up to ten seconds. `signIn` fills the login form and taps
 * the button without waiting for the result. `open` routes a path through ARouter and returns the
 * intent that was actually started, which shows whether a sign-in-required page redirected to
 * LoginActivity. The tests use UserManager's stored user as proof of who is signed in.
 */
package cn.ixdalia.pianist.account

import account.UserManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceKeys
import app.log.PreferenceStore
import app.router.PopRouter
import cn.ixdalia.pianist.R
import app.dialog.MachineVerificationDialog
import cn.ixdalia.pianist.activity.LoginActivity
import cn.ixdalia.pianist.activity.RegisterActivity
import cn.ixdalia.pianist.activity.TogetherRightHandActivity
import cn.ixdalia.pianist.activity.VipCenterActivity
import cn.ixdalia.pianist.fragment.MineFragment
import cn.ixdalia.pianist.model.UserViewModel
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import cn.ixdalia.pianist.testing.Backend
import startup.AppInitializer
import java.time.Duration

/** Signing in, up and out on the account screens, and the sign-in check on pages that need it. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val backend = Backend()
    /**
     * Serves as ARouter's navigation context, and its shadow records the activities that the
     * router starts.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Initialization runs first because clearing the stored user and writing preferences come
     * after the app's services are set up.
     */
    @Before
    fun setUp() {
        // What the app sets up once privacy is accepted: Koin and the router's tables.
        AppInitializer.initialize()
        // Start signed out, as the app's sign-out leaves it.
        UserViewModel().logoutDb()
        // Both the stored user and the flag are reset, so no sign-in left by an earlier test leaks
        // into this one.
        PreferenceStore.getInstance().put(PreferenceKeys.IS_LOGIN, false)
    }

    /**
     * The method returns quietly on timeout. Callers assert afterwards, so a timeout shows up as a
     * failed assertion rather than an exception.
     */
    private fun waitFor(done: () -> Boolean) {
        // Ten seconds of real time. Each round sleeps at least 20 ms, so the loop runs at most
        // about 500 times.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Delayed work too: the pad's fragments set themselves up a moment after they show.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real-time pause gives work on other threads time to progress before the
            // condition is checked again.
            Thread.sleep(20)
        }
    }

    /**
     * Returns the screen without waiting. Callers then wait on the screen finishing or on a toast,
     * depending on the outcome they expect.
     */
    private fun signIn(phone: String, password: String): Activity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.phone_et).setText(phone)
        screen.findViewById<EditText>(R.id.password_et).setText(password)
        screen.findViewById<CheckBox>(R.id.agreement_cb).isChecked = true
        screen.findViewById<View>(R.id.login_bt).performClick()
        return screen
    }

    /**
     * The `also` block stores the intent while the lambda still tests it for null. The method
     * returns null if the router starts nothing within the wait.
     */
    private fun open(path: String): Intent? {
        ARouter.getInstance().build(path).navigation(app)
        var started: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started
    }

    @Test
    fun phoneSignInSavesTheUserAndClosesTheScreen() {
        val screen = signIn("13800000001", "pianist123")
        waitFor { screen.isFinishing }

        assertTrue(screen.isFinishing)
        assertEquals("Lin Xiao", UserManager.getUser()?.nickname)
        // A non-empty token shows that the server's response was saved, not just the typed phone
        // number.
        assertFalse(UserManager.getUser()?.token.isNullOrEmpty())
    }

    @Test
    fun wrongPasswordKeepsTheScreenOpenWithTheServersMessage() {
        val screen = signIn("13800000001", "nope")
        // The toast appears only after the server replies, so the test waits for it before reading
        // its text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        // The password shows as dots until the eye is tapped.
        assertTrue(screen.findViewById<EditText>(R.id.password_et).transformationMethod is PasswordTransformationMethod)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun signInRequiredPageOpensSignInUntilTheUserHasSignedIn() {
        val path = PopRouter.PATH_TOGETHER_RIGHT_HAND
        // While signed out, the routed page resolves to LoginActivity instead of its target.
        assertEquals(LoginActivity::class.java.name, open(path)?.component?.className)

        val screen = signIn("13800000001", "pianist123")
        waitFor { screen.isFinishing }

        // The same path, opened again after signing in, now starts the target page itself.
        assertEquals(TogetherRightHandActivity::class.java.name, open(path)?.component?.className)
    }

    @Test
    fun signUpWithTheTextedCodeSignsTheNewUserIn() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.phone_et).setText("13900000066")
        screen.findViewById<View>(R.id.send_tv).performClick()
        // The captcha is a web page: it hands its result to the bridge the dialog registers.
        val captcha = ShadowDialog.getLatestDialog() as MachineVerificationDialog
        val bridge = shadowOf(captcha.findViewById<WebView>(R.id.wv)).getJavascriptInterface("getCaptchaVerifyParam")
        // `isAccessible` lets the reflective call go through even if the bridge object's class is
        // not public. The JSON reports a successful captcha to the page's handler.
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"isSuccess":1,"captchaVerifyParam":"{\"token\":\"human\"}"}""")
        // The backend records the SMS code only once the send request reaches it, so the test
        // waits for that before reading the code.
        waitFor { backend.server.smsCode("13900000066") != null }
        // Runs the screen's handling of the send response before the form is filled in.
        shadowOf(getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.code_et).setText(backend.server.smsCode("13900000066"))
        screen.findViewById<EditText>(R.id.password_et).setText("secret66")
        screen.findViewById<CheckBox>(R.id.agreement_cb).isChecked = true
        screen.findViewById<View>(R.id.ok_tv).performClick()
        waitFor { screen.isFinishing }

        assertEquals("Pianist0066", UserManager.getUser()?.nickname)
        assertEquals(TogetherRightHandActivity::class.java.name, open(PopRouter.PATH_TOGETHER_RIGHT_HAND)?.component?.className)
        // The new member's VIP centre offers the first-charge reward, counting down the week from sign-up.
        val centre = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        val daysLeft = centre.findViewById<TextView>(R.id.time_limit_day_tv)
        waitFor { daysLeft.text.isNotEmpty() }
        // (The app's clock is the test's, which may lag the backend's by some hours.)
        assertTrue(daysLeft.text.toString().toLong() in 0..7)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun signingOutOnThePadProfileSignsTheUserOut() {
        val screen = signIn("13800000001", "pianist123")
        waitFor { screen.isFinishing }
        // A plain activity hosts the fragment. `commitNow` attaches its view synchronously, so the
        // lookups that follow find it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MineFragment.newInstance("mine")).commitNow()
        val nickname = host.findViewById<TextView>(R.id.nick_name_tv)
        waitFor { nickname.text.isNotEmpty() }
        assertEquals("Lin Xiao", nickname.text.toString())

        host.findViewById<View>(R.id.logout_tv).performClick()
        // Sign-out asks for confirmation in a dialog, and the test confirms it there.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv).performClick()
        waitFor { UserManager.getUser() == null }

        assertNull(UserManager.getUser())
        // Once signed out, the sign-in-required page redirects to LoginActivity again.
        assertEquals(LoginActivity::class.java.name, open(PopRouter.PATH_TOGETHER_RIGHT_HAND)?.component?.className)
    }
}
