package app.log

import android.content.Context
import java.io.File

/** The folder where the video cache keeps the videos it has played. */
object StorageHelper {
    @JvmStatic
    fun getCacheDir(context: Context): File = File(context.cacheDir, "video-cache")
}
