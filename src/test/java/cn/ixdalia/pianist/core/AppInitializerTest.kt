/*
 * Runs the app's one-time startup and checks that Koin's global context exists and that ARouter
 * can resolve a service, draining the main looper first so any work initialize posts there has run
 * before the checks.
 */
package cn.ixdalia.pianist.core

import android.os.Looper
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    @Test
    fun initializeStartsKoinAndTheRouterWithItsTables() {
        AppInitializer.initialize()
        shadowOf(Looper.getMainLooper()).idle()

        // GlobalContext.getOrNull returns null until Koin has been started, so a non-null value
        // shows initialize started it.
        assertNotNull(GlobalContext.getOrNull())
        // Found only through the route tables that initialize registers.
        assertNotNull(ARouter.getInstance().navigation(InterceptorService::class.java))
    }
}
