/*
 * Parcelable title and subTitle pair whose Parcel code Parcelize generates.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarNumber(
    val subTitle: String,
    val title: String
) : Parcelable
