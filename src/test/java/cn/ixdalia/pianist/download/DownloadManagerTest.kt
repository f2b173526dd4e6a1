/*
 * Runs the download manager against a local BackendServer that is started before each test and
 * stopped after it. setUp also supplies what the device would: free-space stats for external
 * storage, and a binder from a DownloadService built by Robolectric. The binder is registered so
 * that binding to that component returns it. One test enqueues a request, then polls the main
 * looper until a listener callback fires, and compares the written file with the server's bytes.
 * The other checks only the new task's state right after enqueueing.
 */
package cn.ixdalia.pianist.download

import android.app.Application
import android.content.ComponentName
import android.os.Environment
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadManager
import app.download.DownloadTask
import app.download.listener.DownloadListener
import cn.ixdalia.download.service.DownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import server.BackendServer
import startup.AppInitializer
import java.io.File
import java.net.URL

/** The download manager: a request goes through the service and the dispatcher to a file. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    private lateinit var server: BackendServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The server starts first, so baseUrl is ready when the tests build their URLs.
        server = BackendServer.start()
        // The host's part: free space on external storage, and the bound service's binder.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        // The service is created but never bound; its onBind result is taken directly and handed
        // to the shadow.
        val binder = Robolectric.buildService(DownloadService::class.java).create().get().onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), binder)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun enqueuedRequestDownloadsTheFileIntoTheConfiguredDirectory() {
        // As after the privacy terms are accepted: the app's start-up sets the download manager up.
        AppInitializer.initialize()
        // Idling runs whatever the start-up posted to the main looper before the config is read.
        shadowOf(getMainLooper()).idle()
        val dir = DownloadManager.getInstance().config.rootPath

        // Both are written by the listener callbacks and read by the polling loop below.
        var finished: File? = null
        var failure: String? = null
        val url = server.baseUrl() + "/files/sheet/1.mid"
        // Task name dir/sheet, package name "scale" and referer ".mid" together give the file
        // dir/sheet/scale.mid, which is checked below.
        val id = DownloadManager.getInstance().enqueue(
            DownloadManager.DownloadRequest(url).setTaskName(dir + File.separator + "sheet")
                .setPackageName("scale").setReferer(".mid")
                .setListener(object : DownloadListener {
                    override fun onFinish(file: File, isCached: Boolean, task: DownloadTask?) { finished = file }
                    override fun onFail(downloaded: Long, total: Long, message: String?, retryable: Boolean) { failure = message }
                })
        )
        assertTrue(id > 0)

        // This waits up to 10 seconds. Each 20 ms pass idles the main looper so that any callback
        // posted to it can run, and the loop ends on the first callback.
        val deadline = System.currentTimeMillis() + 10_000
        while (finished == null && failure == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
        // Failure is checked first, so a failed download shows its message instead of a bare null.
        assertEquals(null, failure)
        assertNotNull(finished)
        assertEquals(File(dir, "sheet/scale.mid"), finished)
        // The file is fetched again from the server and compared byte for byte with what was
        // written.
        assertTrue(URL(url).readBytes().contentEquals(finished!!.readBytes()))
    }

    @Test
    fun enqueuedTaskStartsInTheInitialState() {
        AppInitializer.initialize()
        shadowOf(getMainLooper()).idle()
        val dir = DownloadManager.getInstance().config.rootPath
        val id = DownloadManager.getInstance().enqueue(
            DownloadManager.DownloadRequest(server.baseUrl() + "/files/sheet/2.mid")
                .setTaskName(dir + File.separator + "state").setPackageName("scale").setReferer(".mid")
        )
        // The state is read right after enqueue with no looper idling, so it is the task's
        // starting value.
        assertEquals(DownloadManager.STATUS_CODE_0, DownloadManager.getInstance().getTask(id).state)
    }
}
