/*
 * Converts LayoutStyle to and from a JSON object with twenty required keys: the bars and keys
 * lists, a drawStyle, and int, float, double and boolean layout numbers. fromJson collects each
 * key into a nullable local as it appears, in any order. It builds LayoutStyle only once the
 * object has closed. toJson writes all twenty keys in the order that options lists them. Moshi
 * supplies one delegate adapter per value type when this adapter is built, and every key of that
 * type shares it.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter @JsonClass(generateAdapter = true) asks for, in the form of the other pojo adapters. */
class LayoutStyleJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutStyle>() {
  /**
   * Index i of this list is what selectName returns for that key, so the when branches 0 to 19 in
   * fromJson must follow this exact order; for example, keyboardY is 9 and x is 19.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bars", "beginNote", "drawStyle", "endNote", "fullWidth", "keyWidthBlack", "keyWidthWhite", "keyboardHeight", "keyboardPixelHeight", "keyboardY", "keys", "sequenceHeight", "sequenceY", "sideGap", "tickUnit", "touchable", "touchableNoteEnd", "touchableNoteStart", "width", "x")
  /**
   * Reads and writes the bars list; the parameterized List<Bar> type lets Moshi supply the element
   * adapter for Bar.
   */
  private val listOfBarAdapter: JsonAdapter<List<Bar>> = moshi.adapter(Types.newParameterizedType(List::class.java, Bar::class.java), emptySet(), "bars")
  /**
   * Shared by every Int key: beginNote, endNote, sideGap, tickUnit, touchableNoteEnd,
   * touchableNoteStart and x. Only beginNote is named in the request.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "beginNote")
  /**
   * Delegates drawStyle to whatever adapter Moshi holds for DrawStyle.
   */
  private val drawStyleAdapter: JsonAdapter<DrawStyle> = moshi.adapter(DrawStyle::class.java, emptySet(), "drawStyle")
  /**
   * Shared by every Float key: fullWidth, keyWidthWhite, keyboardHeight, keyboardPixelHeight,
   * keyboardY, sequenceHeight, sequenceY and width.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "fullWidth")
  /**
   * Used only for keyWidthBlack, the one Double key; its white counterpart, keyWidthWhite, goes
   * through the Float adapter.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "keyWidthBlack")
  /**
   * Reads and writes the keys list through the adapter Moshi supplies for List<Key>.
   */
  private val listOfKeyAdapter: JsonAdapter<List<Key>> = moshi.adapter(Types.newParameterizedType(List::class.java, Key::class.java), emptySet(), "keys")
  /**
   * Used only for touchable, the one Boolean key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "touchable")

  override fun toString(): String = "GeneratedJsonAdapter(LayoutStyle)"

  /**
   * Each branch simply overwrites its local, so a key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): LayoutStyle {
    // The locals start as null so that, once the object is closed, fromJson can tell which
    // required keys never appeared.
    var bars: List<Bar>? = null
    var beginNote: Int? = null
    var drawStyle: DrawStyle? = null
    var endNote: Int? = null
    var fullWidth: Float? = null
    var keyWidthBlack: Double? = null
    var keyWidthWhite: Float? = null
    var keyboardHeight: Float? = null
    var keyboardPixelHeight: Float? = null
    var keyboardY: Float? = null
    var keys: List<Key>? = null
    var sequenceHeight: Float? = null
    var sequenceY: Float? = null
    var sideGap: Int? = null
    var tickUnit: Int? = null
    var touchable: Boolean? = null
    var touchableNoteEnd: Int? = null
    var touchableNoteStart: Int? = null
    var width: Float? = null
    var x: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key
      // that LayoutStyle does not have.
      when (reader.selectName(options)) {
        // A key present with a JSON null throws unexpectedNull right away and names that key. An
        // absent key is caught only when LayoutStyle is built.
        0 -> bars = listOfBarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bars", "bars", reader)
        1 -> beginNote = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginNote", "beginNote", reader)
        2 -> drawStyle = drawStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawStyle", "drawStyle", reader)
        3 -> endNote = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endNote", "endNote", reader)
        4 -> fullWidth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullWidth", "fullWidth", reader)
        // keyWidthBlack is read as a Double, so a value such as 0.55 keeps double precision here,
        // while keyWidthWhite is narrowed to a Float.
        5 -> keyWidthBlack = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyWidthBlack", "keyWidthBlack", reader)
        6 -> keyWidthWhite = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyWidthWhite", "keyWidthWhite", reader)
        7 -> keyboardHeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyboardHeight", "keyboardHeight", reader)
        8 -> keyboardPixelHeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyboardPixelHeight", "keyboardPixelHeight", reader)
        9 -> keyboardY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyboardY", "keyboardY", reader)
        10 -> keys = listOfKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys", "keys", reader)
        11 -> sequenceHeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequenceHeight", "sequenceHeight", reader)
        12 -> sequenceY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequenceY", "sequenceY", reader)
        13 -> sideGap = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sideGap", "sideGap", reader)
        14 -> tickUnit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickUnit", "tickUnit", reader)
        15 -> touchable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touchable", "touchable", reader)
        16 -> touchableNoteEnd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touchableNoteEnd", "touchableNoteEnd", reader)
        17 -> touchableNoteStart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touchableNoteStart", "touchableNoteStart", reader)
        18 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        19 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the constructor, so the whole object is consumed even when a missing
    // key then throws.
    reader.endObject()
    // Each argument throws missingProperty for a key that was never seen. The arguments are
    // evaluated in the order written, so the first missing one in this list is reported; with both
    // keys and x absent, the error names keys.
    return LayoutStyle(
        bars = bars ?: throw Util.missingProperty("bars", "bars", reader),
        beginNote = beginNote ?: throw Util.missingProperty("beginNote", "beginNote", reader),
        drawStyle = drawStyle ?: throw Util.missingProperty("drawStyle", "drawStyle", reader),
        endNote = endNote ?: throw Util.missingProperty("endNote", "endNote", reader),
        fullWidth = fullWidth ?: throw Util.missingProperty("fullWidth", "fullWidth", reader),
        keyWidthBlack = keyWidthBlack ?: throw Util.missingProperty("keyWidthBlack", "keyWidthBlack", reader),
        keyWidthWhite = keyWidthWhite ?: throw Util.missingProperty("keyWidthWhite", "keyWidthWhite", reader),
        keyboardHeight = keyboardHeight ?: throw Util.missingProperty("keyboardHeight", "keyboardHeight", reader),
        keyboardPixelHeight = keyboardPixelHeight ?: throw Util.missingProperty("keyboardPixelHeight", "keyboardPixelHeight", reader),
        keyboardY = keyboardY ?: throw Util.missingProperty("keyboardY", "keyboardY", reader),
        keys = keys ?: throw Util.missingProperty("keys", "keys", reader),
        sequenceHeight = sequenceHeight ?: throw Util.missingProperty("sequenceHeight", "sequenceHeight", reader),
        sequenceY = sequenceY ?: throw Util.missingProperty("sequenceY", "sequenceY", reader),
        sideGap = sideGap ?: throw Util.missingProperty("sideGap", "sideGap", reader),
        tickUnit = tickUnit ?: throw Util.missingProperty("tickUnit", "tickUnit", reader),
        touchable = touchable ?: throw Util.missingProperty("touchable", "touchable", reader),
        touchableNoteEnd = touchableNoteEnd ?: throw Util.missingProperty("touchableNoteEnd", "touchableNoteEnd", reader),
        touchableNoteStart = touchableNoteStart ?: throw Util.missingProperty("touchableNoteStart", "touchableNoteStart", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        x = x ?: throw Util.missingProperty("x", "x", reader)
    )
  }

  /**
   * Writes every field and skips none, so a written LayoutStyle reads back through fromJson with
   * all twenty keys present.
   */
  override fun toJson(writer: JsonWriter, value_: LayoutStyle?) {
    if (value_ == null) {
      // A null LayoutStyle makes this throw instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is followed at once by its value, written through the same delegate adapter that
    // reads it.
    writer.beginObject()
    writer.name("bars")
    listOfBarAdapter.toJson(writer, value_.bars)
    writer.name("beginNote")
    intAdapter.toJson(writer, value_.beginNote)
    writer.name("drawStyle")
    drawStyleAdapter.toJson(writer, value_.drawStyle)
    writer.name("endNote")
    intAdapter.toJson(writer, value_.endNote)
    writer.name("fullWidth")
    floatAdapter.toJson(writer, value_.fullWidth)
    writer.name("keyWidthBlack")
    doubleAdapter.toJson(writer, value_.keyWidthBlack)
    writer.name("keyWidthWhite")
    floatAdapter.toJson(writer, value_.keyWidthWhite)
    writer.name("keyboardHeight")
    floatAdapter.toJson(writer, value_.keyboardHeight)
    writer.name("keyboardPixelHeight")
    floatAdapter.toJson(writer, value_.keyboardPixelHeight)
    writer.name("keyboardY")
    floatAdapter.toJson(writer, value_.keyboardY)
    writer.name("keys")
    listOfKeyAdapter.toJson(writer, value_.keys)
    writer.name("sequenceHeight")
    floatAdapter.toJson(writer, value_.sequenceHeight)
    writer.name("sequenceY")
    floatAdapter.toJson(writer, value_.sequenceY)
    writer.name("sideGap")
    intAdapter.toJson(writer, value_.sideGap)
    writer.name("tickUnit")
    intAdapter.toJson(writer, value_.tickUnit)
    writer.name("touchable")
    booleanAdapter.toJson(writer, value_.touchable)
    writer.name("touchableNoteEnd")
    intAdapter.toJson(writer, value_.touchableNoteEnd)
    writer.name("touchableNoteStart")
    intAdapter.toJson(writer, value_.touchableNoteStart)
    writer.name("width")
    floatAdapter.toJson(writer, value_.width)
    writer.name("x")
    intAdapter.toJson(writer, value_.x)
    writer.endObject()
  }
}
