/*
 * Holds eight numeric scoring fields, all defaulting to zero, readable from JSON and passable
 * through Android bundles as a Parcelable.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Forward(
    val avgScore: Int = 0,
    val continuousSuccess: Int = 0,
    val costTimeRate: Float = 0f,
    val hitPercent: Int = 0,
    val missedOrNonsense: Int = 0,
    val passPercent: Int = 0,
    val star: Int = 0,
    val totalSuccess: Int = 0
) : Parcelable
