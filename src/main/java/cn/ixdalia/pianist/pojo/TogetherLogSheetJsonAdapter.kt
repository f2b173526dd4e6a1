/*
 * Converts TogetherLogSheet to and from a JSON object using Moshi. fromJson accepts the keys in
 * any order, matches each name against the options table by index and passes its value to a
 * per-type adapter. It builds the object only after endObject, once all five values are known.
 * toJson writes the same five keys in a fixed order. The options indices must stay in step with
 * the when branches in fromJson.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TogetherLogSheetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TogetherLogSheet>() {
    /**
     * selectName returns the position in this list, so filename is 0 and timebase is 4; reordering
     * it without the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("filename", "raw", "title", "notes", "timebase")
    /**
     * A single String adapter is reused for filename, raw and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "filename"
    )
    private val toneMappingNotesAdapter: JsonAdapter<ToneMappingNotes> =
        moshi.adapter<ToneMappingNotes>(
            ToneMappingNotes::class.java, emptySet(), "notes"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "timebase"
    )

    /**
     * The capacity of 38 is exactly the length of "GeneratedJsonAdapter(TogetherLogSheet)", so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TogetherLogSheet")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TogetherLogSheet {
        reader.beginObject()
        // The locals start null so that a value still null after the loop means its key never
        // appeared.
        var filename: String? = null
        var raw: String? = null
        var title: String? = null
        var notes: ToneMappingNotes? = null
        var timebase: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull, which differs from a missing key.
                // If a key is repeated, the later value overwrites the earlier one.
                0 -> filename =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filename",
                        "filename", reader
                    )

                1 -> raw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "raw", "raw",
                    reader
                )

                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title",
                    reader
                )

                3 -> notes =
                    toneMappingNotesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notes", "notes", reader
                    )

                // A timebase that is null throws here rather than defaulting to zero.
                4 -> timebase =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timebase",
                        "timebase", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are skipped along with their values, so extra fields in
                    // the input do not cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in order, so with several keys absent the exception
        // reports the first in the order filename, raw, title, notes, timebase. For example, an
        // object holding only filename and raw fails on title.
        return TogetherLogSheet(
            filename = filename ?: throw Util.missingProperty(
                "filename",
                "filename", reader
            ),
            raw = raw ?: throw Util.missingProperty("raw", "raw", reader),
            title = title ?: throw Util.missingProperty(
                "title", "title", reader
            ),
            notes = notes ?: throw Util.missingProperty("notes", "notes",
                reader
            ),
            timebase = timebase ?: throw Util.missingProperty("timebase", "timebase",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: TogetherLogSheet?) {
        if (value == null) {
            // A null value is rejected; callers that need to write null must use the adapter's
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is fixed regardless of the order the keys were read in.
        writer.beginObject()
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("raw")
        stringAdapter.toJson(writer, value.raw)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("notes")
        toneMappingNotesAdapter.toJson(writer, value.notes)
        writer.name("timebase")
        intAdapter.toJson(writer, value.timebase)
        writer.endObject()
    }
}
