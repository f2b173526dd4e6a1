/*
 * Holds what comes back with an upload: rankings, a better score, a limit and log ids.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only myLimit and the two log ids are var; logId and log_id are separate nullable fields.
 */
data class RhythmUploadBean(
        val nowRanking: List<ActivitiesRanking>?,
        val betterScore: ActivitiesScore?,
        var myLimit: Long,
        var logId: String?,
        var log_id: String?
)
