/*
 * Converts Forward objects to and from JSON, where each of the eight keys is optional and falls
 * back to the constructor's default of zero. Reading records in a bitmask which keys arrived. When
 * all eight arrive, the plain constructor is called. Otherwise the adapter finds, caches and
 * reflectively calls the constructor that takes the values plus that mask and fills in defaults
 * for the keys that did not arrive. Writing always emits all eight keys in a fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ForwardJsonAdapter(moshi: Moshi) : JsonAdapter<Forward>() {
    /**
     * Index order here must match the branches in fromJson and the bit each branch clears: index n
     * clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avgScore", "continuousSuccess",
            "costTimeRate", "hitPercent", "missedOrNonsense", "passPercent", "star", "totalSuccess")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "avgScore")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "costTimeRate")

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; two threads
     * arriving together may both look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<Forward>? = null

    /**
     * Capacity 29 is the exact result length: 21 for the prefix, 7 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Forward").append(')')
    }

    override fun fromJson(reader: JsonReader): Forward {
        var avgScore: Int? = 0
        var continuousSuccess: Int? = 0
        var costTimeRate: Float? = 0f
        var hitPercent: Int? = 0
        var missedOrNonsense: Int? = 0
        var passPercent: Int? = 0
        var star: Int? = 0
        var totalSuccess: Int? = 0
        // Starts with all 32 bits set, and each key read clears its own bit, from bit 0 for
        // avgScore up to bit 7 for totalSuccess, so a set bit among the low eight marks a key
        // absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws rather than falling back to the default; a
            // repeated key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    avgScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgScore",
                    "avgScore", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    continuousSuccess = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("continuousSuccess", "continuousSuccess", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    costTimeRate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costTimeRate", "costTimeRate", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hitPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hitPercent", "hitPercent", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    missedOrNonsense = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "missedOrNonsense", "missedOrNonsense", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    passPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "passPercent", "passPercent", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    star = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star", "star",
                            reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    totalSuccess = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalSuccess", "totalSuccess", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every field came from the JSON, no
        // defaults are needed and the plain constructor is enough.
        return if (mask0 == 0xffffff00.toInt()) {
            Forward(
                    avgScore = avgScore!!,
                    continuousSuccess = continuousSuccess!!,
                    costTimeRate = costTimeRate!!,
                    hitPercent = hitPercent!!,
                    missedOrNonsense = missedOrNonsense!!,
                    passPercent = passPercent!!,
                    star = star!!,
                    totalSuccess = totalSuccess!!
            )
        } else {
            val localConstructor: Constructor<Forward>? = this.constructorRef
            if (localConstructor == null) {
                // Parameter list of the defaults constructor: the eight property types in
                // declaration order, then the Int mask, then the marker class; a mismatch here
                // makes getDeclaredConstructor throw NoSuchMethodException.
                val constructorProperties: Array<Class<*>> = arrayOf(
                        Int::class.java,
                        Int::class.java,
                        Float::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!
)
                this.constructorRef =  Forward::class.java.getDeclaredConstructor(*constructorProperties)
            }
            val localConstructor0 = this.constructorRef!!
            // Example: JSON holding only avgScore and star clears bits 0 and 6, giving mask
            // 0xffffffbe, so the other six parameters take their declared defaults of 0 or 0f; the
            // trailing null fills the marker slot.
            localConstructor0.newInstance(
                    avgScore,
                    continuousSuccess,
                    costTimeRate,
                    hitPercent,
                    missedOrNonsense,
                    passPercent,
                    star,
                    totalSuccess,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, forward: Forward?) {
        if (forward == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avgScore")
        intAdapter.toJson(writer, forward.avgScore)
        writer.name("continuousSuccess")
        intAdapter.toJson(writer, forward.continuousSuccess)
        writer.name("costTimeRate")
        floatAdapter.toJson(writer, forward.costTimeRate)
        writer.name("hitPercent")
        intAdapter.toJson(writer, forward.hitPercent)
        writer.name("missedOrNonsense")
        intAdapter.toJson(writer, forward.missedOrNonsense)
        writer.name("passPercent")
        intAdapter.toJson(writer, forward.passPercent)
        writer.name("star")
        intAdapter.toJson(writer, forward.star)
        writer.name("totalSuccess")
        intAdapter.toJson(writer, forward.totalSuccess)
        writer.endObject()
    }
}
