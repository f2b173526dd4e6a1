/*
 * @Parcelize generates Parcelable code for months, title and titleTime automatically.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Year (
    val months: List<Month>,
    val title: String,
    val titleTime: String
) : Parcelable
