/*
 * Holds one splash ad record that Moshi can read from JSON and that Android can carry in a Parcel.
 * The Parcel path works only if writeToParcel and Creator.createFromParcel handle the seven fields
 * in the same order and with the same types.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashAd(
    val id: String,
    val sourceUri: String,
    val targetUri: String,
    val screenDirection: Int,
    val beginAt: Long,
    val endAt: Long,
    val type: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplashAd> = Creator()
    }

    class Creator : Parcelable.Creator<SplashAd> {

        /**
         * Reads three strings, an int, two longs and an int, matching writeToParcel's order; a
         * null string read from the parcel throws at the !! instead of building a partial
         * SplashAd.
         */
        override fun createFromParcel(parcel: Parcel): SplashAd {
            return SplashAd(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SplashAd?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel, flags: Int
    ) {
        out.writeString(id)
        out.writeString(sourceUri)
        out.writeString(targetUri)
        out.writeInt(screenDirection)
        out.writeLong(beginAt)
        out.writeLong(endAt)
        out.writeInt(type)
    }

}
