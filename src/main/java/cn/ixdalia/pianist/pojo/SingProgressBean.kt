/*
 * Carries one singing-progress record that Moshi reads and writes through a generated adapter and
 * that Android can pass between components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the seven fields in the same order. If they do not, values land in the
 * wrong properties.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingProgressBean(
    val autoUser: String?,
    val autoUserHead: String?,
    val progress: PlayProgressBean?,
    val raw: String?,
    val oriRaw: String?,
    val score: Double = .0,
    val sheet: SheetProgress?
) : Parcelable {
    /**
     * Nested beans are read with their own class's loader, and a null written by writeParcelable
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PlayProgressBean::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readParcelable(SheetProgress::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoUser)
        parcel.writeString(autoUserHead)
        parcel.writeParcelable(progress, flags)
        parcel.writeString(raw)
        parcel.writeString(oriRaw)
        parcel.writeDouble(score)
        parcel.writeParcelable(sheet, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingProgressBean> {
        override fun createFromParcel(parcel: Parcel): SingProgressBean {
            return SingProgressBean(parcel)
        }

        override fun newArray(size: Int): Array<SingProgressBean?> {
            return arrayOfNulls(size)
        }
    }
}
