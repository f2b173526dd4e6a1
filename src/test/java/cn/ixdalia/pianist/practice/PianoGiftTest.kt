package cn.ixdalia.pianist.practice

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.HomePadTabActivity
import cn.ixdalia.pianist.activity.PianoGiftPromptActivity
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.fragment.PracticePadTabFragment
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import startup.AppInitializer
import java.time.Duration

/** The partner-piano gift prompt for a connected piano's serial, claimed by a signed-in player. */
@RunWith(RobolectricTestRunner::class)
class PianoGiftTest {
    @get:Rule
    val backend = Backend()

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun signedInPlayerClaimsThePianosGift() {
        AppInitializer.initialize()
        loadKoinModules(module { viewModel { UserViewModel() }; viewModel { DeviceViewModel() } })
        UserViewModel().logoutDb()
        backend.server.addPianoGift("SN-7", 30)
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), PianoGiftPromptActivity::class.java).putExtra("deviceNo", "SN-7")
        val screen = Robolectric.buildActivity(PianoGiftPromptActivity::class.java, intent).setup().get()
        idleUntil { screen.isLoggedIn }

        screen.findViewById<Button>(R.id.action_bt).performClick()
        idleUntil { screen.isReceived }

        assertTrue(screen.isReceived)

        // Back at the pad home, the practice tab asks for its data (whose user is VIP now) and reads the kept user;
        // the kept user's answer coming last (read again once the practice answer is in) leaves the member VIP.
        PreferenceStore.getInstance().put("accept_privacy", true)
        val home = Robolectric.buildActivity(HomePadTabActivity::class.java).setup().get()
        // The tab sets itself up, and asks, 100 ms after its view is made.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        val tab = home.supportFragmentManager.findFragmentById(R.id.left_fl_container) as PracticePadTabFragment
        idleUntil { tab.viewModel.practice.value != null }
        await(tab.viewModel.userData) { tab.viewModel.getUserInfo() }
        assertTrue(PNApp.isVip())
    }
}
