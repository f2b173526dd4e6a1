package cn.ixdalia.pianist.account

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CouponCodeDialog
import app.util.formatDate
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.VipCenterActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer

/** The VIP centre lists the products, and a redeem code typed in its code dialog grants VIP once (the open centre shows it); a used code is refused in the dialog. */
@RunWith(RobolectricTestRunner::class)
class VipCouponTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aRedeemCodeOnTheVipCentreGrantsVipOnce() {
        val vm = UserViewModel()
        vm.logoutDb()
        AppInitializer.initialize()
        // The test's own grant: a one-use code worth 30 days.
        backend.server.addCoupon("WINTER30", 30)
        signIn("13800000003", "scales88")
        val centre = Robolectric.buildActivity(VipCenterActivity::class.java).setup()
        val screen = centre.get()
        idleUntil { screen.findViewById<View>(R.id.empty_view).visibility == View.GONE }
        assertTrue((screen.findViewById<RecyclerView>(R.id.product_rv).adapter?.itemCount ?: 0) > 0)

        // "Redeem a code" ends the centre's page: the user scrolls down to it and taps it.
        val code = screen.findViewById<View>(R.id.code_tv)
        code.requestRectangleOnScreen(Rect(0, 0, code.width, code.height), true)
        touchOnScreen(code)
        val dialog = ShadowDialog.getLatestDialog() as CouponCodeDialog
        dialog.findViewById<EditText>(R.id.code_et).setText("WINTER30")
        dialog.findViewById<View>(R.id.ok_tv).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.code_success) }
        assertFalse(dialog.isShowing)
        assertTrue((await(vm.refreshUserInfoResult) { vm.refreshUserInfo() } as Result.Success).data.is_vip)
        // The open centre shows the member with the end of the 30 days.
        val vipState = screen.findViewById<TextView>(R.id.vip_state_tv)
        val until = (System.currentTimeMillis() / 1000 + 30 * 86400L).formatDate()
        idleUntil { vipState.text.toString() == "VIP $until expiry" }
        assertEquals("VIP $until expiry", vipState.text.toString())

        code.requestRectangleOnScreen(Rect(0, 0, code.width, code.height), true)
        touchOnScreen(code)
        dialog.findViewById<View>(R.id.ok_tv).performClick()
        val state = dialog.findViewById<TextView>(R.id.state_tv)
        idleUntil { state.text.toString() == "Invalid or used code" }
        assertTrue(dialog.isShowing)
    }
}
