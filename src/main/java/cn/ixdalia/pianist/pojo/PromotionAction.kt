/*
 * Holds a promotion's uri and title, parcelable and serialized through a generated Moshi adapter.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PromotionAction(var uri: String, var title: String) : Parcelable
