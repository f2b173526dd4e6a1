package cn.ixdalia.pianist.account

import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cn.ixdalia.pianist.testing.await

/** Sign-up, password reset and phone change by SMS code, as the account screens call UserViewModel. */
@RunWith(RobolectricTestRunner::class)
class PhoneCodeTest {
    @get:Rule
    val backend = Backend()
    private val vm = UserViewModel()

    @Before
    fun setUp() {
        vm.logoutDb()
    }

    /** Runs [call] and idles the main looper until [data] holds a new result. */
    /** The ticket the screens keep from the send, as VerifyPhoneActivity keeps verifyToken. */
    private fun sendCode(type: String, phone: String): String {
        val sent = await(vm.sendVerifyCodeResult) { vm.sendVerifyCode(type, phone, "86") }
        return (sent as Result.Success).data!!.t
    }

    private fun signIn(phone: String, password: String) =
        await(vm.loginResult) { vm.loginPhone(phone, password, "86") }

    @Test
    fun signUpWithTheTextedCodeMakesAnAccountThatSignsIn() {
        val ticket = sendCode("register", "13900000077")

        val wrong = await(vm.registerPhoneResult) { vm.registerPhone("13900000077", "secret77", ticket, "000000", "86") }
        assertEquals("Wrong verification code", (wrong as Result.Error).exception.message)

        val code = backend.server.smsCode("13900000077")
        assertTrue(await(vm.registerPhoneResult) { vm.registerPhone("13900000077", "secret77", ticket, code, "86") } is Result.Success)
        assertTrue(signIn("13900000077", "secret77") is Result.Success)
    }

    @Test
    fun resetPasswordReplacesTheOldOne() {
        // Changed while signed in: the app stays signed in, and signing out afterwards works.
        cn.ixdalia.pianist.testing.signIn("13800000002", "keys4ever")
        val ticket = sendCode("reset", "13800000002")
        val code = backend.server.smsCode("13800000002")
        assertTrue(await(vm.resetPasswordResult) { vm.resetPassword("13800000002", "newkeys99", ticket, code, "86") } is Result.Success)
        assertTrue(await(vm.logoutResult) { vm.logout() } is Result.Success)

        assertTrue(signIn("13800000002", "keys4ever") is Result.Error)
        assertTrue(signIn("13800000002", "newkeys99") is Result.Success)
    }

    @Test
    fun changingThePhoneChecksTheOldNumberThenMovesTheAccountToTheNewOne() {
        vm.setLoginUser((signIn("13800000003", "scales88") as Result.Success).data)

        // VerifyPhoneActivity: a code to the current phone, checked as step "co".
        var ticket = sendCode("resetPhone", "13800000003")
        val old = backend.server.smsCode("13800000003")
        assertTrue(await(vm.verifyResetPhoneResult) { vm.verifyResetPhoneCode("co", ticket, old, "86") } is Result.Success)
        // BindNewPhoneActivity: a code to the new phone, checked as step "cn".
        ticket = sendCode("reBind", "13900000088")
        val new = backend.server.smsCode("13900000088")
        assertTrue(await(vm.verifyResetPhoneResult) { vm.verifyResetPhoneCode("cn", ticket, new, "86") } is Result.Success)

        vm.logoutDb()
        assertTrue(signIn("13900000088", "scales88") is Result.Success)
    }
}
