package cn.ixdalia.pianist.account

import android.graphics.Rect
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PayDialog
import app.share.ShareHelper
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.POPWebViewActivity
import cn.ixdalia.pianist.fragment.MineFragment
import cn.ixdalia.pianist.fragment.VipCenterFragment
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import java.time.Duration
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
import startup.AppInitializer

/** Buying VIP with Alipay or WeChat Pay: nothing is paid, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {
    @get:Rule
    val server = Backend()
    private val vm = UserViewModel()

    @Before
    fun setUp() {
        // Signed-in state lives in process-wide objects: start signed out, as the app's sign-out leaves it.
        vm.logoutDb()
    }

    @Test
    fun ordersWithoutPaymentLeaveTheUserWithoutVip() {
        signIn("13800000003", "scales88")
        vm.getVipProducts()
        idleUntil { vm.vipProducts.value != null }
        val product = (vm.vipProducts.value as Result.Success).data.items!!.first()

        vm.requestPay("alipay", product.productId)
        idleUntil { vm.payOrderResult.value != null }
        val order = (vm.payOrderResult.value as Result.Success).data
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var message: String? = null
        var paid: Any? = Unit
        ShareHelper.aliPay(activity, order.url) { data, msg -> paid = data; message = msg }
        idleUntil { message != null }

        assertEquals("支付宝支付失败", message)
        assertNull(paid)

        // A WeChat Pay order is handed to WeChat in the form ShareHelper reads; no answer comes back, so nothing is paid.
        vm.requestPay("wechat", product.productId)
        idleUntil { (vm.payOrderResult.value as Result.Success).data.id != order.id }
        ShareHelper.payWx((vm.payOrderResult.value as Result.Success).data.url) { _, _ -> }
        vm.refreshUserInfo()
        idleUntil { vm.refreshUserInfoResult.value != null }
        assertFalse((vm.refreshUserInfoResult.value as Result.Success).data.is_vip)
    }

    /** On a pad, Mine's "VIP centre" opens the centre in the right pane, which lists the activities and products whole; a product opens the pay dialog, a link its page. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun thePadsVipCentreShowsEveryRowWholeAndOpensThePayDialogAndTheTerms() {
        AppInitializer.initialize()
        signIn("13800000003", "scales88")
        // The pad home's two panes: Mine on the left, the pages it opens on the right.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply {
            addView(FrameLayout(activity).apply { id = R.id.left_fl_container }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
            addView(FrameLayout(activity).apply { id = R.id.right_fl_container }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
        })
        activity.supportFragmentManager.beginTransaction().add(R.id.left_fl_container, MineFragment.newInstance("mine")).commitNow()
        // A pad fragment sets itself up 100 ms after its view is made.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        val root = activity.window.decorView
        idleUntil { root.showing("VIP centre") != null }
        touchOnScreen(root.showing("VIP centre")!!)
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.right_fl_container)?.view != null }
        val centre = activity.supportFragmentManager.findFragmentById(R.id.right_fl_container) as VipCenterFragment
        // The page asks for the products when it sets itself up, 100 ms on, and again (empty view up) when its resume's user
        // refresh answers, which may come first: the page is read once both answers are in.
        var answers = 0
        centre.viewModel.vipProducts.observeForever { answers++ }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        val refreshed = centre.viewModel.refreshUserInfoResult
        idleUntil { refreshed.value != null && answers == (if (refreshed.value is Result.Success) 2 else 1) }
        val pane = centre.requireView()
        val cards = pane.findViewById<RecyclerView>(R.id.product_rv)
        // The backend's three products and its VIP sheet.
        assertEquals(4, cards.adapter!!.itemCount)
        assertEquals(View.GONE, pane.findViewById<View>(R.id.empty_view).visibility)

        // Both lists show every row whole on the page's scroll, their last (the VIP sheet) included.
        for (row in listOf(pane.findViewById<RecyclerView>(R.id.activities_rv).getChildAt(3), cards.getChildAt(3))) {
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
            val seen = Rect()
            assertTrue(row.getGlobalVisibleRect(seen) && seen.height() == row.height)
        }

        // The user scrolls the card's "pay" on screen and taps it.
        val pay = cards.showing("pay")!!
        pay.requestRectangleOnScreen(Rect(0, 0, pay.width, pay.height), true)
        touchOnScreen(pay)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PayDialog && dialog.isShowing)
        dialog.dismiss()

        // The backend's link, under the help row, opens its page.
        val terms = pane.showing("Membership terms")!!
        terms.requestRectangleOnScreen(Rect(0, 0, terms.width, terms.height), true)
        touchOnScreen(terms)
        assertEquals(POPWebViewActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }
}
