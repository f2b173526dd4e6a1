/*
 * Converts Bar to and from a JSON object with the keys color, height, width, x and y. It gets one
 * Moshi adapter per field type once, when the object is built. fromJson puts each key's value into
 * a nullable local and skips unknown keys. It builds the Bar only after the object ends, so the
 * keys may come in any order. toJson writes all five keys in a fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BarJsonAdapter(moshi: Moshi) : JsonAdapter<Bar>() {
  /**
   * The positions here are the indices selectName returns, so the when branches in fromJson must
   * follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "height", "width", "x", "y")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "color")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java, emptySet(), "height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "x")

  override fun toString(): String = buildString(25) {
    append("GeneratedJsonAdapter(").append("Bar").append(')')
  }

  /**
   * Locals stay null until their key is seen; a repeated key overwrites the earlier value, e.g.
   * {"x":1,"x":2} gives x = 2.
   */
  override fun fromJson(reader: JsonReader): Bar {
    var color: String? = null
    var height: Float? = null
    var width: Float? = null
    var x: Int? = null
    var y: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws at once instead of being stored.
        0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
        1 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
        2 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        3 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        4 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any absent key throws here, e.g. an object lacking y fails even when the other four keys are
    // present.
    return Bar(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Bar?) {
    // A null Bar is rejected; callers that need nulls must use the nullSafe wrapper the message
    // names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("height")
    floatAdapter.toJson(writer, value_.height)
    writer.name("width")
    floatAdapter.toJson(writer, value_.width)
    writer.name("x")
    intAdapter.toJson(writer, value_.x)
    writer.name("y")
    intAdapter.toJson(writer, value_.y)
    writer.endObject()
  }
}
