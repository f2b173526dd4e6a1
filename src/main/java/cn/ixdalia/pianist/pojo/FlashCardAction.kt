/*
 * A single-title action with a Moshi-generated JSON adapter, made Parcelable so it can sit inside
 * FlashCard.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FlashCardAction(
    val title: String
) : Parcelable
