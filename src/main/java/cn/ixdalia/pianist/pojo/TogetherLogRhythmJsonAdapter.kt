/*
 * Converts TogetherLogRhythm values to and from JSON objects through Moshi, with delegate adapters
 * fetched once per field type in the constructor. fromJson collects keys in any order and builds
 * the object at the end, and toJson writes all seven keys in a fixed order. play_events is the
 * only field that may be absent or null; every other key is required and rejects null.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Code automatically generated.do not modify !
 */
class TogetherLogRhythmJsonAdapter(moshi: Moshi) : JsonAdapter<TogetherLogRhythm>() {
    /**
     * Indices 0 to 6 of this list are the when branches in fromJson, so reordering it without them
     * would read values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("background_sheet", "score", "unit_title", "play_events", "rhythm", "user", "tone")

    private val practiceLogSheetAdapter: JsonAdapter<PracticeLogSheet> = moshi.adapter(
        PracticeLogSheet::class.java, emptySet(),
        "background_sheet"
    )

    /**
     * Reused for both score and unit_title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "score"
    )

    /**
     * Types.arrayOf builds the LogReplayEvent[] type so Moshi supplies an array adapter; its
     * declared type is nullable because play_events may hold null.
     */
    private val nullableArrayOfLogReplayEventAdapter: JsonAdapter<Array<LogReplayEvent>?> =
        moshi.adapter(
            Types.arrayOf(LogReplayEvent::class.java), emptySet(),
            "play_events"
        )

    /**
     * Reused for both rhythm and tone, which share the TogetherLogSheet type.
     */
    private val togetherLogSheetAdapter: JsonAdapter<TogetherLogSheet> = moshi.adapter(
        TogetherLogSheet::class.java, emptySet(),
        "rhythm"
    )

    private val logUserAdapter: JsonAdapter<LogUser> = moshi.adapter(
        LogUser::class.java, emptySet(),
        "user"
    )

    override fun toString(): String {
        // The capacity is 21 + 17 + 1 characters, the exact length of
        // GeneratedJsonAdapter(TogetherLogRhythm), which gives 39.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("TogetherLogRhythm").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TogetherLogRhythm {
        var background_sheet: PracticeLogSheet? = null
        var score: String? = null
        var unit_title: String? = null
        var play_events: Array<LogReplayEvent>? = null
        var rhythm: TogetherLogSheet? = null
        var user: LogUser? = null
        var tone: TogetherLogSheet? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    background_sheet = practiceLogSheetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "background_sheet", "background_sheet", reader
                    )
                }
                1 -> {
                    score = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "score", "score",
                        reader
                    )
                }
                2 -> {
                    unit_title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unit_title", "unit_title", reader
                    )
                }
                // There is no null check here: a JSON null or an absent key both leave play_events
                // null, and a repeated key overwrites it, even with null.
                3 -> play_events = nullableArrayOfLogReplayEventAdapter.fromJson(reader)
                4 -> {
                    rhythm = togetherLogSheetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rhythm", "rhythm",
                        reader
                    )
                }
                5 -> {
                    user = logUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user", "user",
                        reader
                    )
                }
                6 -> {
                    tone = togetherLogSheetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tone", "tone",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue after skipName discards the unknown key's full value, nested
                    // structures included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Six of the seven properties throw missingProperty when still null, checked in argument
        // order, so background_sheet is reported first; play_events passes through as read.
        return TogetherLogRhythm(
                background_sheet = background_sheet
                        ?: throw Util.missingProperty("background_sheet", "background_sheet", reader),
                score = score ?: throw Util.missingProperty("score", "score", reader),
                unit_title = unit_title
                        ?: throw Util.missingProperty("unit_title", "unit_title", reader),
                play_events = play_events,
                rhythm = rhythm ?: throw Util.missingProperty("rhythm", "rhythm", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                tone = tone ?: throw Util.missingProperty("tone", "tone", reader),
        )
    }

    /**
     * Throws on a null TogetherLogRhythm rather than writing JSON null; nullSafe() wraps this
     * adapter for nullable values.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, rhythm: TogetherLogRhythm?) {
        if (rhythm == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_sheet")
        practiceLogSheetAdapter.toJson(writer, rhythm.background_sheet)
        writer.name("score")
        stringAdapter.toJson(writer, rhythm.score)
        writer.name("unit_title")
        stringAdapter.toJson(writer, rhythm.unit_title)
        writer.name("play_events")
        // play_events may be null here and is handed to the array adapter unchanged.
        nullableArrayOfLogReplayEventAdapter.toJson(writer, rhythm.play_events)
        writer.name("rhythm")
        togetherLogSheetAdapter.toJson(writer, rhythm.rhythm)
        writer.name("user")
        logUserAdapter.toJson(writer, rhythm.user)
        writer.name("tone")
        togetherLogSheetAdapter.toJson(writer, rhythm.tone)
        writer.endObject()
    }
}
