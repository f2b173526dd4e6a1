package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import qq.c

/**
 * Implements Parcelable with no hand-written parcel methods in this file; all three properties are
 * non-null.
 */
@c
data class UserRank(val bg:String,val rank:Int,val text:String):Parcelable
