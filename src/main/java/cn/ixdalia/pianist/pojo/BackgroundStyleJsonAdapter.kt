/*
 * Parses and writes BackgroundStyle JSON objects through Moshi, using one sub-adapter per value
 * type, each fetched from the Moshi instance at construction. fromJson maps each key to an index
 * through the options table, collects the values in nullable locals, skips unknown keys, and
 * checks after endObject that all six required fields arrived. cover, image and blurImage may be
 * null or absent. toJson writes all nine keys in the same order as the options table, and fromJson
 * reads back the same names.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * BackgroundStyles 解析
 */
class BackgroundStyleJsonAdapter(moshi: Moshi) : JsonAdapter<BackgroundStyle>() {

    /**
     * Each name's position is the index selectName returns, and the branches in fromJson depend on
     * it. For example, 5 is blurImage and 8 is start.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colors", "cover", "end", "id", "image", "blurImage", "locations", "selected", "start")

    /**
     * The element type is built with Types.newParameterizedType. MutableList and List both map to
     * java.util.List, so the adapter fits the List<String> field.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "colors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cover")

    private val endAdapter: JsonAdapter<End> = moshi.adapter(End::class.java, emptySet(), "end")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * The boxed Integer class is used because a primitive int cannot be a generic type argument.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), emptySet(), "locations")

    /**
     * This adapter gives back null for an explicit JSON null, and fromJson rejects that null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "selected")

    private val startAdapter: JsonAdapter<Start> = moshi.adapter(Start::class.java, emptySet(), "start")

    override fun toString(): String = "GeneratedJsonAdapter(BackgroundStyle)"

    override fun fromJson(reader: JsonReader): BackgroundStyle {
        // Every field starts as null here so that a missing key can be told apart after the loop.
        var localVarColors: List<String>? = null

        var localVarCover: String? = null
        var localVarEnd: End? = null
        var localVarId: Int? = null

        var localVarImage: String? = null
        var localVarBlurImage: String? = null
        var localVarLocations: List<Int>? = null
        var localVarSelected: Boolean? = null
        var localVarStart: Start? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {   // Unknown name, skip it.
                    // On an unmatched name, both the name and its value must be consumed before
                    // the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required field sent as an explicit null fails right away with
                    // unexpectedNull, instead of waiting for the missing-property checks.
                    localVarColors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colors", reader)
                }
                1 -> {
                    // cover, image and blurImage share one nullable adapter, so a null value or an
                    // absent key both leave the field null.
                    localVarCover = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    localVarEnd = endAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                }
                3 -> {
                    localVarId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    localVarImage = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    localVarBlurImage = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    localVarLocations = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locations", "locations", reader)
                }
                7 -> {
                    localVarSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                }
                8 -> {
                    localVarStart = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                }
            }
        }
        // endObject closes the object before validation, so a missing-property error is reported
        // after the whole object has been read.
        reader.endObject()

        // The required fields are checked in this order, so the first absent one is reported. For
        // example, an object that lacks both id and start fails on id.
        val localInvokeColors = localVarColors ?: throw Util.missingProperty("colors", "colors", reader)
        val localInvokeEnd = localVarEnd ?: throw Util.missingProperty("end", "end", reader)
        val localInvokeId = localVarId ?: throw Util.missingProperty("id", "id", reader)
        val localInvokeLocations = localVarLocations ?: throw Util.missingProperty("locations", "locations", reader)
        val localInvokeSelected = localVarSelected ?: throw Util.missingProperty("selected", "selected", reader)
        val localInvokeStart = localVarStart ?: throw Util.missingProperty("start", "start", reader)

        return BackgroundStyle(
                colors = localInvokeColors,
                cover = localVarCover,
                end = localInvokeEnd,
                id = localInvokeId,
                image = localVarImage,
                blurImage = localVarBlurImage,
                locations = localInvokeLocations,
                selected = localInvokeSelected,
                start = localInvokeStart
        )

    }

    override fun toJson(writer: JsonWriter, style: BackgroundStyle?) {
        // A null style is refused; the message points to wrapping the adapter with nullSafe.
        if (null == style) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in options order, and the nullable strings are written even when they
        // are null.
        writer.name("colors")
        listOfStringAdapter.toJson(writer, style.colors)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, style.cover)
        writer.name("end")
        endAdapter.toJson(writer, style.end)
        writer.name("id")
        intAdapter.toJson(writer, style.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, style.image)
        writer.name("blurImage")
        nullableStringAdapter.toJson(writer, style.blurImage)
        writer.name("locations")
        listOfIntAdapter.toJson(writer, style.locations)
        writer.name("selected")
        booleanAdapter.toJson(writer, style.selected)
        writer.name("start")
        startAdapter.toJson(writer, style.start)
        writer.endObject()

    }
}
