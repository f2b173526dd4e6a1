/*
 * A card of titles, two product ids and a FlashCardAction; Moshi generates its JSON adapter, and
 * Parcelize makes it Parcelable, which requires action to be Parcelable too.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FlashCard(
    var name: String,
    var title: String,
    var subTitle: String,
    var iapProductId: String,
    var productId: String,
    var action: FlashCardAction
): Parcelable
