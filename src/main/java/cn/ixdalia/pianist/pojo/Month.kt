/*
 * Lets a Month travel through an Android Parcel. writeToParcel and the Parcel constructor use the
 * same field order: title, a 0/1 flag before today, visible as 0/1, then the week count and, for
 * each week, its size and values.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Month(
    val title: String,
    var today: Today?,
    val visible: Boolean,
    val weeks: List<List<Int>>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Month> {
            override fun createFromParcel(parcel: Parcel) = Month(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Month>(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes; any mismatch shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            Today.CREATOR.createFromParcel(parcel)
        } else {
            null
        }, parcel.readInt() != 0, ArrayList<List<Int>>().apply {
            repeat(parcel.readInt()) {
                add(ArrayList<Int>().apply {
                    repeat(parcel.readInt()) { add(parcel.readInt()) }
                })
            }
        })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The local copy lets the mutable today property smart-cast after the null check.
        val today = this.today
        if (today == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            today.writeToParcel(dest, flags)
        }
        dest.writeInt(if (visible) 1 else 0)
        // Example: weeks [[1,2],[]] writes 2, 2, 1, 2, 0.
        dest.writeInt(weeks.size)
        weeks.forEach { v ->
            dest.writeInt(v.size)
            v.forEach { dest.writeInt(it) }
        }
    }
}
