/*
 * Builds a device identifier string and caches it both in memory and in private shared
 * preferences. The identifier comes from a SHA-256 hash of the Android ID joined with the device,
 * model and product build strings. getInstance must be called before any member that reads the
 * companion's context; both getUuid and the suspend path do so. Helpers also write and read a
 * plain-text "pop_uuid.txt" in the shared Documents folder, through MediaStore on Android 10 and
 * later or as a direct file before that. A time-seeded random id is kept in a separate preferences
 * file.
 */
package app.log

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi
import log.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

class PoPUuid(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("PoPUuidPrefs", Context.MODE_PRIVATE)
    /**
     * The same key name is used in both "PoPUuidPrefs" and "device_prefs", so the two stored
     * values are independent.
     */
    private val prefsKey = "unique_device_id"

    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun writeMediaStoreFile(context: Context, fileName: String, content: String): Boolean {
        // The file is placed under Documents in the external Files collection, so another install
        // that reads by display name can find it.
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
        val contentResolver = context.contentResolver
        var outputStream: FileOutputStream? = null
        // Returns true only after a row was inserted and the bytes were written. A null insert
        // result or an IOException gives false, and the finally block closes any opened stream
        // either way.
        return try {
            val uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
            if (uri != null) {
                outputStream = contentResolver.openOutputStream(uri) as FileOutputStream
                outputStream.write(content.toByteArray())
                true
            } else {
                false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            outputStream?.close()
        }
    }

    private suspend fun saveUuid(uuid: String?) {
        // Nothing is written for null or empty ids, or when media permissions are missing. The
        // Boolean from either writer is discarded.
        if (uuid.isNullOrEmpty()) return
        val context: Context = Companion.context
        if (!PermissionHelper.isGrantedInContext(context, PermissionHelper.mediaPermissions)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            writeMediaStoreFile(context, "pop_uuid.txt", uuid)
        } else {
            writeLegacyFile(context, "pop_uuid.txt", uuid)
        }
    }

    private fun toHexString(data: ByteArray): String {
        val result = StringBuilder()
        for (b in data) {
            // Masking with 0xFF turns negative bytes into 0..255, and single digits get a leading
            // zero. For example, byte 0x0A becomes "a", then "0a", then "0A" once uppercased.
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) result.append("0")
            result.append(hex)
        }
        return result.toString().uppercase(Locale.CHINA)
    }

    private fun generateRandomId(): String {
        val timestamp = System.currentTimeMillis()
        val androidID = "androidID$timestamp"
        // Each length % 10 is a single digit, and each one is appended as text after "poppiano". A
        // BOARD length of 12, for example, contributes "2", so the result is "poppiano" followed
        // by 13 digits.
        val deviceID = "poppiano" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10
        // Both halves are 32-bit hashCodes widened to Long. The second half depends on the current
        // millisecond, so each call yields a different id.
        val uuid = UUID(deviceID.hashCode().toLong(), androidID.hashCode().toLong())
        return uuid.toString()
    }

    /**
     * In-memory cache. It stays null until getUuid or initialize fills it, and every read path
     * checks it before preferences.
     */
    private var uuid: String? = null
    private suspend fun getDeviceIdSuspend(): String {
        val context: Context = Companion.context
        return computeDeviceId(context)
    }

    private fun getAndroidId(context: Context): String {
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            // A failure is logged and turned into an empty string rather than thrown.
            Log.e("DeviceIdUtil", "Error getting Android ID", e)
            ""
        }
    }

    /**
     * SHA-256 gives 32 bytes, which become 64 lowercase hex chars. The first 40 are kept and
     * uppercased. A null Android ID enters the hash input as the text "null".
     */
    private fun computeDeviceId(context: Context): String {
        val androidID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceId = "${Build.DEVICE}${Build.MODEL}${Build.PRODUCT}"
        Logger.log("see androidId: $androidID | deviceId: $deviceId")
        return try {
            val input = "$androidID$deviceId"
            val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
            bytes.joinToString("") { "%02x".format(it) }.substring(0, 40).uppercase()
        } catch (e: Exception) {
            androidID.uppercase()
        }
    }

    /**
     * Lookup order is memory, then preferences, then a fresh computation that is saved with apply,
     * which writes asynchronously. The bare context here is the companion's lateinit field, not
     * the constructor argument.
     */
    fun getUuid(): String {
        if (uuid.isNullOrEmpty()) {
            uuid = prefs.getString(prefsKey, null)
            if (uuid.isNullOrEmpty()) {
                uuid = computeDeviceId(context)
                prefs.edit().putString(prefsKey, uuid).apply()
            }
        }
        return uuid ?: computeDeviceId(context)
    }

    // Random id kept in the "device_prefs" preferences, created on first use
    private suspend fun getStoredRandomId(context: Context): String {
        // Kept apart from the main "PoPUuidPrefs" store. Once saved, the same random id is
        // returned on later calls.
        val sharedPreferences = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
        var id = sharedPreferences.getString(prefsKey, null)
        if (id.isNullOrEmpty()) {
            id = generateRandomId()
            sharedPreferences.edit().putString(prefsKey, id).apply()
        }
        return id
    }

    private suspend fun readLegacyFile(context: Context, fileName: String): String? {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), fileName)
        return try {
            FileInputStream(file).use { fis ->
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                String(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun readMediaStoreFile(context: Context, fileName: String): String? {
        // Matches on display name only, and only the first row returned is read.
        val selection = MediaStore.MediaColumns.DISPLAY_NAME + " = ?"
        val selectionArgs = arrayOf(fileName)
        val contentResolver = context.contentResolver
        var fis: FileInputStream? = null
        var result: String? = null
        try {
            val cursor = contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                selection,
                selectionArgs,
                null
            )
            // The result stays null when the cursor is null, no row matches, or an IOException
            // occurs.
            if (cursor != null) {
                result = cursor.use {
                    if (it.moveToFirst()) {
                        val id: Long = it.getLong(it.getColumnIndex(MediaStore.MediaColumns._ID))
                        val uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)
                        fis = contentResolver.openInputStream(uri) as FileInputStream
                        val buffer = ByteArray(fis?.available() ?: 0)
                        fis?.read(buffer)
                        String(buffer)
                    } else {
                        null
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fis?.close()
        }
        return result
    }

    private suspend fun readUuidFile(): String? {
        val context: Context = Companion.context
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            readMediaStoreFile(context, "pop_uuid.txt")
        } else {
            readLegacyFile(context, "pop_uuid.txt")
        }
    }

    companion object {
        /**
         * Set only by the first getInstance call. Later contexts passed in are ignored, because
         * the instance already exists.
         */
        private lateinit var context: Context

        private var instance: PoPUuid? = null

        fun getInstance(context: Context): PoPUuid {
            if (instance == null) {
                Companion.context = context
                instance = PoPUuid(context)
            }
            return instance!!
        }
    }
    suspend fun initialize() {
        // Same lookup order as getUuid, but the fallback value comes through getDeviceIdSuspend.
        if (uuid.isNullOrEmpty()) {
            uuid = prefs.getString(prefsKey, null)
            if (uuid.isNullOrEmpty()) {
                uuid = getDeviceIdSuspend()
                prefs.edit().putString(prefsKey, uuid).apply()
            }
        }
    }
    suspend fun getUuidSuspend(): String {
        if (uuid.isNullOrEmpty()) {
            initialize() // 复用初始化逻辑
        }
        // After initialize, the cache is normally filled. The fallback recomputes the id without
        // saving it.
        return if (!uuid.isNullOrEmpty()) uuid!! else getDeviceIdSuspend()
    }

    private fun getSerial(): String {
        return try {
            // A failure is logged and turned into an empty string.
            Build.SERIAL
        } catch (e: Exception) {
            Log.e("DeviceIdUtil", "Error getting device serial", e)
            ""
        }
    }

    private fun sha1(data: String): ByteArray {
        return try {
            // On failure, an empty array is returned and the error is only logged.
            MessageDigest.getInstance("SHA1").digest(data.toByteArray())
        } catch (e: Exception) {
            Log.e("DeviceIdUtil", "Error getting hash", e)
            ByteArray(0)
        }
    }

    private suspend fun writeLegacyFile(context: Context, fileName: String, content: String): Boolean {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), fileName)
        return try {
            // FileOutputStream replaces any existing pop_uuid.txt in the public Documents folder.
            // The use block closes the stream.
            FileOutputStream(file).use { fos ->
                fos.write(content.toByteArray())
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
