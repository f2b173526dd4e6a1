/*
 * Produces a per-device identifier string and caches it in memory for the life of the process.
 * getUuid first reads a value stored in a file on external storage, but only when write permission
 * is granted. Otherwise it derives one from ANDROID_ID, and if that is unusable it builds one from
 * the serial and a digest of Build fields.
 */
package app.log

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.ContextCompat
import java.io.File

/**
 * 获取设备唯一标识
 */
object DeviceId {

    private var uuid:String? = null

    private var uuidFilePath:String? = null

    @JvmStatic
    fun getUuid(context: Context): String {
        // A non-blank cached value is returned at once, so the file and settings are read at most
        // until one non-blank result is found.
        if (uuid.isNullOrBlank()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (uuidFilePath == null) {
                    uuidFilePath = Environment.getExternalStorageDirectory().absolutePath +
                            File.separator + "poppiano/cache/uuid.text"
                }
                if (File(uuidFilePath!!).exists()) {
                    uuid = BitmapFileSaver.readFile(uuidFilePath)
                }
            }

            // If no stored value was obtained, the derived id is used. It is not written back to
            // the file here.
            if (TextUtils.isEmpty(uuid)) {
                uuid = getDeviceId(context)
            }
        }

        return uuid!!
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context:Context):String {
        val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The id is doubled, so abc becomes abcabc.
        return "$androidId$androidId"
    }

    private fun getBuildSignature(): String {
        var buildSerial = ""
        val board = Build.BOARD
        val brand = Build.BRAND
        val display = Build.DISPLAY
        val host = Build.HOST
        val id = Build.ID
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val product = Build.PRODUCT
        val tags = Build.TAGS
        val type = Build.TYPE
        val user = Build.USER
        val device = Build.DEVICE
        // Each length digit is appended as text, not summed
        buildSerial = buildSerial + board.length % 10 + brand.length % 10 + display.length % 10 + host.length % 10 + id.length % 10 + manufacturer.length % 10 + model.length % 10 + product.length % 10 + tags.length % 10 + type.length % 10 + user.length % 10 + device.length % 10
        // The result is the serial, then "i", then the twelve-digit string twice. Each digit is
        // the last digit of a field's length, so a 13-character field contributes 3.
        return Build.SERIAL + "i" + buildSerial + buildSerial
    }

    fun getDeviceId(context:Context): String {
        var deviceId = getAndroidId(context)

        if (deviceId.isEmpty()) {
            deviceId = getBuildSignature()
        } else {
            // A null ANDROID_ID becomes the text "nullnull" through string templating, and this
            // check sends that case to the Build fallback.
            if (deviceId.contains("null")) {
                deviceId = getBuildSignature()
            }
        }

        return deviceId
    }
}
