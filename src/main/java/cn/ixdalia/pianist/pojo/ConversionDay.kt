package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

// The Parcelable members (CREATOR, writeToParcel, describeContents) are generated from @c.
@Parcelize
data class ConversionDay(var dayPoint: Int, var isToday: Boolean) : Parcelable
