/*
 * Holds a layout's measurements, note bounds, bars and keys in one value, and touchable is the
 * only property that can be changed after construction.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi generates a JSON adapter for this class and Parcelize writes its Parcelable code, so the
 * same value can be read from JSON and passed between Android components.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class LayoutStyle(
    val bars: List<Bar>,
    val beginNote: Int,
    val drawStyle: DrawStyle,
    val endNote: Int,
    val fullWidth: Float,
    val keyWidthBlack: Double,
    val keyWidthWhite: Float,
    val keyboardHeight: Float,
    val keyboardPixelHeight: Float,
    val keyboardY: Float,
    val keys: List<Key>,
    val sequenceHeight: Float,
    val sequenceY: Float,
    val sideGap: Int,
    val tickUnit: Int,
    var touchable: Boolean,
    val touchableNoteEnd: Int,
    val touchableNoteStart: Int,
    val width: Float,
    val x: Int
) : Parcelable
