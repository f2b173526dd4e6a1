/*
 * Lets NotationsItem travel in Android Parcels, for example inside Intents or Bundles.
 * writeToParcel writes the six fields in declaration order, and the secondary constructor reads
 * them back in that same order, so both must change together.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

data class NotationsItem(
        val date_create: String?,
        val display_order: Int,
        val id: Int,
        val path: String?,
        val path_large: String?,
        val unit_id: Int
) : Parcelable {
    /**
     * Each read must match the type and position of the matching write. readString may return
     * null, which the nullable String fields accept.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date_create)
        parcel.writeInt(display_order)
        parcel.writeInt(id)
        parcel.writeString(path)
        parcel.writeString(path_large)
        parcel.writeInt(unit_id)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it. newArray returns an array of nulls
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<NotationsItem> {
        override fun createFromParcel(parcel: Parcel): NotationsItem {
            return NotationsItem(parcel)
        }

        override fun newArray(size: Int): Array<NotationsItem?> {
            return arrayOfNulls(size)
        }
    }

}
