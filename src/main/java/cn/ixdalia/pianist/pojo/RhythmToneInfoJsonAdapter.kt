/*
 * Converts RhythmToneInfo to and from JSON with Moshi, handing each field to a shared per-type
 * adapter. fromJson collects the fields into locals. When playing and timebase were both present
 * it calls the constructor directly; otherwise it uses the data class's synthetic defaults
 * constructor, which is found by reflection once and cached in constructorRef. toJson writes all
 * ten fields in a fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RhythmToneInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RhythmToneInfo>() {

    /**
     * Set by the first fromJson call that needs defaults; concurrent first calls may each look it
     * up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RhythmToneInfo>? = null

    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * match on that position, so this order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename",
	"id", "isDefault", "isLocked", "isChecked", "name", "notes", "playing",
	"timebase", "raw")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
	String::class.java, emptySet(), "filename")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
	emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
	moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    private val toneMappingNotesAdapter: JsonAdapter<ToneMappingNotes> =
	moshi.adapter(ToneMappingNotes::class.java, emptySet(), "notes")

    /**
     * Used only for raw, the one field that may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
	moshi.adapter(String::class.java, emptySet(), "raw")

    override fun toString(): String = buildString(36) {
	append("GeneratedJsonAdapter(").append("RhythmToneInfo").append(')')
    }

    /**
     * A JSON null for any non-null field throws unexpectedNull at once. A field missing from the
     * object throws missingProperty only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): RhythmToneInfo {
	var filename: String? = null
	var id: Int? = null
	var isDefault: Boolean? = null
	var isLocked: Boolean? = null
	var isChecked: Boolean? = null
	var name: String? = null
	var notes: ToneMappingNotes? = null
	var playing = false
	var timebase = 0
	var raw: String? = null
	// A cleared bit marks a parameter with a default value that was read from the JSON
	var mask0 = -1

	reader.beginObject()
	while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filename = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filename", "filename", reader)
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                3 -> isLocked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLocked", "isLocked", reader)
                4 -> isChecked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isChecked", "isChecked", reader)
                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> notes = toneMappingNotesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notes", "notes", reader)
                7 -> {
                    playing = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playing", "playing", reader)
                    // playing is constructor parameter index 7, so its bit is 0x80; clearing it
                    // tells the defaults constructor to use the value that was read.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    timebase = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timebase", "timebase", reader)
                    // timebase is parameter index 8, so bit 0x100 is cleared here.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // raw has no default, so it is not tracked in the mask; when it is absent it stays
                // null.
                9 -> raw = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
	}
	reader.endObject()
	// 0xfffffe7f is -1 with bits 7 and 8 cleared. For example, JSON that holds playing but not
	// timebase leaves mask0 at 0xffffff7f, so this check fails and the reflective path below fills
	// timebase with its default of 0.
	if (mask0 == 0xfffffe7f.toInt()) {
	    // Both playing and timebase were present, so the primary constructor can be called
	    return RhythmToneInfo(
		filename = filename ?:
		throw Util.missingProperty("filename", "filename", reader),
		id = id ?:
		throw Util.missingProperty("id", "id", reader),
		isDefault = isDefault ?:
		throw Util.missingProperty("isDefault", "isDefault", reader),
		isLocked = isLocked ?:
		throw Util.missingProperty("isLocked", "isLocked", reader),
		isChecked = isChecked ?:
		throw Util.missingProperty("isChecked", "isChecked", reader),
		name = name ?:
		throw Util.missingProperty("name", "name", reader),
		notes = notes ?:
		throw Util.missingProperty("notes", "notes", reader),
		playing = playing,
		timebase = timebase,
		raw = raw
	    )
	}
	// The synthetic defaults constructor fills in the parameters whose mask bit is still set
	val localConstructor: Constructor<RhythmToneInfo> = this.constructorRef
	    ?: RhythmToneInfo::class.java.getDeclaredConstructor(String::class.java,
		Int::class.java, Boolean::class.java, Boolean::class.java,
		Boolean::class.java, String::class.java, ToneMappingNotes::class.java,
		Boolean::class.java, Int::class.java, String::class.java,
		Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
		.also { this.constructorRef = it }
	// Arguments follow the parameter order, then the mask and a null for the marker parameter; the
	// placeholder values for playing or timebase are ignored wherever their bit is still set.
	return localConstructor.newInstance(
	    filename ?:
	    throw Util.missingProperty("filename", "filename", reader),
	    id ?:
	    throw Util.missingProperty("id", "id", reader),
	    isDefault ?:
	    throw Util.missingProperty("isDefault", "isDefault", reader),
	    isLocked ?:
	    throw Util.missingProperty("isLocked", "isLocked", reader),
	    isChecked ?:
	    throw Util.missingProperty("isChecked", "isChecked", reader),
	    name ?:
	    throw Util.missingProperty("name", "name", reader),
	    notes ?:
	    throw Util.missingProperty("notes", "notes", reader),
	    playing,
	    timebase,
	    raw,
	    mask0,
	    null
	)
    }

    /**
     * Every field is written, including playing and timebase at their default values and raw as
     * null when unset, so the output always has all ten names.
     */
    override fun toJson(writer: JsonWriter, value: RhythmToneInfo?) {
        if (value == null) throw NullPointerException("value_ was null! " +
	"Wrap in .nullSafe() to write nullable values.")
	writer.beginObject()
	writer.name("filename")
	stringAdapter.toJson(writer, value.filename)
	writer.name("id")
	intAdapter.toJson(writer, value.id)
	writer.name("isDefault")
	booleanAdapter.toJson(writer, value.isDefault)
	writer.name("isLocked")
	booleanAdapter.toJson(writer, value.isLocked)
	writer.name("isChecked")
	booleanAdapter.toJson(writer, value.isChecked)
	writer.name("name")
	stringAdapter.toJson(writer, value.name)
	writer.name("notes")
	toneMappingNotesAdapter.toJson(writer, value.notes)
	writer.name("playing")
	booleanAdapter.toJson(writer, value.playing)
	writer.name("timebase")
	intAdapter.toJson(writer, value.timebase)
	writer.name("raw")
	nullableStringAdapter.toJson(writer, value.raw)
	writer.endObject()
    }
}
