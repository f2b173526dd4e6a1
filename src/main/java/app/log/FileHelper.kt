package app.log

import android.content.Context
import java.io.File

/** Where downloaded videos are kept, and small checks on files there. */
object FileHelper {
    @JvmStatic
    fun getVideoDir(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "video").apply { mkdirs() }

    @JvmStatic
    fun isDirAvailable(dir: File): Boolean = (dir.isDirectory || dir.mkdirs()) && dir.canWrite()

    @JvmStatic
    fun fileExists(path: String): Boolean = File(path).exists()
}
