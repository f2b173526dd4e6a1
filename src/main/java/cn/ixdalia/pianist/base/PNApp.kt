package cn.ixdalia.pianist.base

import android.app.Application
import account.UserManager
import android.content.Context
import app.log.PreferenceKeys
import app.log.PreferenceStore
import app.tone.SoundFontManager
import cn.ixdalia.pianist.pojo.NumberEntriesBean
import cn.ixdalia.pianist.pojo.UserBean
import com.facebook.drawee.backends.pipeline.Fresco
import startup.AppInitializer

/** The application: holds the app-wide context that the rest of the code reaches through it. */
class PNApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        SoundFontManager.init()
        Fresco.initialize(this)
        AppInitializer.startRouter(this)
        AppInitializer.startKoinFor(this)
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

        // The signed-in user's session as the screens learn it from the backend's answers; the
        // user and token themselves are UserManager's.
        private var vip = false
        private var vipLevel = 0
        private var nickname: String? = null
        private var rewardState = 0
        private var badgeCount = 0
        private var promotionEndTime = 0L
        /** Days left of the new-user recharge reward window; -1 when there is none. */
        @JvmStatic
        var newRechargeTime = -1

        // The free player's scale (modal) mode.
        const val standardMode = 0
        const val arabicMode = 1
        const val indiaMode = 2
        const val japanMode = 3
        const val eastEuropeMode = 4
        const val spanishMode = 5
        private var modalMode = standardMode

        // Whether the player may be played now, and whether it shows the sing-along part.
        private var playEnabled = true
        private var showSingP = true

        // The phone's own piano voice: which piano model's key table it follows (0 = none), and
        // whether the sing-along (solfege) voice is chosen and switched on.
        const val pianist_a2 = 1
        const val pianist_a5 = 2
        const val pianist_a8 = 3
        const val pianist_p = 4
        const val pianist_b = 5
        const val pianist_c = 6

        @JvmStatic
        var pianist_type = 0

        @JvmStatic
        var isSelPlaySound = false

        @JvmStatic
        var isOpenPlaySound = false

        private var autoPlayMuted = false

        /** 1 for the maker's own (internal) accounts, as the backend marks the signed-in user. */
        @JvmStatic
        var isInternal = 0

        /** The region the sheet library's pad tab picks its album by ("2" or other). */
        @JvmStatic
        var area: String = ""

        /** The region symbol the sheet library picks its rhythm album by ("2" or other). */
        @JvmStatic
        var symbol: String = ""

        /** End of the recharge reward period, epoch seconds (0 = none). */
        @JvmStatic
        var rewardEndTime: Long = 0L

        /** Ids of the sheets the signed-in user has collected, once the practice home has loaded them. */
        @JvmStatic
        var collectedSheetIds: MutableList<String>? = null

        /** The practice home's entry links (mall, FAQ, connection videos), once it has loaded them. */
        @JvmStatic
        var configEntries: NumberEntriesBean? = null

        @JvmStatic
        fun numberEntries(): NumberEntriesBean? = configEntries

        @JvmStatic
        fun getUserId(): String? = UserManager.getUser()?.id

        @JvmStatic
        fun getToken(): String? = UserManager.getUser()?.token

        @JvmStatic
        fun isVip(): Boolean = vip

        @JvmStatic
        fun setVip(vip: Boolean) {
            this.vip = vip
        }

        @JvmStatic
        fun getVipLevel(): Int = vipLevel

        /** Takes the signed-in user's session from [user]; null clears it. */
        @JvmStatic
        fun setUser(user: UserBean?) {
            if (user != null) UserManager.setUser(user)
            nickname = user?.nickname
            isInternal = user?.is_internal?.toIntOrNull() ?: 0
            vip = user?.is_vip ?: false
            if (user == null) vipLevel = 0
        }

        /** Records whether a user is signed in, under the key the login-required routes check. */
        @JvmStatic
        fun setLogin(loggedIn: Boolean) {
            PreferenceStore.getInstance().put(PreferenceKeys.IS_LOGIN, loggedIn)
        }

        @JvmStatic
        fun getNickname(): String? = nickname

        @JvmStatic
        fun setNickname(name: String?) {
            nickname = name
        }

        @JvmStatic
        fun updateNickname(name: String?) = setNickname(name)

        /** Tongue-drum model chosen in SelectTongueTypeDialog: 1 = 13 tongues, 2 = 15; read by TongueDrumView. */
        @JvmStatic
        fun setTongueDrumType(type: Int) {
            PreferenceStore.getInstance().put("tongue_drum_type", type)
        }

        @JvmStatic
        fun tongueDrumModal(): Int = PreferenceStore.getInstance().get("tongue_drum_type", 1)

        @JvmStatic
        fun getRewardState(): Int = rewardState

        @JvmStatic
        fun setRewardState(state: Int) {
            rewardState = state
        }

        @JvmStatic
        fun rechargeRewardState(): Int = rewardState

        @JvmStatic
        fun rechargeRewardEndTime(): Long = rewardEndTime

        @JvmStatic
        fun getBadgeCount(): Int = badgeCount

        @JvmStatic
        fun setBadgeCount(count: Int) {
            badgeCount = count
        }

        /** End of the running VIP promotion, epoch seconds (0 = none). */
        @JvmStatic
        fun getPromotionEndTime(): Long = promotionEndTime

        @JvmStatic
        fun getModalMode(): Int = modalMode

        @JvmStatic
        fun setModalMode(mode: Int) {
            modalMode = mode
        }

        /** The sheet player's standard play (neither practice nor sing) puts the modal mode back to standard. */
        @JvmStatic
        fun setStandardMode(standard: Boolean) {
            if (standard) modalMode = standardMode
        }

        @JvmStatic
        fun isPlayEnabled(): Boolean = playEnabled

        @JvmStatic
        fun setPlayEnabled(enabled: Boolean) {
            playEnabled = enabled
        }

        @JvmStatic
        fun isShowSingP(): Boolean = showSingP

        @JvmStatic
        fun setShowSingP(show: Boolean) {
            showSingP = show
        }

        // Whether the free player is open, and whether its sing-along circle is enlarged (kept
        // here so the circle comes back as it was when the screen is opened again).
        private var playerActive = false
        private var circleEnlarged = false

        fun setPlayerActive(active: Boolean) {
            playerActive = active
        }

        fun isCircleEnlarged(): Boolean = circleEnlarged

        fun setCircleEnlarged(enlarged: Boolean) {
            circleEnlarged = enlarged
        }

        @JvmStatic
        fun isAutoPlayMuted(): Boolean = autoPlayMuted

        /** 1 for the maker's own (internal) accounts, as the backend marks the signed-in user. */
        @JvmStatic
        fun internalAccount(): Int = isInternal

        /** The new-recharge reward's status; -1 when there is none. */
        @JvmStatic
        fun getNewRechargeRewardStatus(): Int = newRechargeTime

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
