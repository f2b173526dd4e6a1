package app.log

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/** Writes bitmaps to files or the gallery, and reads small text files back. */
object BitmapFileSaver {

    /** Saves [bitmap] as a PNG in the app's cache and returns the file (for sharing). */
    @JvmStatic
    fun save(context: Context, bitmap: Bitmap): File {
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File(dir, "share_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Adds [bitmap] to the device's gallery; returns its content uri, or null if that failed. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): String? =
        MediaStore.Images.Media.insertImage(
            context.contentResolver, bitmap, "pianist_${System.currentTimeMillis()}", null
        )

    /** The text of the file at [path], or null when there is none. */
    @JvmStatic
    fun readFile(path: String?): String? =
        path?.let { File(it) }?.takeIf { it.isFile }?.readText()
}
