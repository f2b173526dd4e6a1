package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import qq.c

/**
 * PromotionActionJsonAdapter reads and writes this class, and both fields stay mutable.
 */
@c
@JsonClass(generateAdapter = true)
data class PromotionAction(var uri: String, var title: String) : Parcelable
