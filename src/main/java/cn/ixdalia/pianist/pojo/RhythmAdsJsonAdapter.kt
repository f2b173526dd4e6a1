/*
 * Maps RhythmAds to and from a JSON object through Moshi. fromJson matches each key against the
 * options list and reads its value with one of three shared int, string and long adapters. It
 * skips unknown keys, and after the object ends it builds RhythmAds, failing if any of the five
 * fields was absent. toJson writes the same five keys in a fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [RhythmAds].
 */
public class RhythmAdsJsonAdapter(moshi: Moshi) : JsonAdapter<RhythmAds>() {
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RhythmAds").append(')') }

  /**
   * The index of each name here is the case number in fromJson, so reordering this list changes
   * which field a key fills; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "sourceUri",
      "beginAt",
      "endAt",
      "targetUri")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceUri")

  /**
   * One adapter serves both beginAt and endAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "beginAt")

  override fun fromJson(reader: JsonReader): RhythmAds {
    // Each field stays null until its key is read, so a null left after the loop can only mean the
    // key never appeared.
    var id: Int? = null
    var sourceUri: String? = null
    var beginAt: Long? = null
    var endAt: Long? = null
    var targetUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once rather than being stored; if a key repeats, the last value
        // wins.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sourceUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceUri",
            "sourceUri", reader)
        2 -> beginAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginAt",
            "beginAt", reader)
        3 -> endAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endAt", "endAt",
            reader)
        4 -> targetUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUri",
            "targetUri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then its value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RhythmAds(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceUri = sourceUri ?: throw Util.missingProperty("sourceUri", "sourceUri", reader),
        beginAt = beginAt ?: throw Util.missingProperty("beginAt", "beginAt", reader),
        endAt = endAt ?: throw Util.missingProperty("endAt", "endAt", reader),
        targetUri = targetUri ?: throw Util.missingProperty("targetUri", "targetUri", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RhythmAds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("sourceUri")
    stringAdapter.toJson(writer, value_.sourceUri)
    writer.name("beginAt")
    longAdapter.toJson(writer, value_.beginAt)
    writer.name("endAt")
    longAdapter.toJson(writer, value_.endAt)
    writer.name("targetUri")
    stringAdapter.toJson(writer, value_.targetUri)
    writer.endObject()
  }
}
