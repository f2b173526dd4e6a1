/*
 * Holds a coupon's price title, title and tag, parcelable and Moshi-serializable.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PromotionCoupon(var priceTitle: String, var title: String, var tag: String) :
    Parcelable
