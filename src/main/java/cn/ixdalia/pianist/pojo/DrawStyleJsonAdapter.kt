/*
 * Converts a DrawStyle to and from a JSON object through Moshi. The constructor builds a table of
 * key names and four delegate adapters from the Moshi instance it is given. fromJson reads each
 * key into a nullable local chosen by its index in that table, then builds a DrawStyle only if all
 * eighteen properties were seen. toJson writes the same eighteen keys in the same fixed order. The
 * instance keeps no per-call state, so the table and adapters are only read after construction.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrawStyleJsonAdapter(moshi: Moshi) : JsonAdapter<DrawStyle>() {
    /**
     * selectName returns a key's position in this list, and fromJson's when branches are numbered
     * to match, so "hps" at index 5 is handled by branch 5. Inserting a name anywhere but the end
     * shifts every later index and needs the branches renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundStyle", "blackWidth", "cornerRadiusNote", "doReMiFontSize",
        "fingerFontSize", "hps", "leftHand", "leftHandMarked", "levelFontSize",
        "levelLine", "levelLineHeight", "marginNote", "progressBarHeight",
        "rightHand", "rightHandMarked", "separator", "separatorHeight", "whiteWidth"
    )

    /**
     * Resolved once from the Moshi passed to the constructor; the trailing name argument only
     * labels Moshi's own error reports.
     */
    private val backgroundStyleAdapter: JsonAdapter<BackgroundStyle> =
        moshi.adapter(BackgroundStyle::class.java, emptySet(), "backgroundStyle")

    /**
     * This single Float adapter serves all six Float properties, although it is requested under
     * the name blackWidth; intAdapter likewise serves five Int properties and stringAdapter six
     * String properties.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "blackWidth")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "cornerRadiusNote")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "leftHand")

    /**
     * Expects the reader to sit at the start of a JSON object and consumes that whole object, keys
     * in any order.
     */
    override fun fromJson(reader: JsonReader): DrawStyle {
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared; an explicit JSON null never lands here because each branch throws first.
        var backgroundStyle: BackgroundStyle? = null
        var blackWidth: Float? = null
        var cornerRadiusNote: Int? = null
        var doReMiFontSize: Int? = null
        var fingerFontSize: Int? = null
        var hps: Float? = null
        var leftHand: String? = null
        var leftHandMarked: String? = null
        var levelFontSize: Int? = null
        var levelLine: String? = null
        var levelLineHeight: Float? = null
        var marginNote: Int? = null
        var progressBarHeight: Float? = null
        var rightHand: String? = null
        var rightHandMarked: String? = null
        var separator: String? = null
        var separatorHeight: Float? = null
        var whiteWidth: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its branch runs twice and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // The elvis throw turns an explicit JSON null into a JsonDataException naming
                    // the property and the reader's path, rather than storing null in a non-null
                    // field.
                    backgroundStyle = backgroundStyleAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("backgroundStyle", "backgroundStyle", reader)
                }
                1 -> {
                    blackWidth = floatAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("blackWidth", "blackWidth", reader)
                }
                2 -> {
                    cornerRadiusNote = intAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("cornerRadiusNote", "cornerRadiusNote", reader)
                }
                3 -> {
                    doReMiFontSize = intAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("doReMiFontSize", "doReMiFontSize", reader)
                }
                4 -> {
                    fingerFontSize = intAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("fingerFontSize", "fingerFontSize", reader)
                }
                5 -> {
                    hps = floatAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("hps", "hps", reader)
                }
                6 -> {
                    leftHand = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("leftHand", "leftHand", reader)
                }
                7 -> {
                    leftHandMarked = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("leftHandMarked", "leftHandMarked", reader)
                }
                8 -> {
                    levelFontSize = intAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("levelFontSize", "levelFontSize", reader)
                }
                9 -> {
                    levelLine = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("levelLine", "levelLine", reader)
                }
                10 -> {
                    levelLineHeight = floatAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("levelLineHeight", "levelLineHeight", reader)
                }
                11 -> {
                    marginNote = intAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("marginNote", "marginNote", reader)
                }
                12 -> {
                    progressBarHeight = floatAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("progressBarHeight", "progressBarHeight", reader)
                }
                13 -> {
                    rightHand = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("rightHand", "rightHand", reader)
                }
                14 -> {
                    rightHandMarked = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("rightHandMarked", "rightHandMarked", reader)
                }
                15 -> {
                    separator = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("separator", "separator", reader)
                }
                16 -> {
                    separatorHeight = floatAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("separatorHeight", "separatorHeight", reader)
                }
                17 -> {
                    whiteWidth = floatAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("whiteWidth", "whiteWidth", reader)
                }
                -1 -> {
                    // A result of -1 means the name matched no entry and was left unread, so both
                    // the name and its value must be skipped to keep the reader aligned on the
                    // next key; for example {"extra":[1,2]} is dropped silently.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the closing brace is consumed before the required-field checks
        // run.
        reader.endObject()

        // Every property is required: a missing key fails here, only after the whole object was
        // read, and the error names the first missing property in this argument order, so an
        // object lacking only "hps" and "whiteWidth" reports hps.
        return DrawStyle(
            backgroundStyle = backgroundStyle ?: throw Util.missingProperty("backgroundStyle", "backgroundStyle", reader),
            blackWidth = blackWidth ?: throw Util.missingProperty("blackWidth", "blackWidth", reader),
            cornerRadiusNote = cornerRadiusNote ?: throw Util.missingProperty("cornerRadiusNote", "cornerRadiusNote", reader),
            doReMiFontSize = doReMiFontSize ?: throw Util.missingProperty("doReMiFontSize", "doReMiFontSize", reader),
            fingerFontSize = fingerFontSize ?: throw Util.missingProperty("fingerFontSize", "fingerFontSize", reader),
            hps = hps ?: throw Util.missingProperty("hps", "hps", reader),
            leftHand = leftHand ?: throw Util.missingProperty("leftHand", "leftHand", reader),
            leftHandMarked = leftHandMarked ?: throw Util.missingProperty("leftHandMarked", "leftHandMarked", reader),
            levelFontSize = levelFontSize ?: throw Util.missingProperty("levelFontSize", "levelFontSize", reader),
            levelLine = levelLine ?: throw Util.missingProperty("levelLine", "levelLine", reader),
            levelLineHeight = levelLineHeight ?: throw Util.missingProperty("levelLineHeight", "levelLineHeight", reader),
            marginNote = marginNote ?: throw Util.missingProperty("marginNote", "marginNote", reader),
            progressBarHeight = progressBarHeight ?: throw Util.missingProperty("progressBarHeight", "progressBarHeight", reader),
            rightHand = rightHand ?: throw Util.missingProperty("rightHand", "rightHand", reader),
            rightHandMarked = rightHandMarked ?: throw Util.missingProperty("rightHandMarked", "rightHandMarked", reader),
            separator = separator ?: throw Util.missingProperty("separator", "separator", reader),
            separatorHeight = separatorHeight ?: throw Util.missingProperty("separatorHeight", "separatorHeight", reader),
            whiteWidth = whiteWidth ?: throw Util.missingProperty("whiteWidth", "whiteWidth", reader)
        )
    }

    /**
     * Unlike fromJson, this path accepts a nullable value but rejects null outright; callers that
     * need JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DrawStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eighteen keys unconditionally, in the same order as the options table, so any
        // DrawStyle written here has every key fromJson requires.
        writer.beginObject()
        writer.name("backgroundStyle")
        backgroundStyleAdapter.toJson(writer, value.backgroundStyle)
        writer.name("blackWidth")
        floatAdapter.toJson(writer, value.blackWidth)
        writer.name("cornerRadiusNote")
        intAdapter.toJson(writer, value.cornerRadiusNote)
        writer.name("doReMiFontSize")
        intAdapter.toJson(writer, value.doReMiFontSize)
        writer.name("fingerFontSize")
        intAdapter.toJson(writer, value.fingerFontSize)
        writer.name("hps")
        floatAdapter.toJson(writer, value.hps)
        writer.name("leftHand")
        stringAdapter.toJson(writer, value.leftHand)
        writer.name("leftHandMarked")
        stringAdapter.toJson(writer, value.leftHandMarked)
        writer.name("levelFontSize")
        intAdapter.toJson(writer, value.levelFontSize)
        writer.name("levelLine")
        stringAdapter.toJson(writer, value.levelLine)
        writer.name("levelLineHeight")
        floatAdapter.toJson(writer, value.levelLineHeight)
        writer.name("marginNote")
        intAdapter.toJson(writer, value.marginNote)
        writer.name("progressBarHeight")
        floatAdapter.toJson(writer, value.progressBarHeight)
        writer.name("rightHand")
        stringAdapter.toJson(writer, value.rightHand)
        writer.name("rightHandMarked")
        stringAdapter.toJson(writer, value.rightHandMarked)
        writer.name("separator")
        stringAdapter.toJson(writer, value.separator)
        writer.name("separatorHeight")
        floatAdapter.toJson(writer, value.separatorHeight)
        writer.name("whiteWidth")
        floatAdapter.toJson(writer, value.whiteWidth)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names DrawStyle.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"DrawStyle"})"
}
