package cn.ixdalia.pianist.account

import account.UserManager
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog.AccountCancelDialog
import androidx.core.os.bundleOf
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.AccountCancelConfirmActivity
import cn.ixdalia.pianist.activity.AccountSettingActivity
import cn.ixdalia.pianist.activity.ModifyPasswordPhoneActivity
import cn.ixdalia.pianist.activity.VerifyPhoneActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.contrastWithGround
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.installWeChat
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import cn.ixdalia.pianist.testing.weChatAnswersWith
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
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer

/** On the account settings screen, a WeChat account is unlinked and linked by touch; the phone row leads to changing the phone; the screen's data reaches the cancel page, and the linked WeChat account vouches for a cancel. */
@RunWith(RobolectricTestRunner::class)
class SocialAccountsTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        UserViewModel().logoutDb()
        AppInitializer.initialize()
        signIn("13800000003", "scales88") // Zhou Yu, whose WeChat account is linked
    }

    private fun settings(): AccountSettingActivity {
        val screen = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        idleUntil { screen.findViewById<TextView>(R.id.code_tv).text.isNotEmpty() }
        return screen
    }

    @Test
    fun theWechatRowUnlinksAndLinksWithWechatsAnswer() {
        installWeChat()
        val screen = settings()
        val wechat = screen.findViewById<TextView>(R.id.wechat_tv)
        assertEquals("Zhou Yu", wechat.text.toString())
        assertEquals("ZY10003", screen.findViewById<TextView>(R.id.code_tv).text.toString())

        // Tapping the linked row asks to unbind; WeChat authorises the user again.
        screen.findViewById<View>(R.id.wechat_rl).performClick()
        val unbind = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.unbind_tv)
        // "Unbind" reads on the white pill the sheet paints.
        assertTrue(unbind.contrastWithGround() >= 4.5)
        unbind.performClick()
        weChatAnswersWith("wx-auth-code")
        idleUntil { wechat.text.toString() == screen.getString(R.string.login_unbind) }
        assertEquals(screen.getString(R.string.login_unbind), wechat.text.toString())

        // Tapping "Not bound" links the WeChat account that WeChat's server names for the code.
        backend.server.grantSocialSignIn("wechat", "wx-code-2", "Zhou Yu")
        screen.findViewById<View>(R.id.wechat_rl).performClick()
        weChatAnswersWith("wx-code-2")
        idleUntil { wechat.text.toString() == "Zhou Yu" }
        assertEquals("Zhou Yu", wechat.text.toString())
    }

    @Test
    fun theCancelWaySheetClosesOnCancel() {
        val sheet = AccountCancelDialog(settings()).apply { show() }
        sheet.findViewById<View>(R.id.cancel_tv).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun cancellingFromTheSettingsHandsOnTheAccountsPhone() {
        val screen = settings()
        // "Cancel account" ends the settings page: the user scrolls down to it and taps it.
        val cancel = screen.findViewById<View>(R.id.cancel_account_tv)
        cancel.requestRectangleOnScreen(Rect(0, 0, cancel.width, cancel.height), true)
        touchOnScreen(cancel)

        var extras: Bundle? = null
        idleUntil { shadowOf(screen).nextStartedActivity?.also { extras = it.extras } != null }
        assertEquals("86", extras!!.getString("mcc"))
        assertEquals("13800000003", extras!!.getString("phone"))
    }

    @Test
    fun thePhoneRowOpensTheChangePhoneFlowForTheAccountsPhone() {
        val screen = settings()
        screen.findViewById<View>(R.id.phone_rl).performClick()
        val modify = Robolectric.buildActivity(ModifyPasswordPhoneActivity::class.java, nextStartedActivity()).setup().get()
        modify.findViewById<View>(R.id.modify_phone_rl).performClick()

        val verify = nextStartedActivity()!!
        assertEquals(VerifyPhoneActivity::class.java.name, verify.component!!.className)
        assertEquals("13800000003", verify.getStringExtra("phone"))
    }

    @Test
    fun cancellingWithTheLinkedWechatAccountDeletesTheAccount() {
        installWeChat()
        // WeChat's server names Zhou Yu's linked WeChat account for the code it gives when the user agrees again.
        backend.server.grantSocialSignIn("wechat", "wx-code-3", "Zhou Yu")
        ARouter.getInstance().build("/pop/AccountCancel").with(bundleOf("way" to "wechat")).navigation()
        val confirm = Robolectric.buildActivity(AccountCancelConfirmActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { confirm.findViewById<TextView>(R.id.nickname_tv).text.isNotEmpty() }

        confirm.findViewById<View>(R.id.account_cancel_bt).performClick()
        weChatAnswersWith("wx-code-3")
        idleUntil { confirm.isFinishing }

        assertTrue(confirm.isFinishing)
        assertNull(UserManager.getUser())
    }
}
