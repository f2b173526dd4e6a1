package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import qq.c

// The Parcelable members (CREATOR, writeToParcel, describeContents) are generated from @c.
@c
data class ConversionDay(var dayPoint: Int, var isToday: Boolean) : Parcelable
