/*
 * Turns on local file logging through LogSwitchManager and checks that a Logger line written after
 * the switch reaches the log files under the Pianist tag, while one written before it does not.
 */
package cn.ixdalia.pianist.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.log.LocalLogManager
import app.log.LogSwitchManager
import log.Logger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

@RunWith(RobolectricTestRunner::class)
class LocalLogTest {

    @Test
    fun appLogLinesReachTheLocalLogFilesOnlyWhileTheSwitchIsOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.initialize()
        val local = LocalLogManager.getOrCreate(app)
        // Only allowed tags are kept, and Pianist is the tag the expected line carries.
        local.addAllowedTag("Pianist")

        Logger.info("before the switch")
        LogSwitchManager.getInstance(app).setEnabled(true, "test")
        Logger.info("sheet 42 opened")
        // Flushed before reading so the files hold everything logged so far.
        local.forceFlush()

        val text = local.listLogFiles().joinToString("") { it.readText() }
        assertTrue(text.contains("I/Pianist: sheet 42 opened"))
        assertFalse(text.contains("before the switch"))
    }
}
