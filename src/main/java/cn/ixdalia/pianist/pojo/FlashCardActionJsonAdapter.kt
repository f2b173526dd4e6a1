/*
 * Reads and writes FlashCardAction as a JSON object whose only field, title, is handed to Moshi's
 * String adapter. fromJson walks every name, keeps the last title it sees and skips all other
 * names with their values; toJson writes title alone.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlashCardActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlashCardAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = "GeneratedJsonAdapter(${"FlashCardAction"})"

  override fun fromJson(reader: JsonReader): FlashCardAction {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "title" and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          // A title that is JSON null throws at once, so a null title is never carried to the end.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no title key at all, for example {"x":1}, this throws a missing-property error.
    return FlashCardAction(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlashCardAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
