/*
 * Holds one sheet's metadata and play statistics, which Moshi can map from JSON and which Android
 * can pass through a Parcel. writeToParcel writes each constructor field in declaration order.
 * Creator.createFromParcel reads the fields back in that same order and passes them to the
 * constructor by position, so the two sequences must stay in step. The optional chord-anchor list
 * is written as a presence flag, then a count, then each element. The companion's CREATOR hands
 * the Creator to the platform.
 */
package cn.ixdalia.pianist.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills these properties from JSON keys that match the property names,
 * such as attribute_tags and difficulty_new. The defaults below only apply when those keys are
 * absent. The parcel path always passes every argument, so the defaults are never used there.
 * Adding, removing or reordering a constructor parameter requires the same change in writeToParcel
 * and createFromParcel.
 */
@JsonClass(generateAdapter = true)
data class SheetProgress(val attribute_tags: String?,
                         val author: String?,
                         val brief: String?,
                         val category_id: Int,
                         val collect_count: Int,
                         val comment_count: Int,
                         val cover: String?,
                         val cover_url: String?,
                         val date_created: Int,
                         val date_online: Int,
                         val deleted: Int,
                         val difficulty: Int,
                         val difficulty_new: Int,
                         val downloadUri: String?,
                         val expected_time_both: Int,
                         val expected_time_right: Int,
                         val finger_note_count: Int,
                         val first_letters: String?,
                         val id: Int,
                         val last_modify_at: Int,
                         val last_modify_user: String?,
                         val learned_by: Int,
                         val level1_sum: Int,
                         val level2_sum: Int,
                         val level3_sum: Int,
                         val note_count: Int,
                         val note_high: Int,
                         val note_low: Int,
                         val online: Int,
                         val path: String?,
                         val played_by: Int,
                         val remark: String?,
                         val reserved_grade: Int,
                         val right_note_high: Int,
                         val right_note_low: Int,
                         val slow_rate: Double,
                         val star: Int,
                         val sub_title: String?,
                         val tan8_id: Int,
                         val tempo: Long,
                         val the1_id: Int,
                         val time_signature: String?,
                         val timebase: Int,
                         val title: String?,
                         val total_points_both: Int,
                         val total_points_right: Int,
                         val total_stars_both: Int,
                         val total_stars_right: Int,
                         val total_tick: Int,
                         val uri: String?,
                         val url: String?,
                         val version: Int,
                         val show_stave: Int = 0, //显示五线谱内容，默认为0
                         val can_sing: Int = 0,
                         val can_vote: Int = 0,//可以进行点赞操作
                         val did_vote: Int = 0,//是否已经点赞过
                         val vote_user_num: Int = 0,//点赞次数
                         var play_sing_tone: String? = null, //跟唱试唱音色
                         var tone_config: String? = null,
                         var prelude: Int,
                         var playSingId: String? = null,
                         var maxNote: Int,
                         var minNote: Int,
                         var leftChordsAnchors: List<LeftChordAnchor>? = null)
    : Parcelable {
    // Zero is the Parcelable bitmask saying the written data holds no special objects such as file
    // descriptors.
    override fun describeContents() = 0

    // Each write call here has a matching read call at the same position in
    // Creator.createFromParcel. The reader tracks no field names, only order and width, so one
    // missing or swapped call shifts every value after it.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable strings go through writeString, which can record null, so a null author or
        // cover comes back as null rather than as an empty string.
        out.writeString(attribute_tags)
        out.writeString(author)
        out.writeString(brief)
        out.writeInt(category_id)
        out.writeInt(collect_count)
        out.writeInt(comment_count)
        out.writeString(cover)
        out.writeString(cover_url)
        out.writeInt(date_created)
        out.writeInt(date_online)
        out.writeInt(deleted)
        out.writeInt(difficulty)
        out.writeInt(difficulty_new)
        out.writeString(downloadUri)
        out.writeInt(expected_time_both)
        out.writeInt(expected_time_right)
        out.writeInt(finger_note_count)
        out.writeString(first_letters)
        out.writeInt(id)
        out.writeInt(last_modify_at)
        out.writeString(last_modify_user)
        out.writeInt(learned_by)
        out.writeInt(level1_sum)
        out.writeInt(level2_sum)
        out.writeInt(level3_sum)
        out.writeInt(note_count)
        out.writeInt(note_high)
        out.writeInt(note_low)
        out.writeInt(online)
        out.writeString(path)
        out.writeInt(played_by)
        out.writeString(remark)
        out.writeInt(reserved_grade)
        out.writeInt(right_note_high)
        out.writeInt(right_note_low)
        // slow_rate is written as a double and tempo as a long. Their reads must use readDouble
        // and readLong, because an int read would take the wrong number of bytes and misalign
        // every later field.
        out.writeDouble(slow_rate)
        out.writeInt(star)
        out.writeString(sub_title)
        out.writeInt(tan8_id)
        out.writeLong(tempo)
        out.writeInt(the1_id)
        out.writeString(time_signature)
        out.writeInt(timebase)
        out.writeString(title)
        out.writeInt(total_points_both)
        out.writeInt(total_points_right)
        out.writeInt(total_stars_both)
        out.writeInt(total_stars_right)
        out.writeInt(total_tick)
        out.writeString(uri)
        out.writeString(url)
        out.writeInt(version)
        out.writeInt(show_stave)
        out.writeInt(can_sing)
        out.writeInt(can_vote)
        out.writeInt(did_vote)
        out.writeInt(vote_user_num)
        out.writeString(play_sing_tone)
        out.writeString(tone_config)
        out.writeInt(prelude)
        out.writeString(playSingId)
        out.writeInt(maxNote)
        out.writeInt(minNote)
        // A null list is encoded as a single 0, so the reader can tell null apart from an empty
        // list.
        if (leftChordsAnchors == null) {
            out.writeInt(0)
        } else {
            // A present list writes 1, then its size, then each anchor. For example, two anchors
            // produce 1, 2, anchor one's data, anchor two's data. An empty list produces 1, 0 and
            // reads back as an empty ArrayList.
            out.writeInt(1)
            // The !! is needed because leftChordsAnchors is a var, so the compiler cannot
            // smart-cast it after the null check.
            out.writeInt(leftChordsAnchors!!.size)
            // Each anchor writes itself with the same flags. The read side depends on
            // LeftChordAnchor's creator consuming exactly what this call writes.
            leftChordsAnchors!!.forEach { it.writeToParcel(out, flags) }
        }

    }


    // Builds SheetProgress instances back from a Parcel, and is exposed to the framework through
    // the companion's CREATOR.
    class Creator : Parcelable.Creator<SheetProgress> {
        override fun createFromParcel(parcel: Parcel): SheetProgress {
            // The arguments are positional. Each readString or readInt lines up with the parameter
            // at the same index, in the order used by writeToParcel, ending with prelude,
            // playSingId, maxNote, minNote and the list.
            return SheetProgress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ArrayList<LeftChordAnchor>().apply {
                        (0 until parcel.readInt()).forEach {
                            // parcelableCreator obtains LeftChordAnchor's Parcelable creator. The
                            // range bound is read once before the loop, so exactly that many
                            // anchors are read in sequence.
                            add(parcelableCreator<LeftChordAnchor>().createFromParcel(parcel))
                        }
                    })
        }

        /**
         * The Parcel machinery calls this when it needs a typed array. It returns an array of the
         * requested length holding only nulls.
         */
        override fun newArray(size: Int): Array<SheetProgress?> {
            return arrayOfNulls(size)
        }

    }

    // Android looks up a static field named CREATOR on a Parcelable class when it unparcels one.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SheetProgress> = Creator()
    }

}
