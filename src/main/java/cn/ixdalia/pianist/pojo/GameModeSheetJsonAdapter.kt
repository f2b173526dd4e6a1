/*
 * Converts GameModeSheet objects to and from JSON objects through Moshi, using one Int adapter and
 * one String adapter taken from the Moshi instance passed in. Parsing stores each recognised field
 * in a nullable local, rejects an explicit JSON null as soon as it is read, and reports absent
 * fields only after the object closes. Writing emits all seven fields in a fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameModeSheetJsonAdapter(moshi: Moshi) : JsonAdapter<GameModeSheet>() {
    /**
     * The position of each name in this table is the branch number used in fromJson, so reordering
     * names here means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "timeSignature",
            "timebase", "author", "tempo", "cover_url")

    /**
     * Reused for id, timebase and tempo, although it is requested under the field name id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This one String adapter serves title, timeSignature, author and cover_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GameModeSheet").append(')')
    }

    override fun fromJson(reader: JsonReader): GameModeSheet {
        var id: Int? = null
        var title: String? = null
        var timeSignature: String? = null
        var timebase: Int? = null
        var author: String? = null
        var tempo: Int? = null
        var cover_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's position in options, or -1 for a name not listed; a
            // duplicate key simply overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> timeSignature = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeSignature", "timeSignature", reader)
                3 -> timebase = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timebase", "timebase", reader)
                4 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
                        "author", reader)
                5 -> tempo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempo",
                        "tempo", reader)
                6 -> cover_url = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cover_url", "cover_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name moves the reader past the whole
                    // unknown entry, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the JSON leaves its local null and throws here, after the object is
        // consumed; for example {"id":1} passes id and fails on title.
        return GameModeSheet(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                timeSignature = timeSignature ?: throw Util.missingProperty("timeSignature",
                        "timeSignature", reader),
                timebase = timebase ?: throw Util.missingProperty("timebase", "timebase", reader),
                author = author ?: throw Util.missingProperty("author", "author", reader),
                tempo = tempo ?: throw Util.missingProperty("tempo", "tempo", reader),
                cover_url = cover_url ?: throw Util.missingProperty("cover_url", "cover_url",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GameModeSheet?) {
        // A null value is refused instead of being written as JSON null, so callers that need null
        // output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("timeSignature")
        stringAdapter.toJson(writer, value.timeSignature)
        writer.name("timebase")
        intAdapter.toJson(writer, value.timebase)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("tempo")
        intAdapter.toJson(writer, value.tempo)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value.cover_url)
        writer.endObject()
    }
}
