package cn.ixdalia.pianist.account

import androidx.appcompat.app.AppCompatActivity
import app.share.ShareHelper
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
