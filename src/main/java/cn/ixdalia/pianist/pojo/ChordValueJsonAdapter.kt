/*
 * Converts ChordValue to and from a JSON object with integer fields note and finger, handing each
 * number to Moshi's Int adapter. Reading accepts the fields in any order, skips unknown names and
 * builds the value only after the object closes. Writing emits note, then finger.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ChordValueJsonAdapter(moshi: Moshi) : JsonAdapter<ChordValue>() {
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChordValue").append(')')
    }
  private val options: JsonReader.Options = JsonReader.Options.of("note", "finger")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "note")
  override fun fromJson(reader: JsonReader): ChordValue {
    var note: Int? = null
    var finger: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns an index into options, so 0 is note and 1 is finger, while -1 marks a
      // name not in the list.
      when (reader.selectName(options)) {
        0 ->
          note = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
        1 ->
          finger = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finger", "finger", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so {"note": 60} fails here with a missing finger error, while an
    // explicit null fails earlier as unexpectedNull.
    val result = ChordValue(
        note = note ?: throw Util.missingProperty("note", "note", reader),
        finger = finger ?: throw Util.missingProperty("finger", "finger", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ChordValue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("note")
    intAdapter.toJson(writer, value.note)
    writer.name("finger")
    intAdapter.toJson(writer, value.finger)
    writer.endObject()
  }
}
