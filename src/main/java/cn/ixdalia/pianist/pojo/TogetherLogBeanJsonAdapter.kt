/*
 * Converts TogetherLogBean to and from JSON objects through Moshi. Reading matches each key
 * against a fixed name list and hands its value to a per-field adapter resolved from the Moshi
 * instance at construction. The bean is built only after the object closes. Writing sends every
 * field, null ones included, to the same adapters in a fixed key order. Only total_score is
 * required, and the other fields stay null when their key is absent.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TogetherLogBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TogetherLogBean>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches 0 to 5
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sheet", "piano", "rhythm",
        "user", "ads", "total_score")

    private val nullableTogetherLogSheetAdapter: JsonAdapter<TogetherLogSheet?> =
        moshi.adapter(TogetherLogSheet::class.java, emptySet(), "sheet")

    private val nullableTogetherLogPianoAdapter: JsonAdapter<TogetherLogPiano?> =
        moshi.adapter(TogetherLogPiano::class.java, emptySet(), "piano")

    private val nullableTogetherLogRhythmAdapter: JsonAdapter<TogetherLogRhythm?> =
        moshi.adapter(TogetherLogRhythm::class.java, emptySet(), "rhythm")

    private val nullableLogUserAdapter: JsonAdapter<LogUser?> =
        moshi.adapter(LogUser::class.java, emptySet(), "user")

    /**
     * The element type is built as a parameterized type so that Moshi resolves an adapter for
     * List<RhythmAds> rather than for a raw List.
     */
    private val nullableListOfRhythmAdsAdapter: JsonAdapter<List<RhythmAds>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RhythmAds::class.java),
            emptySet(), "ads")

    /**
     * The String type is non-null, so an explicit JSON null for total_score is rejected in
     * fromJson instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "total_score")

    /**
     * Returns a fixed label naming the bean type, for debugging output.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("TogetherLogBean").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TogetherLogBean {
        var sheet: TogetherLogSheet? = null
        var piano: TogetherLogPiano? = null
        var rhythm: TogetherLogRhythm? = null
        var user: LogUser? = null
        var ads: List<RhythmAds>? = null
        // Held as nullable so that a missing total_score can be detected after the loop.
        var totalScore: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, so the last
            // one wins.
            when (reader.selectName(options)) {
                0 -> sheet = nullableTogetherLogSheetAdapter.fromJson(reader)
                1 -> piano = nullableTogetherLogPianoAdapter.fromJson(reader)
                2 -> rhythm = nullableTogetherLogRhythmAdapter.fromJson(reader)
                3 -> user = nullableLogUserAdapter.fromJson(reader)
                4 -> ads = nullableListOfRhythmAdsAdapter.fromJson(reader)
                // Covers a key that is present with a null value. An absent key is reported
                // separately when the bean is built.
                5 -> totalScore = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total_score", "total_score", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"total_score":"90"} yields a bean with the four objects and ads null,
        // while {"sheet":null} throws missingProperty.
        return TogetherLogBean(
            sheet = sheet,
            piano = piano,
            rhythm = rhythm,
            user = user,
            ads = ads,
            total_score = totalScore ?: throw Util.missingProperty("total_score", "total_score",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TogetherLogBean?) {
        // A null top-level value is refused here. Wrapping the adapter with nullSafe() handles
        // null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("sheet")
        nullableTogetherLogSheetAdapter.toJson(writer, value_.sheet)
        writer.name("piano")
        nullableTogetherLogPianoAdapter.toJson(writer, value_.piano)
        writer.name("rhythm")
        nullableTogetherLogRhythmAdapter.toJson(writer, value_.rhythm)
        writer.name("user")
        nullableLogUserAdapter.toJson(writer, value_.user)
        writer.name("ads")
        nullableListOfRhythmAdsAdapter.toJson(writer, value_.ads)
        writer.name("total_score")
        stringAdapter.toJson(writer, value_.total_score)
        writer.endObject()
    }
}
