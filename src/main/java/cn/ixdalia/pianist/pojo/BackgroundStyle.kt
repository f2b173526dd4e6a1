/*
 * Holds a background's gradient colors, stop locations, start and end points, and optional cover
 * and image strings, and can be flattened into an Android Parcel and rebuilt from it. Parcel data
 * is read strictly in the order it was written, so writeToParcel and CREATOR must keep exactly the
 * same field sequence.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Background
 *
 * @property selected 是否选中
 * @property colors 填充颜色
 * @property start gradient 起始位置
 * @property end gradient 结束位置
 */
@JsonClass(generateAdapter = true)
data class BackgroundStyle(
        val colors: List<String>,
        var cover: String?,
        val end: End,
        val id: Int,
        var image: String?,
        var blurImage: String?,
        val locations: List<Int>,
        val selected: Boolean,
        val start: Start
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order is colors, cover, end, id, image, blurImage, locations, selected, start, and
   * createFromParcel reads in that same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeStringList(colors)
    dest.writeString(cover)
    end.writeToParcel(dest, flags)
    dest.writeInt(id)
    dest.writeString(image)
    dest.writeString(blurImage)
    // The locations list is written as a length prefix followed by each value, so [0, 100] becomes
    // 2, 0, 100.
    dest.writeInt(locations.size)
    locations.forEach {
      dest.writeInt(it)
    }
    // The boolean is stored as 1 or 0 and is read back as a nonzero test.
    dest.writeInt(if (selected) 1 else 0)
    start.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BackgroundStyle> = object : Parcelable.Creator<BackgroundStyle> {

      // The constructor arguments are evaluated left to right, which gives the reads the same
      // order as the writes. The let block reads the count and then that many ints.
      override fun createFromParcel(source: Parcel): BackgroundStyle =
              BackgroundStyle(source.createStringArrayList(), source.readString(),
                      End.CREATOR.createFromParcel(source), source.readInt(),
                      source.readString(), source.readString(), let {
                val len = source.readInt()
                val arr = mutableListOf<Int>()
                for (i: Int in 0 until len) {
                  arr.add(source.readInt())
                }
                arr
              }, source.readInt() != 0, Start.CREATOR.createFromParcel(source)
              )

      override fun newArray(size: Int): Array<BackgroundStyle?> = arrayOfNulls(size)

    }
  }
}
