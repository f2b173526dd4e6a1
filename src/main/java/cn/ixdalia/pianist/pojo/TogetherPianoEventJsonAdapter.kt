/*
 * Converts TogetherPianoEvent to and from a JSON object using Moshi. fromJson matches keys by
 * index against the options table, decodes each with a shared String or Long adapter and builds
 * the event after endObject. Absent keys and explicit nulls each raise a different error. toJson
 * writes type, sequenceTime and at in that order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TogetherPianoEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TogetherPianoEvent>() {
    /**
     * The indices 0, 1 and 2 from this list select the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "sequenceTime", "at")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")
    /**
     * One Long adapter serves both sequenceTime and at.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        emptySet(), "sequenceTime")

    /**
     * The capacity of 40 matches the length of "GeneratedJsonAdapter(TogetherPianoEvent)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TogetherPianoEvent")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TogetherPianoEvent {
        reader.beginObject()
        var type: String? = null
        var sequenceTime: Long? = null
        var at: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // A null sequenceTime throws instead of becoming zero.
                1 -> sequenceTime = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("sequenceTime", "sequenceTime", reader)
                2 -> at = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("at", "at",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent key in the order type, sequenceTime, at is the one reported.
        return TogetherPianoEvent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                sequenceTime = sequenceTime ?: throw Util.missingProperty("sequenceTime",
                        "sequenceTime", reader),
                at = at ?: throw Util.missingProperty("at", "at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TogetherPianoEvent?) {
        // Null input is refused; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("sequenceTime")
        longAdapter.toJson(writer, value.sequenceTime)
        writer.name("at")
        longAdapter.toJson(writer, value.at)
        writer.endObject()
    }
}
