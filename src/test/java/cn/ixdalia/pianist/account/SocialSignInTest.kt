package cn.ixdalia.pianist.account

import account.UserManager
import android.app.Application
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceKeys
import app.log.PreferenceStore
import app.share.ShareHelper
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.LoginActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** J11: signing in with WeChat from the sign-in screen; the WeChat app's answer comes back through WXEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @get:Rule
    val backend = Backend()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
        PreferenceStore.getInstance().put(PreferenceKeys.IS_LOGIN, false)
        // A phone with WeChat on it. ShareHelper looks for the sign-in apps once per process (an earlier test's).
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(byteArrayOf(1)))
        })
        ShareHelper::class.java.getDeclaredMethod("registerInstalledPlatforms").apply { isAccessible = true }.invoke(ShareHelper)
    }

    /** What the WeChat app does once the user agrees: it opens the app's WXEntryActivity with an auth code. */
    private fun weChatAnswersWith(code: String) {
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        val answer = Bundle().apply {
            SendAuth.Resp().apply { this.code = code; state = "hicaomei" }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "sendresp"
            bundle = answer
        })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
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
}
