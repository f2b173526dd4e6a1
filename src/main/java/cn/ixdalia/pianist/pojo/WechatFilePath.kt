/*
 * Pairs a nullable name and Uri with a lastModified timestamp.
 */
package cn.ixdalia.pianist.pojo

import android.net.Uri

data class WechatFilePath(
    val name: String?,
    val uri: Uri?,
    val lastModified: Long,
)
