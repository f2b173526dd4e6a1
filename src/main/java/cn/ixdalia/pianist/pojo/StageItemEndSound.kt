/*
 * Carries an id, a timebase and a raw string, parcelled by Parcelize and mapped to JSON by Moshi.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StageItemEndSound(
    var id: Int,
    var timebase: Int,
    var raw: String
) : Parcelable
