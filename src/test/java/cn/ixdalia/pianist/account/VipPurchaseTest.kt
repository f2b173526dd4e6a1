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

/** Buying VIP without a payment app, against the backend replacement. */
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
    fun alipayOrderWithoutPaymentLeavesTheUserWithoutVip() {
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
        vm.refreshUserInfo()
        idleUntil { vm.refreshUserInfoResult.value != null }
        assertFalse((vm.refreshUserInfoResult.value as Result.Success).data.is_vip)
    }
}
