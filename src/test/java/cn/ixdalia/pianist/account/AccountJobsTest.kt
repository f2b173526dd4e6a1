package cn.ixdalia.pianist.account

import account.UserManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.InviteCodeDialog
import app.dialog.InviteCodeFailDialog
import app.dialog.InviteCodeVerifySuccessDialog
import app.dialog.MachineVerificationDialog
import app.dialog.PayDialog
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.ColorfulIconActivity
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.activity.SplashActivity
import cn.ixdalia.pianist.activity.VipCenterActivity
import cn.ixdalia.pianist.adapter.InviteRewardAdapter
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Notice
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.contrastWithGround
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer
import java.text.SimpleDateFormat
import java.util.Date

/** The account screens (with the invite code after sign-up, the nickname colour and the app's logo) opened through their routes against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val backend = Backend()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val vm = UserViewModel()

    @Before
    fun setUp() {
        vm.logoutDb()
        AppInitializer.initialize()
    }

    /** Opens [path] through the router, as the app's links and buttons do, and starts its screen. */
    private fun <T : Activity> open(path: String, extras: Bundle = Bundle()): T {
        ARouter.getInstance().build(path).with(extras).navigation()
        return started()
    }

    /** Starts the screen that the app asked for last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> started(): T {
        val intent = nextStartedActivity()
        val cls = Class.forName(intent!!.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun RecyclerView.loadedRow(): View {
        idleUntil { childCount > 0 }
        return getChildAt(0)
    }

    /** The captcha page's script posts its answer (a passed check) to the shown dialog's bridge. */
    private fun passCaptcha() {
        val captcha = ShadowDialog.getLatestDialog() as MachineVerificationDialog
        val bridge = shadowOf(captcha.findViewById<WebView>(R.id.wv)).getJavascriptInterface("getCaptchaVerifyParam")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"isSuccess":1,"captchaVerifyParam":"{\"token\":\"t1\"}"}""")
    }

    /** Types [code] into the shown invite-code dialog and touches Verify; the dialog that answers it then. */
    private fun enterInviteCode(code: String): Any {
        val dialog = ShadowDialog.getLatestDialog() as InviteCodeDialog
        dialog.findViewById<EditText>(R.id.code_et).setText(code)
        touchOnScreen(dialog.findViewById(R.id.verify_tv))
        idleUntil { ShadowDialog.getLatestDialog().let { it is InviteCodeFailDialog || it is InviteCodeVerifySuccessDialog } }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aNewSignUpIsOfferedItsInviteCodeAndAWrongThenARightCodeIsAnswered() {
        val signUp = open<Activity>("/pop/signUp")
        signUp.type(R.id.phone_et, "13900000012")
        signUp.click(R.id.send_tv)
        passCaptcha()
        idleUntil { backend.server.smsCode("13900000012") != null }
        signUp.type(R.id.code_et, backend.server.smsCode("13900000012")!!)
        signUp.type(R.id.password_et, "secret12")
        signUp.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = true
        signUp.click(R.id.ok_tv)
        idleUntil { ShadowDialog.getLatestDialog() is InviteCodeDialog }

        // A wrong code fails; the failure's way on, the account settings, takes the right one (Lin Xiao's).
        val failed = enterInviteCode("NOSUCH") as InviteCodeFailDialog
        assertNotNull(failed.window!!.decorView.showing("This invite code was not accepted"))
        touchOnScreen(failed.findViewById(R.id.verify_tv))
        val settings = started<Activity>()
        val invite = settings.findViewById<View>(R.id.invite_verify_tv)
        idleUntil { invite.isShown }
        touchOnScreen(invite)
        assertTrue(enterInviteCode("LX10001") is InviteCodeVerifySuccessDialog)
    }

    @Test
    fun cancellingTheAccountAfterTheSmsCheckDeletesIt() {
        signIn("13800000002", "keys4ever")
        // What AccountSettingActivity hands on for an account with a phone.
        val info = open<Activity>("/pop/AccountCancelInfo", bundleOf("mcc" to "86", "phone" to "13800000002"))
        info.click(R.id.account_cancel_bt)
        val verify = started<Activity>()
        verify.click(R.id.send_tv)
        passCaptcha()
        idleUntil { backend.server.smsCode("13800000002") != null }
        verify.type(R.id.code_et, backend.server.smsCode("13800000002")!!)
        verify.click(R.id.ok)
        val confirm = started<Activity>()
        idleUntil { confirm.findViewById<TextView>(R.id.nickname_tv).text.isNotEmpty() }
        assertEquals("Chen Mo", confirm.findViewById<TextView>(R.id.nickname_tv).text.toString())

        confirm.click(R.id.account_cancel_bt)
        idleUntil { confirm.isFinishing }

        assertTrue(confirm.isFinishing)
        assertNull(UserManager.getUser())
        val again = await(vm.loginResult) { vm.loginPhone("13800000002", "keys4ever", "86") }
        assertEquals("This phone number is not registered", (again as Result.Error).exception.message)
    }

    @Test
    fun aNewNicknameIsSavedForTheUser() {
        signIn("13800000003", "scales88")
        val edit = open<Activity>("/pop/EditUserInfo", bundleOf("nickname" to "Zhou Yu"))
        assertEquals("Zhou Yu", edit.findViewById<EditText>(R.id.nickname_et).text.toString())

        edit.type(R.id.nickname_et, "Little Zhou")
        edit.click(R.id.save_tv)
        idleUntil { edit.isFinishing }

        assertEquals("Little Zhou", shadowOf(edit).resultIntent.getStringExtra("nickname"))
        assertEquals("Little Zhou", UserManager.getUser()?.nickname)
        val fresh = await(vm.refreshUserInfoResult) { vm.refreshUserInfo() }
        assertEquals("Little Zhou", (fresh as Result.Success).data.nickname)

        // A VIP picks the blue frame colour for the nickname (its swatch's lock mask takes the tap).
        backend.server.grantVip("13800000003", 30)
        val colours = open<Activity>("/pop/NicknameSettingActivity")
        val bar = colours.findViewById<ViewGroup>(R.id.both_color_bar)
        idleUntil { bar.childCount == 2 }
        (bar.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        val name = colours.findViewById<TextView>(R.id.nickname_tv)
        idleUntil { name.currentTextColor == Color.parseColor("#3A86FF") }
        assertEquals(Color.parseColor("#3A86FF"), name.currentTextColor)

        // Each change reloads the palette: its lock mask is laid over it once, not once more per reload.
        val palette = colours.findViewById<ViewGroup>(R.id.multiple_color_bar)
        val layers = palette.childCount
        touchOnScreen(bar.getChildAt(0))
        idleUntil { name.currentTextColor == Color.parseColor("#C0C0C0") }
        assertEquals(layers, palette.childCount)
    }

    @Test
    fun aLogoChosenInSkinsIsTheLauncherOnceTheAppIsLeft() {
        signIn("13800000001", "pianist123")
        val skins = open<Activity>("/pop/Character")
        // The skin names read on the page's dark ground (the player's white dialog: ChooseSkinTest).
        val tiles = skins.findViewById<RecyclerView>(R.id.bg_rv)
        idleUntil { tiles.childCount == 3 }
        for (i in 0 until 3) assertTrue(tiles.getChildAt(i).findViewById<TextView>(R.id.title_tv).contrastWithGround() >= 4.5)
        // Not a VIP: the grey name colour is locked, and its touch brings the VIP dialog with its message.
        val bar = skins.findViewById<ViewGroup>(R.id.both_color_bar)
        idleUntil { bar.childCount == 2 }
        touchOnScreen(bar.getChildAt(0))
        val vip = ShadowDialog.getLatestDialog()
        val message = vip.findViewById<TextView>(R.id.content_tv)
        assertEquals(app.getString(R.string.tenmonth_tip), message.text.toString())
        // Its VIP picture shows, though the skins screen sets none.
        assertNotNull(vip.findViewById<ImageView>(R.id.vip_flag_iv).drawable)
        // The whole message fits where the dialog shows it; its "VIP center" link opens the VIP center.
        assertTrue((0 until message.lineCount).all { message.layout.getLineWidth(it) <= message.width } && message.layout.height <= message.height)
        touchOnScreen(vip.findViewById<TextView>(R.id.go_vip_center).also { assertEquals("VIP center", it.text.toString()) })
        assertEquals(VipCenterActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        // Colorful, then Normal: the pick checked when the user leaves is the one applied.
        touchOnScreen(skins.findViewById(R.id.layout_app_colorful))
        touchOnScreen(skins.findViewById(R.id.layout_app_normal))
        skins.finish()
        assertEquals(SplashActivity::class.java.name, leaveFromHome())
        val back = open<Activity>("/pop/Character")
        assertTrue(back.findViewById<CompoundButton>(R.id.rb_normal).isChecked)
        touchOnScreen(back.findViewById(R.id.layout_app_colorful))
        back.finish()

        assertEquals(ColorfulIconActivity::class.java.name, leaveFromHome())
        assertEquals("colorful", PreferenceStore.getInstance().get("current_logo", "normal"))
        val again = open<Activity>("/pop/Character")
        assertTrue(again.findViewById<CompoundButton>(R.id.rb_colorful).isChecked)
    }

    /** The user leaves the app from the home (the back key twice); the launcher's activity then. */
    private fun leaveFromHome(): String? {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.onBackPressed()
        home.onBackPressed()
        assertTrue(home.isFinishing)
        return app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
    }

    @Test
    fun turningANoticeOffIsKept() {
        signIn("13800000001", "pianist123")
        val screen = open<Activity>("/pop/NoticeSetting")
        val row = screen.findViewById<RecyclerView>(R.id.notice_rv).loadedRow()
        val switch = row.findViewById<CompoundButton>(R.id.notice_switch)
        assertTrue(switch.isChecked)

        switch.performClick()

        // The switch's request runs on its own: the backend is asked until it answers the change.
        var first: Notice? = null
        idleUntil {
            first = (await(vm.noticeSettingsResult) { vm.noticeSettings() } as Result.Success).data.items.first()
            !first!!.enabled
        }
        assertEquals("practice_remind", first!!.key)
        assertFalse(first!!.enabled)
    }

    @Test
    fun reportingAUserWithAReasonAndDescriptionIsAccepted() {
        signIn("13800000001", "pianist123")
        val report = open<Activity>("/pop/ReportUserActivity", bundleOf("userId" to "10002"))
        val reasons = report.findViewById<ViewGroup>(R.id.report_fl)

        report.click(R.id.report_bt)
        assertEquals(report.getString(R.string.selet_report_reason_warn), ShadowToast.getTextOfLatestToast())
        reasons.getChildAt(1).performClick()
        report.type(R.id.content_et, "Rude nickname")
        report.click(R.id.report_bt)
        idleUntil { report.isFinishing }

        assertTrue(report.isFinishing)
    }

    @Test
    fun aFriendWhoRedeemsTheInviteCodeShowsOnTheInvitePage() {
        // Chen Mo redeems Lin Xiao's code, as the invite-code dialog after sign-in does, and gets the seed's 7 VIP days.
        signIn("13800000002", "keys4ever")
        val redeemed = await(vm.verifyInviteCodeResult) { vm.verifyInviteCode("LX10001") }
        assertEquals(7, (redeemed as Result.Success).data.rewardDays)
        val user = await(vm.refreshUserInfoResult) { vm.refreshUserInfo() }
        val end = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 7 * 86_400_000L))
        assertEquals(end, (user as Result.Success).data.vip_expire)
        vm.logoutDb()

        signIn("13800000001", "pianist123")
        val page = open<Activity>("/pop/InviteFriendsActivity")
        val rows = page.findViewById<RecyclerView>(R.id.reward_rv)
        rows.loadedRow()

        assertTrue(page.findViewById<TextView>(R.id.invite_count_tv).text.startsWith("1 "))
        assertTrue(page.findViewById<TextView>(R.id.invite_reward_tv).text.startsWith("7 "))
        assertEquals(listOf("Chen Mo" to 7), (rows.adapter as InviteRewardAdapter).items.map { it.rewardTitle to it.days })
    }

    /** Signs up [phone] and signs it in: a new account, whose first-recharge offer runs for the week after sign-up, until a payment. */
    private fun signUpNew(phone: String, password: String) {
        val ticket = (await(vm.sendVerifyCodeResult) { vm.sendVerifyCode("register", phone, "86") } as Result.Success).data!!.t
        await(vm.registerPhoneResult) { vm.registerPhone(phone, password, ticket, backend.server.smsCode(phone), "86") }
        signIn(phone, password)
    }

    @Test
    fun firstRechargeOfferWithoutPaymentLeavesTheUserWithoutVip() {
        signUpNew("13900000024", "secret24")
        val offer = open<Activity>("/pop/NewRechargeRewardActivity")
        val row = offer.findViewById<RecyclerView>(R.id.reward_rv).loadedRow()
        assertTrue(row.findViewById<TextView>(R.id.product_tv).text.isNotEmpty())

        row.findViewById<View>(R.id.open_vip_tv).performClick()
        val pay = ShadowDialog.getLatestDialog() as PayDialog
        pay.findViewById<View>(R.id.ali_pay_tv).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("支付宝支付失败", ShadowToast.getTextOfLatestToast())
        val user = await(vm.refreshUserInfoResult) { vm.refreshUserInfo() }
        assertFalse((user as Result.Success).data.is_vip)
    }

    /** Orders the first row's offer through Open VIP and Alipay, as the first-recharge screen offers it. */
    private fun orderFirstOffer(rows: RecyclerView) {
        val toasts = ShadowToast.shownToastCount()
        touchOnScreen(rows.loadedRow().findViewById(R.id.open_vip_tv))
        touchOnScreen((ShadowDialog.getLatestDialog() as PayDialog).findViewById(R.id.ali_pay_tv))
        idleUntil { ShadowToast.shownToastCount() > toasts }
    }

    @Test
    fun afterAPaidOrderThePaidRowReadsRewardReceivedAndTheOthersOfferEndedWithoutCountdownOrOpenVip() {
        signUpNew("13900000026", "secret26")
        orderFirstOffer(open<Activity>("/pop/NewRechargeRewardActivity").findViewById(R.id.reward_rv))
        backend.server.markOrderPaid(backend.server.orderIds().single())

        val rows = open<Activity>("/pop/NewRechargeRewardActivity").findViewById<RecyclerView>(R.id.reward_rv)
        rows.loadedRow()
        for (row in (0 until rows.childCount).map { rows.getChildAt(it) }) {
            val state = if (rows.getChildAdapterPosition(row) == 0) "Reward received" else "Offer ended"
            assertEquals(state, row.findViewById<TextView>(R.id.state_tv).takeIf { it.isShown }?.text.toString())
            assertFalse(row.findViewById<View>(R.id.time_limit_day_tv).isShown || row.findViewById<View>(R.id.time_limit_time_tv).isShown)
            assertFalse(row.findViewById<View>(R.id.open_vip_tv).isShown)
        }
    }

    @Test
    fun paidFirstRechargeOrdersAddTheirDaysAndTheRewardOnce() {
        signUpNew("13900000025", "secret25")
        val rows = open<Activity>("/pop/NewRechargeRewardActivity").findViewById<RecyclerView>(R.id.reward_rv)
        // The row offers Open VIP until a payment lands, so a second order for the same offer can be made.
        orderFirstOffer(rows)
        orderFirstOffer(rows)
        backend.server.orderIds().forEach { backend.server.markOrderPaid(it) }

        val user = await(vm.refreshUserInfoResult) { vm.refreshUserInfo() }
        // VIP 1 month twice (31 days each) and its first-recharge reward (3 days) once.
        val end = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + (31 + 31 + 3) * 86_400_000L))
        assertEquals(end, (user as Result.Success).data.vip_expire)
    }
}
