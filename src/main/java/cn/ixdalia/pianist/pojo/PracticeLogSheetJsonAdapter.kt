/*
 * Converts a sheet record to and from a JSON object with exactly three required keys: raw, score
 * and timebase. fromJson gathers the values in any key order, skips unknown keys and builds the
 * object once the object ends. It fails with unexpectedNull on an explicit null and with
 * missingProperty on an absent key. toJson writes the three keys in a fixed order and rejects a
 * null value instead of emitting JSON null.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PracticeLogSheetJsonAdapter(moshi: Moshi) : JsonAdapter<PracticeLogSheet>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("raw", "score", "timebase")

    /**
     * Reused for both raw and score, since each is a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "raw")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "timebase")

    override fun toString(): String = "GeneratedJsonAdapter(PracticeLogSheet)"

    override fun fromJson(reader: JsonReader): PracticeLogSheet {
        var raw: String? = null
        var score: String? = null
        var timebase: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A null value throws immediately
                // rather than waiting for the missing-property check.
                0 -> raw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raw",
                        "raw", reader)
                1 -> score = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                        "score", reader)
                2 -> timebase = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timebase",
                        "timebase", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each property's elvis throw runs only after the whole object has been consumed, so
        // unknown trailing keys are already skipped when a missing key is reported.
        return PracticeLogSheet(
            raw = raw ?: throw Util.missingProperty("raw", "raw", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            timebase = timebase ?: throw Util.missingProperty("timebase", "timebase", reader)
        )
    }

    /**
     * Callers that need to write a null sheet must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PracticeLogSheet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raw")
        stringAdapter.toJson(writer, value_.raw)
        writer.name("score")
        stringAdapter.toJson(writer, value_.score)
        writer.name("timebase")
        intAdapter.toJson(writer, value_.timebase)
        writer.endObject()
    }
}
