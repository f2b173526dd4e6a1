/*
 * Carries a flat record of numbers, flags, strings, two nested Parcelables and a list of Stack
 * entries. It is decoded from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel mirror each other one field
 * at a time, so any added, removed or reordered property has to be changed in the parameter list,
 * the reads and the writes together.
 */
package cn.ixdalia.pianist.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, keys missing from the JSON keep the constructor defaults, so for
 * example displayable stays true and times stays 1.
 */
@JsonClass(generateAdapter = true)
data class StageItem(
    var index: Int = 0,
    var cursor: Int = 0,
    var endTick: Int = 0,
    var endTime: Int = 0,
    var expectingUpdate: Boolean = false,
    var finishedParts: Int = 0,
    var flashCard: FlashCard? = null,
    var from: Int = 0,
    var hand: Int = 0,
    var icon: String? = "",
    var needVip: Boolean = false,
    var nextStep: Int = 0,
    var notify: StageItemNotify? = null,
    var performCategory: Int = 0,
    var phase: Int = 0,
    var preNotify: String? = "",
    var prompt: String? = "",
    var promptKeyboard: Boolean = false,
    var recommend88Keys: Boolean = false,
    var remindDifficulty: Boolean = false,
    var runningTitle: String? = "",
    var score: Double = 0.0,
    var seqType: Int = 0,
    var stack: List<Stack>? = ArrayList(),
    var stage: Int = 0,
    var star: Int = 0,
    var stars: Int = 0,
    var startTick: Int = 0,
    var startTime: Int = 0,
    var style: String? = "",
    var title: String? = "",
    var topTitle: String? = "",

    var to: Int = 0,
    var toneExceeded: Boolean = false,
    var isLastStageItem: Boolean = false,
    var displayable: Boolean = true,

    var autoUserHead: String? = "",

    var autoUser: String? = "",


    // 是否前奏小节
    var prelude: Int = 0,

    // 当前次数/小节总次数
    var times: Int = 1,

    // 是否五线谱（弹唱小节）
    var isNotation: Boolean = false

) : Parcelable {

    /**
     * Values are passed by position into the primary constructor, so the read order must match
     * both writeToParcel and the parameter list. It ends at isNotation, the last parameter.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable(FlashCard::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable(StageItemNotify::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.createTypedArrayList(parcelableCreator<Stack>()),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(cursor)
        parcel.writeInt(endTick)
        parcel.writeInt(endTime)
        // Each Boolean is written as a single byte, 1 or 0, and the reader treats any non-zero
        // byte as true.
        parcel.writeByte(if (expectingUpdate) 1 else 0)
        parcel.writeInt(finishedParts)
        // A null flashCard is written as a null marker and read back as null, so the nested object
        // stays optional across the parcel, as notify does below.
        parcel.writeParcelable(flashCard, flags)
        parcel.writeInt(from)
        parcel.writeInt(hand)
        // Nullable strings carry null through as null, so a null icon comes back null rather than
        // as the empty-string default.
        parcel.writeString(icon)
        parcel.writeByte(if (needVip) 1 else 0)
        parcel.writeInt(nextStep)
        parcel.writeParcelable(notify, flags)
        parcel.writeInt(performCategory)
        parcel.writeInt(phase)
        parcel.writeString(preNotify)
        parcel.writeString(prompt)
        parcel.writeByte(if (promptKeyboard) 1 else 0)
        parcel.writeByte(if (recommend88Keys) 1 else 0)
        parcel.writeByte(if (remindDifficulty) 1 else 0)
        parcel.writeString(runningTitle)
        // score is the only double in the layout, and writing it with any other type would shift
        // every later read by a wrong number of bytes.
        parcel.writeDouble(score)
        parcel.writeInt(seqType)
        // A null list is written as length -1, which createTypedArrayList turns back into null,
        // not an empty list; each element goes through Stack's own writeToParcel.
        parcel.writeTypedList(stack)
        parcel.writeInt(stage)
        parcel.writeInt(star)
        parcel.writeInt(stars)
        parcel.writeInt(startTick)
        parcel.writeInt(startTime)
        parcel.writeString(style)
        parcel.writeString(title)
        parcel.writeString(topTitle)
        parcel.writeInt(to)
        parcel.writeByte(if (toneExceeded) 1 else 0)
        parcel.writeByte(if (isLastStageItem) 1 else 0)
        parcel.writeByte(if (displayable) 1 else 0)
        parcel.writeString(autoUserHead)
        parcel.writeString(autoUser)
        parcel.writeInt(prelude)
        parcel.writeInt(times)
        parcel.writeByte(if (isNotation) 1 else 0)
    }

    /**
     * Returns 0 to flag that the contents hold no file descriptors; the same flags are handed on
     * to the nested writeParcelable calls.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Kotlin emits a static CREATOR field on StageItem,
     * and Android looks up that field when unparceling; createFromParcel just delegates to the
     * parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<StageItem> {
        override fun createFromParcel(parcel: Parcel): StageItem {
            return StageItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, and the caller fills the
         * slots.
         */
        override fun newArray(size: Int): Array<StageItem?> {
            return arrayOfNulls(size)
        }
    }


}
