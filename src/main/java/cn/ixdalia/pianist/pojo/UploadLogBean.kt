package cn.ixdalia.pianist.pojo

/**
 * 上传记录
 */
data class UploadLogBean(var progress: PlayProgressBean?,
                         var ok: Int)
