/*
 * A tone record that Moshi reads from JSON and that is written to and read from an Android Parcel
 * by hand. writeToParcel and createFromParcel must list the fields in the same order, because a
 * Parcel carries no field names. The nested notes object writes itself in the middle of that
 * sequence.
 */
package cn.ixdalia.pianist.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class RhythmToneInfo(
    val filename: String,
    val id: Int,
    val isDefault: Boolean,
    var isLocked: Boolean,
    var isChecked: Boolean,
    val name: String,
    val notes: ToneMappingNotes,
    var playing: Boolean = false,
    var timebase: Int = 0,
    var raw: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Booleans go out as 1 or 0 ints, and raw may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filename)
        parcel.writeInt(id)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(name)
        notes.writeToParcel(parcel, flags)
        parcel.writeInt(if (playing) 1 else 0)
        parcel.writeInt(timebase)
        parcel.writeString(raw)
    }

    companion object CREATOR : Parcelable.Creator<RhythmToneInfo> {
        /**
         * Reads the fields back in write order; a null filename or name throws here.
         */
        override fun createFromParcel(parcel: Parcel): RhythmToneInfo =
            parcel.run {
                RhythmToneInfo(
                    readString()!!,
                    readInt(),
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    parcelableCreator<ToneMappingNotes>().createFromParcel(parcel),
                    readInt() != 0,
                    readInt(),
                    readString(),
                )
            }

        override fun newArray(size: Int): Array<RhythmToneInfo?> =
            arrayOfNulls(size)
    }
}
