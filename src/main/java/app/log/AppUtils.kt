/*
 * Provides static helpers for saving downloads, copying lists and reading screen size and density,
 * all held in a companion object so Java callers can call them as static methods. downloadFile
 * streams a response body into a temporary file, then passes it to moveFile, which places it in
 * the target directory. Both return the final absolute path on success and an empty string on
 * failure, deleting leftover files along the way. Screen width and height use window metrics on
 * API 30 and above, and otherwise fall back to the display's real size and then to resource
 * metrics. The shared density field is set by initDensity and read by getDensityOrDefault, so
 * initDensity has to run first for the real value to be seen.
 */
package app.log

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import okhttp3.ResponseBody
import app.util.StatusBarUtil

class AppUtils {

    companion object {

        /**
         * Returns true when the parent directory already exists and is writable, or when mkdirs
         * creates it. Returns false when the path has no parent (such as "log.txt"), when the
         * parent exists but is read-only (mkdirs reports false for an existing directory), or when
         * a SecurityException occurs.
         */
        @JvmStatic
        fun ensureParentDirectory(filePath: String): Boolean {
            try {
                val file = File(filePath).parentFile
                if (file != null && file.exists() && file.canWrite()) {
                    return true
                } else if (file != null && file.mkdirs()) {
                    return true
                }
            } catch (e: SecurityException) {
            }
            return false
        }

        @Throws(IOException::class)
        private fun copyFile(src: File, dst: File) {
            FileInputStream(src).channel.use { inChannel ->
                FileOutputStream(dst).channel.use { outChannel ->
                    val size = inChannel.size()
                    var position = 0L
                    while (position < size) {
                        position += inChannel.transferTo(
                            position,
                            minOf(BUFFER_SIZE.toLong(), size - position),
                            outChannel
                        )
                    }
                }
            }
        }

        /**
         * Swallows SecurityException and reports false, so the cleanup paths in moveFile and
         * downloadFile never throw.
         */
        private fun deleteFile(file: File): Boolean {
            try {
                return file.delete()
            } catch (e: SecurityException) {
            }
            return false
        }

        /**
         * Serializes the whole list to bytes and reads it back, so the elements are new objects,
         * unlike copyList, which shares them. Returns null for null input and for any IO,
         * class-lookup or cast failure. An element that cannot be serialized raises
         * NotSerializableException, which is an IOException, so it also yields null.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Serializable> deepClone(original: ArrayList<T>?): ArrayList<T>? {
            if (original == null) return null
            return try {
                ByteArrayOutputStream().use { baos ->
                    ObjectOutputStream(baos).use { oos ->
                        oos.writeObject(original)
                    }
                    // Reading starts only after the ObjectOutputStream is closed, because closing
                    // flushes it and leaves the complete stream in the byte buffer.
                    ByteArrayInputStream(baos.toByteArray()).use { bais ->
                        ObjectInputStream(bais).use { ois ->
                            ois.readObject() as ArrayList<T>
                        }
                    }
                }
            } catch (e: IOException) {
                null
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: ClassCastException) {
                null
            }
        }

        @JvmStatic
        fun getDisplayDensity(context: Context): Float {
            return context.resources.displayMetrics.density
        }

        @JvmStatic
        fun getUsableHeight(context: Context): Int {
            // Full real screen height minus the status bar, for example 2400 - 80 = 2320 pixels.
            return getScreenHeight(context) - StatusBarUtil.getStatusBarHeight(
                context
            )
        }

        @JvmStatic
        fun getDensityOrDefault(): Float {
            // density stays 0 until initDensity stores a positive value, and in that case this
            // fixed fallback is returned instead.
            return if (density > 0f) density else 2.7f
        }

        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            // API 30 is Android R, which is the level that getWindowMetricsHeight requires.
            return if (Build.VERSION.SDK_INT >= 30) {
                getWindowMetricsHeight(context)
            } else {
                getRealDisplayHeight(context)
            }
        }

        @Suppress("DEPRECATION")
        private fun getRealDisplayHeight(context: Context): Int {
            return try {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                point.y
            } catch (e: Exception) {
                // Used when the window service lookup or the cast fails.
                context.resources.displayMetrics.heightPixels
            }
        }

        @RequiresApi(Build.VERSION_CODES.R)
        private fun getWindowMetricsHeight(context: Context): Int {
            return try {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = windowManager.currentWindowMetrics
                metrics.bounds.height()
            } catch (e: Exception) {
                // On failure this drops back to the older display route, so every chain ends at
                // the resource metrics.
                getRealDisplayHeight(context)
            }
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            return if (Build.VERSION.SDK_INT >= 30) {
                getWindowMetricsWidth(context)
            } else {
                getRealDisplayWidth(context)
            }
        }

        @Suppress("DEPRECATION")
        private fun getRealDisplayWidth(context: Context): Int {
            return try {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                point.x
            } catch (e: Exception) {
                context.resources.displayMetrics.widthPixels
            }
        }

        @RequiresApi(Build.VERSION_CODES.R)
        private fun getWindowMetricsWidth(context: Context): Int {
            return try {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = windowManager.currentWindowMetrics
                metrics.bounds.width()
            } catch (e: Exception) {
                getRealDisplayWidth(context)
            }
        }

        // A screen diagonal of at least 7 inches counts as a tablet.
        @JvmStatic
        fun isTablet(context: Context): Boolean {
            val displayMetrics = context.resources.displayMetrics
            val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
            val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
            // Physical size comes from pixels divided by dpi on each axis. For example, 1200x1920
            // at 213 dpi gives 5.63 by 9.01 inches and a diagonal of about 10.6, so the result is
            // true.
            return Math.sqrt((widthInches * widthInches + heightInches * heightInches).toDouble()) >= 7.0
        }

        /**
         * The target is saveFilePath joined with the temp file's own name, and REPLACE_EXISTING
         * overwrites any file there. Returns "" when the temp file is missing, when the directory
         * cannot be created, or when the move fails, deleting the temp file (and the target, in
         * the move case) on those failures.
         */
        private fun moveFile(tempFile: File, saveFilePath: String): String {
            if (!tempFile.exists()) return ""
            val saveDir = File(saveFilePath)
            if (!saveDir.exists() && !saveDir.mkdirs()) {
                deleteFile(tempFile)
                return ""
            }
            val targetFile = File(saveDir, tempFile.name)
            return try {
                Files.move(tempFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
                targetFile.absolutePath
            } catch (e: IOException) {
                deleteFile(tempFile)
                deleteFile(targetFile)
                ""
            }
        }

        @JvmStatic
        fun initDensity(context: Context) {
            // Assigns only while density is still 0, so the first call wins and later calls with
            // another context leave it unchanged.
            if (density == 0f) density = context.resources.displayMetrics.density
        }

        @JvmStatic
        fun downloadFile(fileName: String, saveFilePath: String, body: ResponseBody): String {
            // fileName is the temporary path, and its last segment becomes the saved name. For
            // example, "/cache/a.mp3" with "/files/music" ends at "/files/music/a.mp3". Blank
            // arguments return "" without reading the body.
            if (fileName.isBlank() || saveFilePath.isBlank()) return ""
            val file = File(fileName)
            try {
                body.byteStream().use { `is` ->
                    FileOutputStream(file).use { os ->
                        `is`.copyTo(os, BUFFER_SIZE)
                        os.flush()
                    }
                }
                // The move runs only after both use blocks have closed the streams, so the file on
                // disk is complete.
                return moveFile(file, saveFilePath)
            } catch (ioE: IOException) {
                deleteFile(file)
            } catch (e: SecurityException) {
                deleteFile(file)
            }
            return ""
        }

        @JvmStatic
        fun <T> copyList(listA: ArrayList<T>?): ArrayList<T>? {
            // Shallow copy: a new list that holds the same element references.
            return if (listA == null) null else ArrayList(listA)
        }

        private var density = 0f

        /**
         * Chunk size used when copying streams.
         */
        private const val BUFFER_SIZE = 8192
    }
}
