package cn.ixdalia.pianist.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceKeys
import app.log.PreferenceStore
import app.router.PopRouter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** pianoabc:// links through PopRouter and ARouter, with the sign-in check on login-only pages. */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    class OpenPage : Activity()
    class VipPage : Activity()
    class SignInPage : Activity()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Polls for up to five seconds: each round drains the main looper, takes the application's
     * next started intent if there is one, and otherwise sleeps 20 ms, because a navigation may
     * finish off the main thread before its start is posted back. Returns null on timeout.
     */
    private fun nextStarted(): Intent? {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun linkOpensItsPageAndLoginOnlyPageAsksToSignInFirst() {
        AppInitializer.initialize()
        // Pages as the route processor would list them; VipPage carries the login-only flag.
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/pop/Open"] = RouteMeta.build(RouteType.ACTIVITY, OpenPage::class.java, "/pop/Open", "pop", -1, Int.MIN_VALUE)
            atlas["/pop/VipOnly"] = RouteMeta.build(RouteType.ACTIVITY, VipPage::class.java, "/pop/VipOnly", "pop", -1, 16)
            atlas[PopRouter.PATH_SIGN_IN] = RouteMeta.build(RouteType.ACTIVITY, SignInPage::class.java, PopRouter.PATH_SIGN_IN, "pop", -1, Int.MIN_VALUE)
        }

        // The link's host Open maps to the route /pop/Open, and its query id=42 arrives as the
        // string extra "id".
        PopRouter.navigate("pianoabc://Open?id=42", "Title")
        val open = nextStarted()
        assertEquals(OpenPage::class.java.name, open?.component?.className)
        assertEquals("42", open?.getStringExtra("id"))

        PopRouter.navigate("pianoabc://VipOnly")
        // Signed out, the VipOnly link ends at the sign-in route instead of its own page.
        assertEquals(SignInPage::class.java.name, nextStarted()?.component?.className)

        // Setting IS_LOGIN in the store is enough for the same link to reach VipPage.
        PreferenceStore.getInstance().put(PreferenceKeys.IS_LOGIN, true)
        PopRouter.navigate("pianoabc://VipOnly")
        assertEquals(VipPage::class.java.name, nextStarted()?.component?.className)
    }
}
