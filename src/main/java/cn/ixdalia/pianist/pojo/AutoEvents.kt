/*
 * Holds a from/to pair, a hand number, an optional background string, and optional Stack and
 * SheetProgress values. Moshi maps it from JSON through a generated adapter, and Android can carry
 * it through a Parcel using the constructor and writeToParcel below.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoEvents(
    val config: Stack?,
    val from: Int,
    val hand: Int,
    val playBackground: String?,
    val sheet: SheetProgress?,
    val to: Int
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so swapping two reads would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Stack>(Stack::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable<SheetProgress>(SheetProgress::class.java.classLoader),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(config, flags)
        parcel.writeInt(from)
        parcel.writeInt(hand)
        parcel.writeString(playBackground)
        parcel.writeParcelable(sheet, flags)
        parcel.writeInt(to)
    }

    override fun describeContents(): Int = 0

    /**
     * Android's parcel machinery finds this object by the name CREATOR when it rebuilds instances,
     * so it must not be renamed.
     */
    companion object CREATOR : Parcelable.Creator<AutoEvents> {
        override fun createFromParcel(parcel: Parcel): AutoEvents = AutoEvents(parcel)

        override fun newArray(size: Int): Array<AutoEvents?> = arrayOfNulls(size)
    }
}
