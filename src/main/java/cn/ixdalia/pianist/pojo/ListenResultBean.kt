/*
 * Carries a title and a uri across an Android Parcel. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

data class ListenResultBean(val title: String?, val uri: String?) : Parcelable {
    /**
     * Reads title and then uri, the order writeToParcel writes them. readString can return null,
     * so both fields are nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListenResultBean> {
        override fun createFromParcel(parcel: Parcel): ListenResultBean {
            return ListenResultBean(parcel)
        }

        override fun newArray(size: Int): Array<ListenResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
