package cn.ixdalia.pianist.base

import android.app.Application
import android.content.Context

/** The application: holds the app-wide context that the rest of the code reaches through it. */
class PNApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
    }

    companion object {
        @JvmStatic
        lateinit var instance: PNApp
            private set

        /** The application context, set in onCreate; a static field for the Java callers. */
        lateinit var context: Context

        @JvmStatic
        val application: Application get() = instance

        @JvmStatic
        fun appContext(): Context = context

        /** What hands out the app-wide context: the application's companion itself. */
        @JvmStatic
        val contextProvider: Companion get() = this

        /** Set while the synth's sustain pedal must stay released. */
        @JvmStatic
        var sustainDisabled = false

        @JvmStatic
        fun isSustainDisabled(): Boolean = sustainDisabled
    }
}
