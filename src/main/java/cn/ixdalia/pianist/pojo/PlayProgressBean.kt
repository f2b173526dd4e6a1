/*
 * Holds one piece's playback progress (timing, layout, sheet, stages and course data) and passes
 * it between Android components as a Parcelable. The parcel constructor and writeToParcel are a
 * pair that must read and write the same fields in the same order. The CREATOR companion rebuilds
 * instances through that constructor. resolvedLeftChordsAnchors picks which left-hand chord anchor
 * list callers use.
 */
package cn.ixdalia.pianist.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class PlayProgressBean(
    val cursor: Int,
    val duration: Int,
    val layoutStyle: LayoutStyle?,
    val loadTick: Int,
    val promptReview: Boolean,
    val experienceVip: Boolean,
    val hasLyrics: Int,
    var raw: String?,
    var oriRaw: String?,
    val sheet: SheetProgress?,
    val stage: Int,
    val stages: ArrayList<Stage>?,
    val total: Int,
    var vipPrompt: VipPrompt?,
    var stave: String? = "",
    var yaya: StaveCourse? = null,
    var staveRaw: String? = "",
    var singRaw: String? = "",
    var singLayoutStyle: LayoutStyle? = null,
    var leftChordsAnchors: List<LeftChordAnchor>? = null,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The parcel carries no field
     * tags, so reordering or adding a field on one side alone shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(LayoutStyle::class.java.classLoader),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SheetProgress::class.java.classLoader),
        parcel.readInt(),
        parcel.createTypedArrayList(parcelableCreator<Stage>()),
        parcel.readInt(),
        parcel.readParcelable(VipPrompt::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(StaveCourse::class.java.classLoader),
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 左手和弦解析 anchor 列表：先看顶层，为空再回退 [sheet] 的，都为空时返回空列表。
     */
    fun resolvedLeftChordsAnchors(): List<LeftChordAnchor> {
        // For example, an empty top-level list and a sheet list of two anchors gives the sheet's
        // two. If both are null or empty, the result is an empty list, never null.
        return leftChordsAnchors?.takeIf { it.isNotEmpty() }
            ?: sheet?.leftChordsAnchors?.takeIf { it.isNotEmpty() }
            ?: emptyList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cursor)
        parcel.writeInt(duration)
        parcel.writeParcelable(layoutStyle, flags)
        parcel.writeInt(loadTick)
        parcel.writeByte(if (promptReview) 1 else 0)
        parcel.writeByte(if (experienceVip) 1 else 0)
        parcel.writeInt(hasLyrics)
        parcel.writeString(raw)
        parcel.writeString(oriRaw)
        parcel.writeParcelable(sheet, flags)
        parcel.writeInt(stage)
        parcel.writeTypedList(stages)
        parcel.writeInt(total)
        parcel.writeParcelable(vipPrompt, flags)
        parcel.writeString(stave)
        parcel.writeParcelable(yaya, flags)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<PlayProgressBean> {
        override fun createFromParcel(parcel: Parcel): PlayProgressBean {
            return PlayProgressBean(parcel)
        }

        override fun newArray(size: Int): Array<PlayProgressBean?> {
            return arrayOfNulls(size)
        }
    }

}
