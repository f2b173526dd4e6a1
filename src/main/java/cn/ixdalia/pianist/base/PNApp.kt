package cn.ixdalia.pianist.base

import android.app.Application
import android.content.Context

/** The application: holds the app-wide context that the rest of the code reaches through it. */
class PNApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: PNApp
            private set

        @JvmStatic
        val context: Context get() = instance.applicationContext

        @JvmStatic
        val application: Application get() = instance

        @JvmStatic
        fun appContext(): Context = context
    }
}
