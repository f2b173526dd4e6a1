package cn.ixdalia.pianist.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.AccountSettingActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** J15 on the account settings screen: a linked WeChat account is unlinked; the screen's data reaches the cancel page. */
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
    fun anUnlinkedWechatAccountShowsAsNotBound() {
        val screen = settings()
        val wechat = screen.findViewById<TextView>(R.id.wechat_tv)
        assertEquals("Zhou Yu", wechat.text.toString())
        assertEquals("ZY10003", screen.findViewById<TextView>(R.id.code_tv).text.toString())

        // What the unbind dialog does once WeChat has authorised the user again.
        screen.viewModel.unbind("wx-auth-code", "wechat")
        idleUntil { wechat.text.toString() == screen.getString(R.string.login_unbind) }

        assertEquals(screen.getString(R.string.login_unbind), wechat.text.toString())
    }

    @Test
    fun cancellingFromTheSettingsHandsOnTheAccountsPhone() {
        val screen = settings()
        screen.findViewById<View>(R.id.cancel_account_tv).performClick()

        var extras: Bundle? = null
        idleUntil { shadowOf(screen).nextStartedActivity?.also { extras = it.extras } != null }
        assertEquals("86", extras!!.getString("mcc"))
        assertEquals("13800000003", extras!!.getString("phone"))
    }
}
