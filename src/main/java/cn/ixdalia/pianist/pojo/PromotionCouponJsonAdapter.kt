/*
 * Converts PromotionCoupon to and from a JSON object with three string fields, handing every value
 * to one shared String adapter. Reading matches names against a prebuilt options table, rejects
 * explicit nulls, skips unknown names and checks for missing fields only after the object closes.
 * Writing emits all three fields in a fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromotionCoupon>() {
  /**
   * The order here sets the indexes that selectName returns: 0 is priceTitle, 1 is title and 2 is
   * tag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("priceTitle", "title", "tag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "priceTitle")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PromotionCoupon").append(')') }

  override fun fromJson(reader: JsonReader): PromotionCoupon {
    reader.beginObject()
    var priceTitle: String? = null
    var title: String? = null
    var tag: String? = null
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one. A JSON null throws at
      // once instead of being treated as missing.
      when (reader.selectName(options)) {
        0 -> priceTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceTitle",
            "priceTitle", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that was never seen fails here. For example, an object with only title and tag
    // reports priceTitle as missing.
    return PromotionCoupon(
        priceTitle = priceTitle ?: throw Util.missingProperty("priceTitle", "priceTitle", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PromotionCoupon?) {
    // A null coupon is rejected here, so callers that need null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("priceTitle")
    stringAdapter.toJson(writer, value.priceTitle)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.endObject()
  }
}
