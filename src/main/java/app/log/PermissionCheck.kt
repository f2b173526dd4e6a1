package app.log

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Permission checks that answer with the platform's PERMISSION_GRANTED / PERMISSION_DENIED. */
object PermissionCheck {

    /** Granted only when both external storage writing and the camera are granted. */
    @JvmStatic
    fun checkStorageAndCamera(context: Context): Int {
        val granted = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    }
}
