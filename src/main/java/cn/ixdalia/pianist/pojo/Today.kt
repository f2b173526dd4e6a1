/*
 * Holds a column, row, text and time, and can be passed through Android Parcels.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

data class Today(val col: Int, val row: Int, val text: String, val time: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(col)
        out.writeInt(row)
        out.writeString(text)
        out.writeString(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Today> = Creator()
    }

    class Creator : Parcelable.Creator<Today> {
        override fun createFromParcel(parcel: Parcel): Today {
            // The !! throws if either string reads back as null.
            return Today(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Today?> {
            return arrayOfNulls(size)
        }
    }
}
