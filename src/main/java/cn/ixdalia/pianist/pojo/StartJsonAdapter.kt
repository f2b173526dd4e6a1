/*
 * Converts Start to and from a JSON object with the required keys x and y. fromJson reads them in
 * any order and skips unknown keys. toJson writes x, then y.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartJsonAdapter(moshi: Moshi) : JsonAdapter<Start>() {

    /**
     * selectName returns 0 for x and 1 for y, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("x", "y")!!

    /**
     * Requested for the primitive double type, so any JSON number is accepted for x. The int
     * adapter below, by contrast, rejects a number with a fractional part such as 1.5.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType, kotlin.collections.emptySet(), "x")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "y")

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(" + "Start" + ")"
    }

    override fun fromJson(reader: JsonReader): Start {
        var x: Double? = null
        var y: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull. A key that never
                // appears fails only after endObject, through missingProperty.
                0 -> x = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Start(
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Start?) {
        if (value == null) {
            // A null Start is refused here instead of being written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("x")
        doubleAdapter.toJson(writer, value.x)
        writer.name("y")
        intAdapter.toJson(writer, value.y)
        writer.endObject()
    }
}
