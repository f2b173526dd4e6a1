/*
 * Pairs a tick with a note, both zero by default, for JSON and parceling.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LeftChordAnchor(
    val tick: Int = 0,
    val note: Int = 0
) : Parcelable
