/*
 * Mutable event record that Android can pass between components by flattening its eight
 * constructor fields into a Parcel and rebuilding them through the CREATOR companion.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

data class EditSheetEvent(
    var duration: Int,
    var ef: Int,
    var note: Int,
    var tempo: Long,
    var tick: Int,
    var type: String,
    var v: Int,
    var velocity: Int
) : Parcelable {
    /**
     * This is declared outside the constructor, so equals, hashCode, copy and the parcel all
     * ignore it, and a rebuilt event starts at -1.
     */
    var eventId: Int = -1
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeInt(ef)
        parcel.writeInt(note)
        parcel.writeLong(tempo)
        parcel.writeInt(tick)
        parcel.writeString(type)
        parcel.writeInt(v)
        parcel.writeInt(velocity)
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<EditSheetEvent> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): EditSheetEvent =
            EditSheetEvent(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        override fun newArray(size: Int): Array<EditSheetEvent?> = arrayOfNulls(size)
    }
}
