/*
 * Holds one timed event: at and duration as Longs, which are the only reassignable fields; seven
 * Int values from hand to velocity; and optional reason and type strings. Moshi converts it
 * through a generated adapter, and the Parcel constructor and writeToParcel below carry it between
 * Android components.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoEventsEvent(
    var at: Long,
    var duration: Long,
    val hand: Int,
    val hit: Int,
    val mt: Int,
    val note: Int,
    val reason: String?,
    val sequenceTime: Int,
    val star: Int,
    val type: String?,
    val velocity: Int,
) : Parcelable {

    /**
     * Reads two Longs, four Ints, a string, two Ints, a string and an Int. This mirrors
     * writeToParcel, so a change to either order must be made to the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(at)
        parcel.writeLong(duration)
        parcel.writeInt(hand)
        parcel.writeInt(hit)
        parcel.writeInt(mt)
        parcel.writeInt(note)
        parcel.writeString(reason)
        parcel.writeInt(sequenceTime)
        parcel.writeInt(star)
        parcel.writeString(type)
        parcel.writeInt(velocity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AutoEventsEvent> {
        override fun createFromParcel(parcel: Parcel): AutoEventsEvent = AutoEventsEvent(parcel)

        override fun newArray(size: Int): Array<AutoEventsEvent?> = arrayOfNulls(size)
    }
}
