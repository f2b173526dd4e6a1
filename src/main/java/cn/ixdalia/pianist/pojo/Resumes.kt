package cn.ixdalia.pianist.pojo

/**
 * User resumes data.
 */
data class Resumes(

    val startStr: String,
    val playHours: String,
    val playDays: String,
    val highestScore: String,
    val rightHandCount: String,
    val bothHandCount: String,
    val highestLevel: String
)
