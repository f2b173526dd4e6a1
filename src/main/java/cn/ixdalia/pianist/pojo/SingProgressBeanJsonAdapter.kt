/*
 * Converts SingProgressBean to and from JSON for Moshi, passing each field to an adapter fetched
 * once from the Moshi instance at construction. fromJson matches keys by their position in
 * options, skips unknown keys and records in a bit mask whether score was present. toJson writes
 * every key name, handing nulls to the nullable adapters.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SingProgressBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SingProgressBean>() {
    /**
     * The order of these names fixes the indices that selectName returns, which fromJson's
     * branches 0 to 6 expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("autoUser",
            "autoUserHead",
            "progress",
            "raw",
            "oriRaw",
            "score",
            "sheet")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "autoUser")

    private val nullablePlayProgressBeanAdapter: JsonAdapter<PlayProgressBean?> =
        moshi.adapter(PlayProgressBean::class.java, emptySet(), "progress")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "score")

    private val nullableSheetProgressAdapter: JsonAdapter<SheetProgress?> =
        moshi.adapter(SheetProgress::class.java, emptySet(), "sheet")

    /**
     * Caches the reflected defaults constructor; two threads may both look it up, but each lookup
     * yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SingProgressBean>? = null

    override fun fromJson(reader: JsonReader): SingProgressBean {
        var autoUser: String? = null
        var autoUserHead: String? = null
        var progress: PlayProgressBean? = null
        var raw: String? = null
        var oriRaw: String? = null
        var score: Double? = 0.0
        var sheet: SheetProgress? = null
        // All bits set means every parameter is still to be defaulted; bit 5 stands for score, the
        // sixth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped together with their values, so extra fields
                    // don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> autoUser = nullableStringAdapter.fromJson(reader)
                1 -> autoUserHead = nullableStringAdapter.fromJson(reader)
                2 -> progress = nullablePlayProgressBeanAdapter.fromJson(reader)
                3 -> raw = nullableStringAdapter.fromJson(reader)
                4 -> oriRaw = nullableStringAdapter.fromJson(reader)
                5 -> {
                    score = doubleAdapter.fromJson(reader)
                    // An explicit JSON null for score is rejected rather than replaced by the
                    // default.
                    if (score == null) {
                        throw Util.unexpectedNull("score", "score", reader)
                    }
                    // Clears bit 5, because 0xffffffdf is -1 with only the 0x20 bit off, which
                    // marks score as supplied.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> sheet = nullableSheetProgressAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This is equal only when score was read. For example, an object without score leaves
        // mask0 at -1 and takes the reflective branch.
        if (mask0 == 0xffffffdf.toInt()) {
            // All parameters except the defaulted ones are non-null, an unmasked constructor can
            // be used.
            return SingProgressBean(autoUser, autoUserHead, progress, raw, oriRaw, score!!,
                sheet)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                SingProgressBean::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, PlayProgressBean::class.java, String::class.java,
                    String::class.java, Double::class.javaPrimitiveType,
                    SheetProgress::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The mask tells the synthetic constructor which arguments to replace with their
            // declared defaults, so the 0.0 passed for a missing score is ignored. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                autoUser,
                autoUserHead,
                progress,
                raw,
                oriRaw,
                score,
                sheet,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SingProgressBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("autoUser")
        nullableStringAdapter.toJson(writer, value.autoUser)

        writer.name("autoUserHead")
        nullableStringAdapter.toJson(writer, value.autoUserHead)

        writer.name("progress")
        nullablePlayProgressBeanAdapter.toJson(writer, value.progress)

        writer.name("raw")
        nullableStringAdapter.toJson(writer, value.raw)

        writer.name("oriRaw")
        nullableStringAdapter.toJson(writer, value.oriRaw)

        writer.name("score")
        doubleAdapter.toJson(writer, value.score)

        writer.name("sheet")
        nullableSheetProgressAdapter.toJson(writer, value.sheet)

        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SingProgressBean").append(')')
    }
}
