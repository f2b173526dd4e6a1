/*
 * Bar is a value type that Moshi can turn into and out of JSON, and that Android can pass inside a
 * Parcel. The write and read sides must use the same field order: color, height, width, x, y.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bar(
    val color: String,
    val height: Float,
    val width: Float,
    val x: Int,
    val y: Int
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional, so swapping any two writes here without changing
     * createFromParcel would exchange those values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeFloat(height)
        dest.writeFloat(width)
        dest.writeInt(x)
        dest.writeInt(y)
    }

    class Creator : Parcelable.Creator<Bar> {
        /**
         * The !! throws if the parcel holds a null string at the position where color is read.
         */
        override fun createFromParcel(parcel: Parcel): Bar {
            return Bar(
                    color = parcel.readString()!!,
                    height = parcel.readFloat(),
                    width = parcel.readFloat(),
                    x = parcel.readInt(),
                    y = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Bar?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bar> = Creator()
    }
}
