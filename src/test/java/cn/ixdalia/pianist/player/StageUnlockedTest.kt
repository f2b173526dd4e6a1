/*
 * Shows the stage unlock fragment for a completed-stage notice in a bare themed activity, releases
 * a piano key through the device holder, and checks what the fragment does in answer. The test
 * subscribes itself to the default EventBus before the fragment exists, so the SheetEvent the key
 * release posts lands in its list, and unsubscribes after each test. The main looper is idled
 * after the transaction and after the note-off so that the fragment is attached and its handlers
 * have run before the checks.
 */
package cn.ixdalia.pianist.player

import android.os.Looper.getMainLooper
import androidx.appcompat.app.AppCompatActivity
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.fragment.StageUnlockedFragment
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.StageItemNotify
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On the unlock screen a key released on the piano leaves it and continues play at the unlocked stage. */
@RunWith(RobolectricTestRunner::class)
class StageUnlockedTest {
    private val events = mutableListOf<SheetEvent>()

    @Subscribe
    fun onSheetEvent(event: SheetEvent) {
        events += event
    }

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    @Test
    fun aKeyReleasedOnThePianoContinuesPlayAtTheUnlockedStage() {
        EventBus.getDefault().register(this)
        // AppCompatActivity needs an AppCompat theme, so it is set before setup creates the views.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        // Stage 3 is the value the posted event must carry, and continueOnKeyUp makes a key
        // release the trigger.
        val notify = StageItemNotify(notifyType = 6, continueOnKeyUp = true, playStageAnimation = true, stage = 3)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, StageUnlockedFragment.newInstance(notify), "unlocked")
            .addToBackStack(null).commit()
        shadowOf(getMainLooper()).idle()

        PPDeviceHolder.receiveNoteOff(0, 60)
        shadowOf(getMainLooper()).idle()

        // Exactly one event, CONTINUE_PLAY for stage 3, is expected: a missing or extra event
        // fails the list comparison.
        assertEquals(listOf(SheetEvent.CONTINUE_PLAY to 3), events.map { it.type to it.stage })
        // The fragment, found by its tag, is gone from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("unlocked"))
    }
}
