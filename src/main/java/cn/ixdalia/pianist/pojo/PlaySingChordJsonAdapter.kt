/*
 * Converts PlaySingChord to and from a JSON object holding a key string and a value list of
 * ChordValue, each handled by its own Moshi adapter. fromJson collects both fields, in any order,
 * into nullable locals and builds the chord only after endObject, so both fields must be present
 * and non-null. toJson writes key and then value, and throws on a null chord.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PlaySingChordJsonAdapter(moshi: Moshi): JsonAdapter<PlaySingChord>() {
    /**
     * The order of names fixes the indices: 0 is key, 1 is value, and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val listOfChordValueAdapter: JsonAdapter<MutableList<ChordValue>>
        = moshi.adapter(Types.newParameterizedType(List::class.java, ChordValue::class.java), emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(PlaySingChord)"

    override fun fromJson(reader: JsonReader): PlaySingChord {
        var key: String? = null
        var value: MutableList<ChordValue>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("key", "key", reader)
                1 -> value = listOfChordValueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()

        // For example, an object holding only key arrives here with value still null and throws a
        // missing-property error.
        return PlaySingChord(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, chord: PlaySingChord?) {
        if (chord == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, chord.key)
        writer.name("value")
        listOfChordValueAdapter.toJson(writer, chord.value)
        writer.endObject()
    }
}
