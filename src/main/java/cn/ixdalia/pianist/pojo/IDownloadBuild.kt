/*
 * Download base where subclasses must give a Context and the other members default to null.
 */
package cn.ixdalia.pianist.pojo

import android.content.Context
import android.net.Uri
import java.io.File

abstract class IDownloadBuild() {
    abstract val context: Context
    open val fileName: String?
        get() = null
    open val downloadFile: File?
        get() = null

    /**
     * Ignores contentType here and returns null unless overridden.
     */
    open fun getUri(contentType: String): Uri? = null
}
