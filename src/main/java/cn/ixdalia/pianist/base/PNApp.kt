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

        // The signed-in user's session as the screens learn it from the backend's answers.
        private var userId: String? = null
        private var token: String? = null
        private var vip = false
        private var vipLevel = 0

        /** Ids of the sheets the signed-in user has collected, once the practice home has loaded them. */
        @JvmStatic
        var collectedSheetIds: MutableList<String>? = null

        @JvmStatic
        fun getUserId(): String? = userId

        @JvmStatic
        fun getToken(): String? = token

        @JvmStatic
        fun setUserId(userId: String?) {
            this.userId = userId
        }

        @JvmStatic
        fun setToken(token: String?) {
            this.token = token
        }

        @JvmStatic
        fun isVip(): Boolean = vip

        @JvmStatic
        fun setVip(vip: Boolean) {
            this.vip = vip
        }

        @JvmStatic
        fun getVipLevel(): Int = vipLevel

        @JvmStatic
        fun setVipLevel(level: Int) {
            vipLevel = level
        }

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
