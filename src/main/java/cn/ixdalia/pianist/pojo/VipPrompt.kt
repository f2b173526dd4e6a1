/*
 * Holds a popup's title, subtitle and scene, with a Moshi-generated JSON adapter and hand-written
 * Parcelable support.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class VipPrompt(
    /**
     * 弹窗标题
     */
    var title: String,
    /**
     * 弹窗副标题
     */
    var subTitle: String,
    /**
     * 弹窗出现的场景
     */
    var scene: String
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; a null string throws on
     * the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(scene)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances; newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<VipPrompt> {
        override fun createFromParcel(parcel: Parcel): VipPrompt {
            return VipPrompt(parcel)
        }

        override fun newArray(size: Int): Array<VipPrompt?> {
            return arrayOfNulls(size)
        }
    }
}
