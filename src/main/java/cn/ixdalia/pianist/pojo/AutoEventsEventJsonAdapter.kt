/*
 * Converts AutoEventsEvent to and from JSON objects with Moshi. fromJson reads names in any order
 * into nullable locals, matching each name by its index in options, and builds the event only
 * after the object closes. toJson writes all eleven fields in declaration order. The Long, Int and
 * nullable String adapters are fetched once at construction and reused on every call.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoEventsEventJsonAdapter(moshi: Moshi) : JsonAdapter<AutoEventsEvent>() {
    /**
     * These positions are the numbers fromJson switches on, so reordering or inserting a name
     * means renumbering every branch of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("at", "duration", "hand",
            "hit", "mt", "note", "reason", "sequenceTime", "star", "type", "velocity")

    /**
     * One Long adapter serves both at and duration, and the Int adapter below serves all seven
     * integer fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "hand")

    /**
     * Shared by reason and type, the only fields allowed to be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "reason")

    /**
     * 37 is the exact length of GeneratedJsonAdapter(AutoEventsEvent): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("AutoEventsEvent").append(')') }

    override fun fromJson(reader: JsonReader): AutoEventsEvent {
        // Every local starts null, so after the loop a null means the name never appeared. If a
        // name repeats, the later value replaces the earlier one.
        var at: Long? = null
        var duration: Long? = null
        var hand: Int? = null
        var hit: Int? = null
        var mt: Int? = null
        var note: Int? = null
        var reason: String? = null
        var sequenceTime: Int? = null
        var star: Int? = null
        var type: String? = null
        var velocity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field fails here at once through
                // unexpectedNull. A missing name, by contrast, fails only after the object closes.
                0 -> at = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("at",
                        "at", reader)
                1 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                2 -> hand = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hand", "hand",
                        reader)
                3 -> hit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hit", "hit",
                        reader)
                4 -> mt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mt", "mt",
                        reader)
                5 -> note = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note",
                        reader)
                6 -> reason = nullableStringAdapter.fromJson(reader)
                7 -> sequenceTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sequenceTime", "sequenceTime", reader)
                8 -> star = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star", "star",
                        reader)
                9 -> type = nullableStringAdapter.fromJson(reader)
                10 -> velocity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("velocity",
                        "velocity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, leaving the reader on the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null is reported through missingProperty in argument order. For
        // example, an object with only at and duration fails at hand, the first check after them.
        return AutoEventsEvent(
                at = at ?: throw Util.missingProperty("at", "at", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                hand = hand ?: throw Util.missingProperty("hand", "hand", reader),
                hit = hit ?: throw Util.missingProperty("hit", "hit", reader),
                mt = mt ?: throw Util.missingProperty("mt", "mt", reader),
                note = note ?: throw Util.missingProperty("note", "note", reader),
                reason = reason,
                sequenceTime = sequenceTime ?: throw Util.missingProperty("sequenceTime",
                        "sequenceTime", reader),
                star = star ?: throw Util.missingProperty("star", "star", reader),
                type = type,
                velocity = velocity ?: throw Util.missingProperty("velocity", "velocity", reader)
        )
    }

    /**
     * Fields are written in a fixed order regardless of how they were read. reason and type go
     * through the nullable adapter, so a null there does not throw.
     */
    override fun toJson(writer: JsonWriter, value_: AutoEventsEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("at")
        longAdapter.toJson(writer, value_.at)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("hand")
        intAdapter.toJson(writer, value_.hand)
        writer.name("hit")
        intAdapter.toJson(writer, value_.hit)
        writer.name("mt")
        intAdapter.toJson(writer, value_.mt)
        writer.name("note")
        intAdapter.toJson(writer, value_.note)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("sequenceTime")
        intAdapter.toJson(writer, value_.sequenceTime)
        writer.name("star")
        intAdapter.toJson(writer, value_.star)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("velocity")
        intAdapter.toJson(writer, value_.velocity)
        writer.endObject()
    }
}
