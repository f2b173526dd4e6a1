package cn.ixdalia.pianist.practice

import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.PianoGiftPromptActivity
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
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
import startup.AppInitializer

/** J26: the partner-piano gift prompt for a connected piano's serial, claimed by a signed-in player. */
@RunWith(RobolectricTestRunner::class)
class PianoGiftTest {
    @get:Rule
    val backend = Backend()

    @Test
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
    }
}
