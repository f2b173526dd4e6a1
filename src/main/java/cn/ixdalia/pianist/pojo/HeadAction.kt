/*
 * Carries an action's nullable uri, title, icon, type and colour list, and is Parcelable so
 * Android can pass it between components. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

data class HeadAction(
    val uri: String?,
    val title: String?,
    val icon: String?,
    val type: String?,
    val colors: MutableList<String>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(type)
        // Written last, so createStringArrayList must stay last when reading; a null list
        // round-trips as null.
        parcel.writeStringList(colors)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the required CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<HeadAction> {
        override fun createFromParcel(parcel: Parcel): HeadAction {
            return HeadAction(parcel)
        }

        override fun newArray(size: Int): Array<HeadAction?> {
            return arrayOfNulls(size)
        }
    }
}
