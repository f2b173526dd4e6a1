package cn.ixdalia.pianist.account

import account.UserManager
import androidx.appcompat.app.AppCompatActivity
import app.share.ShareHelper
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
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

/** Signing in by phone and out, and buying VIP without a payment app, against the backend replacement. */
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

    private fun signIn(phone: String, password: String): Result<*>? {
        vm.loginPhone(phone, password, "86")
        idleUntil { vm.loginResult.value != null }
        (vm.loginResult.value as? Result.Success)?.let { vm.setLoginUser(it.data) }
        return vm.loginResult.value
    }

    @Test
    fun phoneSignInStoresTheUser() {
        signIn("13800000001", "pianist123")

        assertEquals("Lin Xiao", UserManager.getUser()?.nickname)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val result = signIn("13800000001", "nope")

        assertEquals("Wrong password", (result as Result.Error).exception.message)
        assertNull(UserManager.getUser())
    }

    @Test
    fun signingOutForgetsTheUser() {
        signIn("13800000002", "keys4ever")

        vm.logout()
        idleUntil { vm.logoutResult.value != null }
        vm.logoutDb()

        assertTrue(vm.logoutResult.value is Result.Success)
        assertNull(UserManager.getUser())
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
