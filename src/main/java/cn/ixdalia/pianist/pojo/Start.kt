/*
 * Holds a Double x and an Int y, read from JSON through Moshi and passed through Android Parcels
 * by a hand-written Parcelable.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * writeToParcel writes x then y, and createFromParcel reads them back
 * in that order.
 */
@JsonClass(generateAdapter = true)
data class Start(
    val x: Double,
    val y: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(x)
        parcel.writeInt(y)
    }
    override fun describeContents(): Int = 0
    /**
     * Named CREATOR so that Android finds it as the static CREATOR field the Parcelable contract
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Start> {
        override fun createFromParcel(parcel: Parcel): Start =
            Start(parcel.readDouble(), parcel.readInt())
        override fun newArray(size: Int): Array<Start?> = arrayOfNulls(size)
    }
}
