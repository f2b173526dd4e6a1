/*
 * Holds one hint that Moshi reads from JSON through a generated adapter and that Android can pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order (type, id, content, uri, showOnce, scene), because Parcel values are read back by
 * position.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hint(
    val type: String?,
    val id: String?,
    val content: String?,
    val uri: String?,
    val showOnce: Boolean,
    val scene: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(uri)
        // showOnce is stored as one byte, 1 or 0, and the constructor reads any nonzero byte as
        // true.
        parcel.writeByte(if (showOnce) 1.toByte() else 0.toByte())
        parcel.writeString(scene)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<Hint> {
        override fun createFromParcel(parcel: Parcel): Hint {
            return Hint(parcel)
        }

        override fun newArray(size: Int): Array<Hint?> {
            return arrayOfNulls(size)
        }
    }
}
