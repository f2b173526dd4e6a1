/*
 * Converts TogetherLogPiano values to and from JSON objects through Moshi. The constructor asks
 * the given Moshi once for one delegate adapter per distinct field type and reuses them, so from
 * and to share the Int adapter, and score and playBackground share the String adapter. fromJson
 * reads keys in any order into nullable locals and builds the object only after the closing brace,
 * while toJson writes all nine keys in one fixed order.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.midi.entity.PlayHand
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
class TogetherLogPianoJsonAdapter(moshi: Moshi) : JsonAdapter<TogetherLogPiano>() {
    /**
     * selectName returns the position of a key in this list, or -1 for any other key, so the order
     * here must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "events",
            "config",
            "from",
            "to",
            "hand",
            "user",
            "score",
            "sheet",
            "playBackground"
        )

    /**
     * Types.newParameterizedType keeps the element type so list items are read as AutoEventsEvent;
     * the empty set means no qualifier annotations, and the last argument is the name Moshi puts
     * in its lookup error messages.
     */
    private val listOfAutoEventsEventAdapter: JsonAdapter<List<AutoEventsEvent>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AutoEventsEvent::class.java), emptySet(),
        "events"
    )

    private val configAdapter: JsonAdapter<Config> = moshi.adapter(
        Config::class.java, emptySet(),
        "config"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "from"
    )

    private val playHandAdapter: JsonAdapter<PlayHand> = moshi.adapter(
        PlayHand::class.java, emptySet(),
        "hand"
    )

    private val logUserAdapter: JsonAdapter<LogUser> = moshi.adapter(
        LogUser::class.java, emptySet(),
        "user"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "score"
    )

    private val togetherLogSheetAdapter: JsonAdapter<TogetherLogSheet> = moshi.adapter(
        TogetherLogSheet::class.java, emptySet(),
        "sheet"
    )

    override fun toString(): String {
        // The capacity is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
        // 16 for TogetherLogPiano and 1 for the closing parenthesis make 38.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("TogetherLogPiano").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TogetherLogPiano {
        // Each local stays null until its key is read, which is how the end of the method tells a
        // missing key from a present one.
        var events: List<AutoEventsEvent>? = null
        var config: Config? = null
        var from: Int? = null
        var to: Int? = null
        var hand: PlayHand? = null
        var user: LogUser? = null
        var score: String? = null
        var sheet: TogetherLogSheet? = null
        var playBackground: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again, and its later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any key is rejected here with unexpectedNull,
                    // which is a different error from the missingProperty raised when the key is
                    // absent.
                    events = listOfAutoEventsEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "events", "events", reader
                    )
                }
                1 -> {
                    config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config", "config",
                        reader
                    )
                }
                2 -> {
                    from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "from", "from",
                        reader
                    )
                }
                3 -> {
                    to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                }
                4 -> {
                    hand = playHandAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hand", "hand",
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
                    score = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "score", "score",
                        reader
                    )
                }
                7 -> {
                    sheet = togetherLogSheetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sheet", "sheet",
                        reader
                    )
                }
                8 -> {
                    playBackground = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playBackground", "playBackground", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, nested objects or arrays included, so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine properties are required, and the first one still null raises missingProperty in
        // argument order, so with both from and to absent the error names from.
        return TogetherLogPiano(
                events = events ?: throw Util.missingProperty("events", "events", reader),
                config = config ?: throw Util.missingProperty("config", "config", reader),
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                hand = hand ?: throw Util.missingProperty("hand", "hand", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                score = score ?: throw Util.missingProperty("score", "score", reader),
                sheet = sheet ?: throw Util.missingProperty("sheet", "sheet", reader),
                playBackground = playBackground ?: throw Util.missingProperty(
                    "playBackground", "playBackground", reader
                )
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers with nullable values wrap this
     * adapter in nullSafe().
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, piano: TogetherLogPiano?) {
        if (piano == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfAutoEventsEventAdapter.toJson(writer, piano.events)
        writer.name("config")
        configAdapter.toJson(writer, piano.config)
        writer.name("from")
        intAdapter.toJson(writer, piano.from)
        writer.name("to")
        intAdapter.toJson(writer, piano.to)
        writer.name("hand")
        playHandAdapter.toJson(writer, piano.hand)
        writer.name("user")
        logUserAdapter.toJson(writer, piano.user)
        writer.name("score")
        stringAdapter.toJson(writer, piano.score)
        writer.name("sheet")
        togetherLogSheetAdapter.toJson(writer, piano.sheet)
        writer.name("playBackground")
        stringAdapter.toJson(writer, piano.playBackground)
        writer.endObject()
    }
}
