/*
 * Converts Key objects to and from JSON with Moshi. Reading matches each field name against a
 * fixed option list and hands each value to a per-type adapter taken from Moshi at construction.
 * The results are gathered in nullable locals, and a Key is built once the object closes. Required
 * fields fail on an explicit null or when absent; normal and text may be null or missing. Writing
 * emits all nine fields.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Key>() {
  /**
   * Option indices 0 to 8 follow this order and must match the branches in fromJson; selectName
   * returns -1 for any name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "highlight",
      "isBlackKey", "normal", "note", "text", "width", "x", "y")

  /**
   * One float adapter serves height, width, x and y; the name passed is used only in error
   * messages.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "highlight")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBlackKey")

  /**
   * Shared by normal and text, which, unlike highlight, accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "normal")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "note")

  @ExperimentalStdlibApi
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Key").append(')')
     }

  /**
   * Locals start as null so that, after the loop, a missing name can be told apart from one that
   * was read.
   */
  override fun fromJson(reader: JsonReader): Key {
    var height: Float? = null
    var highlight: String? = null
    var isBlackKey: Boolean? = null
    var normal: String? = null
    var note: Int? = null
    var text: String? = null
    var width: Float? = null
    var x: Float? = null
    var y: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field throws at once instead of reaching the
          // missing-property check.
          height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
        }
        1 -> {
          highlight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlight",
              "highlight", reader)
        }
        2 -> {
          isBlackKey = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlackKey",
              "isBlackKey", reader)
        }
        3 -> {
          // Null or absent values stay null, and no exception is raised for these two fields.
          normal = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          note = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
        }
        5 -> {
          text = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
        }
        7 -> {
          x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        }
        8 -> {
          y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so the reader is left at the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate names are not rejected, so the last value read wins; for example,
    // {"x":1,"x":2,...} yields x = 2.
    return Key(
        height = height ?: throw Util.missingProperty("height", "height", reader),
        highlight = highlight ?: throw Util.missingProperty("highlight", "highlight", reader),
        isBlackKey = isBlackKey ?: throw Util.missingProperty("isBlackKey", "isBlackKey", reader),
        normal = normal,
        note = note ?: throw Util.missingProperty("note", "note", reader),
        text = text,
        width = width ?: throw Util.missingProperty("width", "width", reader),
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Key?) {
    // Only a non-null Key can be written here; null values need a nullable wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the same fixed order as the option list.
    writer.beginObject()
    writer.name("height")
    floatAdapter.toJson(writer, value.height)
    writer.name("highlight")
    stringAdapter.toJson(writer, value.highlight)
    writer.name("isBlackKey")
    booleanAdapter.toJson(writer, value.isBlackKey)
    writer.name("normal")
    nullableStringAdapter.toJson(writer, value.normal)
    writer.name("note")
    intAdapter.toJson(writer, value.note)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("width")
    floatAdapter.toJson(writer, value.width)
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("y")
    floatAdapter.toJson(writer, value.y)
    writer.endObject()
  }
}
