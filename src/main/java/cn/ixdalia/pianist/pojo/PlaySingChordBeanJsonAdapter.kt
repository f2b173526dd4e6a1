/*
 * Converts PlaySingChordBean to and from a JSON object whose only recognised field is chord, and
 * hands the list itself to a Moshi list adapter for PlaySingChord. Reading stores the list in a
 * local while scanning fields, then builds the bean only after the object closes, so a missing or
 * null chord throws instead of giving a partial bean.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PlaySingChordBeanJsonAdapter(moshi: Moshi): JsonAdapter<PlaySingChordBean>() {
    /**
     * selectName returns 0 for chord and -1 for any other name.
     */
    private val options = JsonReader.Options.of("chord")

    private val listOfPlaySingChordAdapter: JsonAdapter<MutableList<PlaySingChord>>
        = moshi.adapter(Types.newParameterizedType(List::class.java, PlaySingChord::class.java), emptySet(), "chord")

    override fun toString(): String = "GeneratedJsonAdapter(PlaySingChordBean)"

    override fun fromJson(reader: JsonReader): PlaySingChordBean {
        var chord: MutableList<PlaySingChord>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown fields are skipped, name and value together, so extra JSON keys are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> chord = listOfPlaySingChordAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("chord", "chord", reader)
            }
        }
        reader.endObject()

        return PlaySingChordBean(
                chord = chord ?: throw Util.missingProperty("chord", "chord", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaySingChordBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chord")
        listOfPlaySingChordAdapter.toJson(writer, value_.chord)
        writer.endObject()
    }
}
