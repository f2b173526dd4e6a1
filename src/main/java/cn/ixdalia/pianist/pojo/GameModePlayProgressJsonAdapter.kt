/*
 * Converts GameModePlayProgress to and from a JSON object with the keys raw and sheet. The
 * constructor gets delegate adapters for String and GameModeSheet from the given Moshi instance,
 * and each property is read or written through its delegate. Unknown keys are skipped on read, and
 * a null value is rejected on write.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class GameModePlayProgress(
 *     val raw: String?,
 *     val sheet: cn.ixdalia.pianist.pojo.GameModeSheet?
 * )
 * ```
 */
class GameModePlayProgressJsonAdapter(moshi: Moshi) : JsonAdapter<GameModePlayProgress>() {
  /**
   * The order matters: selectName returns 0 for raw and 1 for sheet, and the when branches in
   * fromJson rely on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("raw", "sheet")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "raw")
  private val nullableGameModeSheetAdapter:
      JsonAdapter<cn.ixdalia.pianist.pojo.GameModeSheet?> = moshi.adapter(cn.ixdalia.pianist.pojo.GameModeSheet::class.java,
      emptySet(), "sheet")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GameModePlayProgress").append(')')
  }

  override fun fromJson(reader: JsonReader): GameModePlayProgress {
    // Both start as null, so a key missing from the JSON leaves that property null.
    var raw: String? = null
    var sheet: cn.ixdalia.pianist.pojo.GameModeSheet? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> raw = nullableStringAdapter.fromJson(reader)
        1 -> sheet = nullableGameModeSheetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next selectName would read the
          // unknown value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GameModePlayProgress(
        raw = raw,
        sheet = sheet
    )
  }

  override fun toJson(writer: JsonWriter, value_: GameModePlayProgress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("raw")
    nullableStringAdapter.toJson(writer, value_.raw)
    writer.name("sheet")
    nullableGameModeSheetAdapter.toJson(writer, value_.sheet)
    writer.endObject()
  }
}
