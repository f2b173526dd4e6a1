/*
 * Carries play-progress data in one data class: can_play, show_audit_btn and audit_status are
 * required Int values, and every other field may be null.
 */
package cn.ixdalia.pianist.pojo

/**
 * Five fields (demo_video, score_tip, sheet_title, thumbs, create_user) are var and can be
 * reassigned after construction; the rest are fixed once built.
 */
data class RhythmPlayProgressBean(
    val auto: RhythmPlayAuto?,
    val can_play: Int,
    val grade: List<Grade>?,
    val raw: String?,
    val category_id: Int?,
    val hasLyrics: Int?,
    val rhythm: PlayRhythm?,
    val tone: RhythmToneInfo?,
    var demo_video: String?,
    var score_tip: String?,
    var sheet_title: String?,
    var thumbs: Thumbs?,
    var create_user: CreateUser?,
    val sheet: RSheet?,
    val show_audit_btn: Int,
    val audit_status: Int

)
