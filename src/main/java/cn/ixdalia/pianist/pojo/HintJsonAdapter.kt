/*
 * Converts Hint to and from JSON objects with Moshi. fromJson matches each name against options by
 * index, so the order of names in options must match the branches of the when in fromJson. Strings
 * go through one shared nullable String adapter and showOnce through a Boolean adapter, both built
 * once from the given Moshi. toJson always writes all six names, writing null for any absent
 * string.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HintJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Hint>() {
    /**
     * selectName returns a name's index in this list, or -1 for any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "content", "uri",
            "showOnce", "scene")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "showOnce")

    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Hint").append(')') }

    override fun fromJson(reader: JsonReader): Hint {
        var type: String? = null
        var id: String? = null
        var content: String? = null
        var uri: String? = null
        // Boxed so that null can mark showOnce as absent from the JSON, which differs from false.
        var showOnce: Boolean? = null
        var scene: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the last value read wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> uri = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for showOnce throws here, since Hint needs a non-null
                // Boolean.
                4 -> showOnce = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showOnce",
                    "showOnce", reader)
                5 -> scene = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing showOnce name throws, while missing string names stay null.
        return Hint(
            type = type,
            id = id,
            content = content,
            uri = uri,
            showOnce = showOnce ?: throw Util.missingProperty("showOnce", "showOnce", reader),
            scene = scene
        )
    }

    override fun toJson(writer: JsonWriter, value_: Hint?) {
        if (value_ == null) {
            // A null Hint is rejected here; wrapping the adapter with nullSafe() lets null values
            // be written instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("showOnce")
        booleanAdapter.toJson(writer, value_.showOnce)
        writer.name("scene")
        nullableStringAdapter.toJson(writer, value_.scene)
        writer.endObject()
    }
}
