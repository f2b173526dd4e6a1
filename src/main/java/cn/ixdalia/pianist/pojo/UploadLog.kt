package cn.ixdalia.pianist.pojo

import java.util.ArrayList

/**
 * 上传pojo
 */

data class UploadLog(val attribute_tags: String,
                     val audit_time: Int,
                     val author: String,
                     val cover: String,
                     val cover_path: String,
                     val date_created: Long,
                     val deny_sake: Int,
                     val id: Int,
                     val voteId: Int,
                     val sheet_id: Int,
                     val sheet_status: Int,
                     val staff_path: String,
                     val staff_type: Int,
                     val title: String,
                     val sheet_status_title: String,
                     val deny_tips: String,
                     val user_id: Int,
                     val can_withdraw: Boolean,
                     val timebase: Int,
                     val events: ArrayList<EditSheetEvent>?)
