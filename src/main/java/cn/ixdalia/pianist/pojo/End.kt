/*
 * Pair of a double x and an int y that Moshi serializes through a generated adapter and Android
 * parcels field by field.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class End(
    val x: Double,
    val y: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(x)
        parcel.writeInt(y)
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<End> {
        /**
         * Reads x and then y, matching the order writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): End =
            End(parcel.readDouble(), parcel.readInt())
        override fun newArray(size: Int): Array<End?> = arrayOfNulls(size)
    }
}
