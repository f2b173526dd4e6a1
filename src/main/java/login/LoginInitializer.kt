package login

import android.content.Context
import startup.AppInitializer

/**
 * What starts once a user has signed in: the app's own start-up (dependency injection, router,
 * local log), which SplashActivity otherwise starts after the privacy terms are accepted; it runs
 * once per application.
 */
object LoginInitializer {
    @JvmStatic
    fun init(context: Context) {
        AppInitializer.initialize()
    }
}
