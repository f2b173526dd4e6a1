/*
 * Checks under Robolectric that the application started from the manifest is a PNApp and is the
 * very object PNApp.instance holds.
 */
package cn.ixdalia.pianist

import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.base.PNApp
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationFromManifestStarts() {
        val app = ApplicationProvider.getApplicationContext<PNApp>()
        // assertSame compares identity, so a separate PNApp object that is merely equal would fail
        // here.
        assertSame(app, PNApp.instance)
    }
}
