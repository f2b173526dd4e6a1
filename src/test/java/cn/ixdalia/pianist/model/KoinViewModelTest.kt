/*
 * Starts the app's Koin modules through AppInitializer and takes a SheetViewModel from
 * GlobalContext. It asks the view model for sheet "3" and polls its LiveData until the backend
 * rule's answer arrives. The expected title is "Ode to Joy".
 */
package cn.ixdalia.pianist.model

import android.os.Looper.getMainLooper
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** The screens' view models come from the Koin modules that AppInitializer starts. */
@RunWith(RobolectricTestRunner::class)
class KoinViewModelTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun sheetViewModelFromKoinLoadsASheet() {
        AppInitializer.initialize()
        val vm = GlobalContext.get().get<SheetViewModel>()
        vm.sheetDetails("3")
        // Polls up to 500 times, idling the main looper and then sleeping 10 ms, which is roughly
        // 5 s. The request completes off the main thread, so a single idle is not enough; with no
        // value by the end, the test throws.
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            vm.sheetDetails.value?.let {
                // Any result other than Result.Success fails the cast and so fails the test.
                assertEquals("Ode to Joy", (it as Result.Success).data.title)
                return
            }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
