/*
 * Turns a JSON object into a SplashAd and back with Moshi, giving each value to a String, Int or
 * Long adapter that is fetched once from the Moshi instance. fromJson matches keys against a
 * precomputed name table and stores each value in a nullable local. It builds the SplashAd only
 * after the object is closed, so keys may come in any order. toJson writes all seven keys in a
 * fixed order.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SplashAdJsonAdapter(moshi: Moshi) : JsonAdapter<SplashAd>() {
    /**
     * Each name's position here is its case number in fromJson's when, so reordering or inserting
     * names means renumbering those cases.
     */
    private val options = JsonReader.Options.of(
            "id", "sourceUri", "targetUri", "screenDirection", "beginAt", "endAt",
            "type"
    )

    /**
     * One adapter serves every String field, and likewise intAdapter serves screenDirection and
     * type, and longAdapter serves beginAt and endAt.
     */
    private val stringAdapter = moshi.adapter<String>(
            String::class.java, emptySet(), "id"
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.java,
            emptySet(), "screenDirection")

    private val longAdapter = moshi.adapter<Long>(Long::class.java,
            emptySet(), "beginAt")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SplashAd").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, so {"id":"a","id":"b"} yields id "b". An
     * explicit JSON null for any field throws unexpectedNull at once, while an absent key is only
     * caught after the loop.
     */
    override fun fromJson(reader: JsonReader): SplashAd {
        var id_: String? = null
        var sourceUri_: String? = null
        var targetUri_: String? = null
        var screenDirection_: Int? = null
        var beginAt_: Long? = null
        var endAt_: Long? = null
        var type_: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> sourceUri_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sourceUri", "sourceUri", reader)
                2 -> targetUri_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targetUri", "targetUri", reader)
                3 -> screenDirection_ =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenDirection",
                            "screenDirection", reader)
                4 -> beginAt_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginAt",
                        "beginAt", reader)
                5 -> endAt_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endAt",
                        "endAt", reader)
                6 -> type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                else -> {
                }
            }

        }
        // Missing keys are checked in constructor-argument order, so {"id":"a"} fails on sourceUri
        // first. Because endObject has already run, the error comes after the whole object has
        // been consumed.
        reader.endObject()
        return SplashAd(
                id = id_ ?: throw Util.missingProperty("id", "id", reader),
                sourceUri = sourceUri_ ?: throw Util.missingProperty("sourceUri", "sourceUri",
                        reader),
                targetUri = targetUri_ ?: throw Util.missingProperty("targetUri", "targetUri",
                        reader),
                screenDirection = screenDirection_
                        ?: throw Util.missingProperty("screenDirection", "screenDirection",
                        reader),
                beginAt = beginAt_ ?: throw Util.missingProperty("beginAt", "beginAt", reader),
                endAt = endAt_ ?: throw Util.missingProperty("endAt", "endAt", reader),
                type = type_ ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SplashAd?) {
        // A null SplashAd is rejected here; callers that need to write null must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, including the numeric ones, so the output carries
        // everything fromJson requires to read it back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sourceUri")
        stringAdapter.toJson(writer, value_.sourceUri)
        writer.name("targetUri")
        stringAdapter.toJson(writer, value_.targetUri)
        writer.name("screenDirection")
        intAdapter.toJson(writer, value_.screenDirection)
        writer.name("beginAt")
        longAdapter.toJson(writer, value_.beginAt)
        writer.name("endAt")
        longAdapter.toJson(writer, value_.endAt)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
