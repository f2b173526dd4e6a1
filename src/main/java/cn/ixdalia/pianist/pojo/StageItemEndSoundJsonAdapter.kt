/*
 * Converts StageItemEndSound to and from a JSON object with Moshi. fromJson reads the fields in
 * any order into nullable locals, matching each name by its index in the options list. It builds
 * the object only after the closing brace, so a missing field or a JSON null for any field throws.
 * toJson writes all three fields in a fixed order. One Int adapter serves both id and timebase,
 * and one String adapter serves raw.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StageItemEndSoundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StageItemEndSound>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is id, 1 is timebase, 2 is raw.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timebase", "raw")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "raw")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StageItemEndSound").append(')')
    }

    override fun fromJson(reader: JsonReader): StageItemEndSound {
        var id: Int? = null
        var timebase: Int? = null
        var raw: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> timebase = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timebase", "timebase", reader)
                2 -> raw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raw", "raw", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the JSON is still null here and raises missingProperty, while an
        // explicit JSON null was already rejected by unexpectedNull.
        return StageItemEndSound(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timebase = timebase ?: throw Util.missingProperty("timebase", "timebase", reader),
            raw = raw ?: throw Util.missingProperty("raw", "raw", reader)
        )
    }

    override fun toJson(writer: JsonWriter, sound: StageItemEndSound?) {
        if (sound == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, sound.id)
        writer.name("timebase")
        intAdapter.toJson(writer, sound.timebase)
        writer.name("raw")
        stringAdapter.toJson(writer, sound.raw)
        writer.endObject()
    }
}
