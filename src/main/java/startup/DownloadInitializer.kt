package startup

import app.download.DownloadManager
import cn.ixdalia.pianist.base.PNApp

/** Sets up the download manager, its files kept under the app's own storage. */
object DownloadInitializer {

    @JvmStatic
    fun initialize() {
        val app = PNApp.application
        val dir = app.getExternalFilesDir(null) ?: app.filesDir
        DownloadManager.getInstance().init(app, DownloadManager.DownloadConfig().setDirectory(dir.absolutePath))
    }
}
