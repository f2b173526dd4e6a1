/*
 * Holds a rank number with its bg and text, parcelable for passing between Android components.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserRank(val bg:String,val rank:Int,val text:String):Parcelable
