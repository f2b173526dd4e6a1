/*
 * Converts VipPrompt objects to and from JSON objects holding three string fields, using Moshi's
 * streaming reader and writer. fromJson matches each name against a prebuilt options table, reads
 * each value through one shared String adapter and skips unknown names. It builds the object only
 * after the closing brace. toJson writes the three fields in a fixed order. Both directions reject
 * null: a JSON null or an absent field throws while parsing, and a null value throws while
 * writing.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipPromptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipPrompt>() {
    /**
     * The positions 0, 1 and 2 in this list are the branch numbers in fromJson's when, so
     * reordering the names needs matching changes there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "scene")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VipPrompt").append(')')
    }

    override fun fromJson(reader: JsonReader): VipPrompt {
        var title: String? = null
        var subTitle: String? = null
        var scene: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field raises a data error naming that field instead of
                // storing null.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
                    "subTitle", reader)
                2 -> scene = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene",
                    "scene", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a name appears more than once, the last value read wins; a field never seen throws
        // here.
        return VipPrompt(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
            scene = scene ?: throw Util.missingProperty("scene", "scene", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VipPrompt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("scene")
        stringAdapter.toJson(writer, value.scene)
        writer.endObject()
    }
}
