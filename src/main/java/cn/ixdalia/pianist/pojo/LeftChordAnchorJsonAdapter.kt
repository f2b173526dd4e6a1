/*
 * Converts LeftChordAnchor to and from a JSON object with integer fields tick and note. While
 * reading, a bit mask records which fields appeared. If both appeared, the plain constructor is
 * used; otherwise a cached default-argument constructor is used. Writing emits both fields in a
 * fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class LeftChordAnchorJsonAdapter(moshi: Moshi) : JsonAdapter<LeftChordAnchor>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is tick and 1 is note.
     */
    private val options = JsonReader.Options.of("tick",
        "note")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "tick")

    @Volatile
    private var constructorRef: Constructor<LeftChordAnchor>? = null

    override fun fromJson(reader: JsonReader): LeftChordAnchor {
        var tick: Int? = 0
        var note: Int? = 0
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a field that is present is rejected rather than replaced by
                    // the default.
                    tick = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tick",
                            "tick", reader)
                    // Clearing bit 0 records that tick was supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    note = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note",
                            "note", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so this holds only when both fields were read; if
        // only tick was present, the mask is -3.
        if (mask0 == -4) {
            return LeftChordAnchor(
                    tick = tick as Int,
                    note = note as Int
            )
        }
        // Kotlin's default-argument constructor takes the values, the mask and a marker, and uses
        // the default for each set bit. @Volatile publishes the cached constructor to other
        // threads, and a race only repeats the lookup.
        val localConstructor: Constructor<LeftChordAnchor> = this.constructorRef
                ?: LeftChordAnchor::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(tick, note, mask0, /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value_: LeftChordAnchor?) {
        // Nulls are refused here; wrapping the adapter with nullSafe() handles nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tick")
        intAdapter.toJson(writer, value_.tick)
        writer.name("note")
        intAdapter.toJson(writer, value_.note)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LeftChordAnchor").append(')') }
}
