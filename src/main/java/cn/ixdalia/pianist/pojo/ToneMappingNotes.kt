/*
 * Three-integer value that Moshi converts with a generated adapter and Android can pass as a
 * Parcelable.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ToneMappingNotes(val high: Int, val middle: Int, val low: Int) :
    Parcelable
