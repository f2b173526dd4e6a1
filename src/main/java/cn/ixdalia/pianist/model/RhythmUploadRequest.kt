/*
 * Uploads rhythm data for a group and channel through PianistRepository.rhythmUploadLog.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean

/**
 * A null rhythm or formatType is sent as an empty string, and every other argument passes through
 * unchanged.
 */
suspend fun uploadRhythm(
    groupId: String,
    channelId: String,
    rhythm: String?,
    duration: String,
    notes: String,
    formatType: String?
): Result<RhythmUploadBean> =
    PianistRepository.rhythmUploadLog(
        groupId,
        channelId,
        rhythm ?: "",
        duration,
        notes,
        formatType ?: ""
    )
