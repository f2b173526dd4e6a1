/*
 * Converts ToneMappingNotes to and from a JSON object with integer keys high, middle and low.
 * fromJson collects the keys in any order into nullable locals and builds the object only after
 * endObject. toJson writes the three keys in a fixed order through one shared Int adapter.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ToneMappingNotesJsonAdapter(moshi: Moshi) : JsonAdapter<ToneMappingNotes>() {
    /**
     * The order of names sets what selectName returns: 0 is high, 1 is middle and 2 is low.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("high", "middle", "low")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "high")
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ToneMappingNotes").append(')')
    }

    override fun fromJson(reader: JsonReader): ToneMappingNotes {
        var high: Int? = null
        var middle: Int? = null
        var low: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null on a known key throws at once, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> high = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("high", "high",
                    reader)
                1 -> middle = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("middle", "middle", reader)
                2 -> low = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("low", "low",
                    reader)
                -1 -> {
                    // Unknown keys give -1 and are skipped with their values, so
                    // {"high":1,"x":2,"middle":3,"low":4} ignores x.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three keys was absent, construction throws a missing-property error
        // instead of using a default.
        return ToneMappingNotes(high ?: throw Util.missingProperty("high", "high", reader), middle
        ?: throw Util.missingProperty("middle", "middle", reader), low ?: throw
        Util.missingProperty("low", "low", reader))
    }

    override fun toJson(writer: JsonWriter, value: ToneMappingNotes?) {
        // A null value is rejected here, so callers that must write null have to wrap the adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("high")
        intAdapter.toJson(writer, value.high)
        writer.name("middle")
        intAdapter.toJson(writer, value.middle)
        writer.name("low")
        intAdapter.toJson(writer, value.low)
        writer.endObject()
    }
}
