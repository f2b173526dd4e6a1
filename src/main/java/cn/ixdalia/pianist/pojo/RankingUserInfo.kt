/*
 * Carries a ranked user's display data across Android Parcels through hand-written serialization.
 * writeToParcel writes each field in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so the two must be changed together.
 */
package cn.ixdalia.pianist.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable


data class RankingUserInfo(
    val userId: String,
    var vipLevel: Int = 0,
    val barColor: String,
    val barIcon: String,
    val clickable: Boolean,
    val icon: String,
    val rank: UserRank,
    val subTitle: String,
    val title: String,
    val type: String,
    val uri: String,
    val nicknameColor: String?
) : Parcelable {

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(userId)
        out.writeInt(vipLevel)
        out.writeString(barColor)
        out.writeString(barIcon)
        // Only ints and strings are written, so clickable goes out as 1 or 0 and any nonzero value
        // reads back as true.
        out.writeInt(if (clickable) 1 else 0)
        out.writeString(icon)
        // the rank is written inline, without its class name
        rank.writeToParcel(out, flags)
        out.writeString(subTitle)
        out.writeString(title)
        out.writeString(type)
        out.writeString(uri)
        out.writeString(nicknameColor)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RankingUserInfo> {
        /**
         * Reads follow the write order exactly. Every string except the last is asserted non-null,
         * so a null there throws, while nicknameColor may come back null.
         */
        override fun createFromParcel(`in`: Parcel): RankingUserInfo {
            return RankingUserInfo(
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readString()!!,
                parcelableCreator<UserRank>().createFromParcel(`in`),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<RankingUserInfo?> {
            return arrayOfNulls<RankingUserInfo>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankingUserInfo> = Creator()
    }
}
