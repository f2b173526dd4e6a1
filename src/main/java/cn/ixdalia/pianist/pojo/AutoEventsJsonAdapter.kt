/*
 * Converts AutoEvents to and from JSON objects, handing each field to a sub-adapter that the Moshi
 * instance supplies when the adapter is built. fromJson matches each key against the options
 * table, stores the value in a nullable local, and after endObject checks that from, hand and to
 * were all present before it builds the object. toJson writes the six keys in a fixed order. It
 * writes config, playBackground and sheet even when they are null.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoEventsJsonAdapter(moshi: Moshi) : JsonAdapter<AutoEvents>() {

    /**
     * The position of each name here is the index selectName returns, so config is 0 and to is 5.
     * If you reorder this list, you must change the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config", "from", "hand", "playBackground", "sheet", "to")

    private val nullableStackAdapter: JsonAdapter<Stack?> = moshi.adapter(Stack::class.java, emptySet(), "config")

    /**
     * The from, hand and to fields all share this one adapter. An explicit JSON null read through
     * it comes back as null, and fromJson turns that null into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "playBackground")
    private val nullableSheetProgressAdapter: JsonAdapter<SheetProgress?> = moshi.adapter(SheetProgress::class.java, emptySet(), "sheet")

    override fun toString(): String = "GeneratedJsonAdapter(AutoEvents)"

    override fun fromJson(reader: JsonReader): AutoEvents {
        // These locals start as null so that a key missing from the input can be detected after
        // the loop.
        var localVarFrom: Int? = null
        var localVarHand: Int? = null
        var localVarTo: Int? = null

        var localVarConfig: Stack? = null
        var localVarPlayBackground: String? = null
        var localVarSheet: SheetProgress? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {   // Unknown name, skip it.
                    // When selectName returns -1, the name has not been consumed yet, so the name
                    // and its value must both be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localVarConfig = nullableStackAdapter.fromJson(reader)
                }
                1 -> {
                    // A value such as "from": 3 is stored, while "from": null throws at once. If a
                    // key appears twice, the later value overwrites the earlier one.
                    localVarFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                }
                2 -> {
                    localVarHand = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hand", "hand", reader)
                }
                3 -> {
                    localVarPlayBackground = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    localVarSheet = nullableSheetProgressAdapter.fromJson(reader)
                }
                5 -> {
                    localVarTo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                }
            }
        }

        reader.endObject()

        // Each required key that never appeared throws missingProperty here. For example,
        // {"from":1,"hand":0} fails on "to".
        val invokeFrom = localVarFrom ?: throw Util.missingProperty("from", "from", reader)
        val invokeHand = localVarHand ?: throw Util.missingProperty("hand", "hand", reader)
        val invokeTo = localVarTo ?: throw Util.missingProperty("to", "to", reader)

        return AutoEvents(
                config = localVarConfig,
                from = invokeFrom,
                hand = invokeHand,
                playBackground = localVarPlayBackground,
                sheet = localVarSheet,
                to = invokeTo
        )
    }

    override fun toJson(writer: JsonWriter, events: AutoEvents?) {
        // A null top-level value is rejected here instead of being written.
        if (null == events) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("config")
        // Nullable fields are written even when empty, as the name followed by a null value.
        nullableStackAdapter.toJson(writer, events.config)
        writer.name("from")
        intAdapter.toJson(writer, events.from)
        writer.name("hand")
        intAdapter.toJson(writer, events.hand)
        writer.name("playBackground")
        nullableStringAdapter.toJson(writer, events.playBackground)

        writer.name("sheet")
        nullableSheetProgressAdapter.toJson(writer, events.sheet)

        writer.name("to")
        intAdapter.toJson(writer, events.to)
        writer.endObject()
    }
}
