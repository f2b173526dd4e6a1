package cn.ixdalia.pianist.account

import account.UserManager
import android.view.View
import android.widget.CheckBox
import app.log.PreferenceKeys
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.LoginActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.installWeChat
import cn.ixdalia.pianist.testing.weChatAnswersWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer

/** Signing in with WeChat from the sign-in screen; the WeChat app's answer comes back through WXEntryActivity. A service not on the phone is said so in a dialog that Cancel closes. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
        PreferenceStore.getInstance().put(PreferenceKeys.IS_LOGIN, false)
        installWeChat()
    }

    @Test
    fun weChatAnswerSignsTheUserInAndClosesTheScreen() {
        // WeChat's server knows the code once the user agrees: it stands for the WeChat account Zhou Yu has linked.
        backend.server.grantSocialSignIn("wechat", "wx-code-1", "Zhou Yu")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.platform_app_ll).visibility)
        screen.findViewById<CheckBox>(R.id.agreement_cb).isChecked = true
        screen.findViewById<View>(R.id.wechat_platform_iv).performClick()

        weChatAnswersWith("wx-code-1")
        idleUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        assertEquals("13800000003", UserManager.getUser()?.phone)
        assertTrue(PreferenceStore.getInstance().getBoolean(PreferenceKeys.IS_LOGIN, false))
    }

    @Test
    fun theNotInstalledNoticeClosesOnCancel() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<CheckBox>(R.id.agreement_cb).isChecked = true
        // QQ is not on this phone: the sign-in screen says so in a dialog.
        screen.findViewById<View>(R.id.qq_platform_iv).performClick()
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)

        notice.findViewById<View>(R.id.cancel_tv).performClick()
        assertFalse(notice.isShowing)
    }
}
