/*
 * Parcelable color and label pair that can be passed through Bundles.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarColor(
    val color: String,
    val label: String
) : Parcelable
