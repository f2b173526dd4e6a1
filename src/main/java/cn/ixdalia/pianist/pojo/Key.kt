/*
 * Describes one keyboard key's position, size, note number and display strings, handled by a
 * generated Moshi adapter and passable as a Parcelable.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Key(
    val height: Float,
    val highlight: String,
    val isBlackKey: Boolean,
    val normal: String?,
    val note: Int,
    val text: String?,
    val width: Float,
    val x: Float,
    val y: Float
):Parcelable
