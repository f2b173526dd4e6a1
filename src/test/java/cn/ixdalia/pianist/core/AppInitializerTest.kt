package cn.ixdalia.pianist.core

import android.os.Looper
import app.log.PreferenceKeys
import app.log.PreferenceStore
import app.router.LoginInterceptor
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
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

        assertNotNull(GlobalContext.getOrNull())
        // Found only through the route tables that initialize registers.
        assertNotNull(ARouter.getInstance().navigation(InterceptorService::class.java))
    }

    @Test
    fun loginRequiredRouteIsStoppedUntilTheUserSignsIn() {
        AppInitializer.initialize()
        val outcomes = mutableListOf<String>()
        val callback = object : InterceptorCallback {
            override fun onContinue(postcard: Postcard) { outcomes += "continue" }
            override fun onInterrupt(exception: Throwable) { outcomes += "interrupt" }
        }
        val limited = Postcard("/pop/VipCenter", "pop").apply { extra = 16 }

        LoginInterceptor().process(limited, callback)
        PreferenceStore.getInstance().put(PreferenceKeys.IS_LOGIN, true)
        LoginInterceptor().process(limited, callback)

        assertEquals(listOf("interrupt", "continue"), outcomes)
    }
}
