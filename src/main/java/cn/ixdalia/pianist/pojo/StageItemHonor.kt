/*
 * Holds five nullable strings that a Moshi adapter reads from JSON and that can be written to an
 * Android Parcel. The Parcel constructor reads the strings in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor. Reordering either side
 * alone would shift values into the wrong fields.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StageItemHonor(
    var avatar: String?,
    var nickname: String?,
    var subTitle: String?,
    var icon: String?,
    var title: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(subTitle)
        parcel.writeString(icon)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StageItemHonor> {
        override fun createFromParcel(parcel: Parcel): StageItemHonor {
            return StageItemHonor(parcel)
        }

        override fun newArray(size: Int): Array<StageItemHonor?> {
            return arrayOfNulls(size)
        }
    }
}
