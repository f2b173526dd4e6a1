/*
 * Converts Config values to and from JSON objects through Moshi. The constructor asks the given
 * Moshi for one delegate adapter per value type: boolean, int, double, string, and lists of
 * doubles, ints and Hint. Every property of that type reuses the same delegate. fromJson matches
 * each name against the options table by index, keeps the latest value in a nullable local, and
 * builds Config only after the closing brace. It fails if any of the 39 properties is null or
 * absent. toJson writes all 39 properties, always in the same order as the options table.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The moshi parameter is used only while the fields are set up. After construction the instance
 * holds just the options table and the seven delegates, and no read or write changes them.
 */
@Suppress("OVERRIDE_BY_INLINE", "NOTHING_TO_INLINE")
internal class ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Config>() {
  /**
   * A name's position in this list is the index selectName returns, and the when in fromJson
   * branches on that index. For example, "hints" is at position 6 and is handled by branch 6.
   * Inserting or removing a name shifts every later index, so all later branches would have to be
   * renumbered. leftHand and rightHand sit at 32 and 33, out of alphabetical order, and their
   * branches follow them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backAllowed", "blockKeyboard",
      "correctionLimit", "diffGrade", "fingeringHand", "hand", "hints", "id", "langGoodLevel1",
      "langGoodLevel2", "langGoodLevel3", "langGoodLevel4", "langSlowdown", "langTooFast",
      "langTooSlow", "langWrongHits", "langWrongRhythm", "lightHint", "localNotePlay", "lowestScore",
      "metronome", "mode", "nonsenseEdge", "nonsenseFactor", "noteCheckLimit", "paddingInterval",
      "passScore", "resultStyle", "scoreGrade", "showFinger", "showHitNote", "showNoteDistance",
      "leftHand", "rightHand", "showPlayStar", "speed", "starGrade", "version",
      "waitingBeforeLightOn")

  /**
   * The empty annotation set asks for the unqualified adapter of the type. The trailing name only
   * labels this lookup. This one delegate serves backAllowed, blockKeyboard, lightHint, metronome,
   * showFinger and showPlayStar.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "backAllowed")

  /**
   * This delegate is shared by every Int property: correctionLimit, fingeringHand, hand, id,
   * localNotePlay, lowestScore, mode, nonsenseEdge, paddingInterval, passScore, showHitNote,
   * showNoteDistance, leftHand, rightHand, version and waitingBeforeLightOn.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "correctionLimit")

  /**
   * javaObjectType supplies java.lang.Double, because a parameterized List type needs a boxed
   * element type rather than the primitive double.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "diffGrade")

  /**
   * Hint elements are read and written by whatever adapter Moshi resolves for Hint. This class
   * only wraps it in a list.
   */
  private val listOfHintAdapter: JsonAdapter<List<Hint>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Hint::class.java), emptySet(),
      "hints")

  /**
   * Shared by the nine lang properties and by resultStyle.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "langGoodLevel1")

  /**
   * Shared by nonsenseFactor, noteCheckLimit and speed.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "nonsenseFactor")

  /**
   * Shared by scoreGrade and starGrade. The element type is boxed for the same reason as in the
   * list of doubles.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "scoreGrade")

  /**
   * The capacity 28 equals the length of the result "GeneratedJsonAdapter(Config)", so the builder
   * never grows.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Config").append(')') }

  /**
   * Each local starts as null, meaning the name has not been seen yet. A name that appears twice
   * keeps its last value: {"id":3,"id":5} leaves id as 5. An explicit JSON null throws at once
   * through unexpectedNull, while a name that never appears throws only after the whole object is
   * read, through missingProperty.
   */
  public override fun fromJson(reader: JsonReader): Config {
    var backAllowed: Boolean? = null
    var blockKeyboard: Boolean? = null
    var correctionLimit: Int? = null
    var diffGrade: List<Double>? = null
    var fingeringHand: Int? = null
    var hand: Int? = null
    var hints: List<Hint>? = null
    var id: Int? = null
    var langGoodLevel1: String? = null
    var langGoodLevel2: String? = null
    var langGoodLevel3: String? = null
    var langGoodLevel4: String? = null
    var langSlowdown: String? = null
    var langTooFast: String? = null
    var langTooSlow: String? = null
    var langWrongHits: String? = null
    var langWrongRhythm: String? = null
    var lightHint: Boolean? = null
    var localNotePlay: Int? = null
    var lowestScore: Int? = null
    var metronome: Boolean? = null
    var mode: Int? = null
    var nonsenseEdge: Int? = null
    var nonsenseFactor: Double? = null
    var noteCheckLimit: Double? = null
    var paddingInterval: Int? = null
    var passScore: Int? = null
    var resultStyle: String? = null
    var scoreGrade: List<Int>? = null
    var showFinger: Boolean? = null
    var showHitNote: Int? = null
    var showNoteDistance: Int? = null
    var leftHand: Int? = null
    var rightHand: Int? = null
    var showPlayStar: Boolean? = null
    var speed: Double? = null
    var starGrade: List<Int>? = null
    var version: Int? = null
    var waitingBeforeLightOn: Int? = null
    // The next token must be an object start. An array or scalar here makes the reader throw
    // before any property is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name and returns its index only when it is in options. Otherwise
      // it returns -1 and leaves the name unread, which is why the -1 branch calls skipName.
      when (reader.selectName(options)) {
        // Each branch has the same shape. The delegate reads the value, and a null result raises
        // the exception from unexpectedNull, which carries the reader's current path. The first
        // argument names the Kotlin property and the second the JSON key; the two are identical
        // for every property here.
        0 ->
            backAllowed = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("backAllowed", "backAllowed", reader)

        1 ->
            blockKeyboard = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("blockKeyboard", "blockKeyboard", reader)

        2 ->
            correctionLimit = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("correctionLimit", "correctionLimit", reader)

        // An array value is read whole by the list delegate. A non-array value fails inside that
        // delegate, not in this branch.
        3 ->
            diffGrade = listOfDoubleAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("diffGrade", "diffGrade", reader)

        4 ->
            fingeringHand = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("fingeringHand", "fingeringHand", reader)

        5 -> hand = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hand", "hand", reader)
        // The list delegate reads each element through the Hint adapter, so a malformed hint fails
        // partway through this value.
        6 -> hints = listOfHintAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hints",
            "hints", reader)

        // Index 7 maps to "id", the eighth entry of options.
        7 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        8 -> langGoodLevel1 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langGoodLevel1", "langGoodLevel1", reader)

        9 -> langGoodLevel2 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langGoodLevel2", "langGoodLevel2", reader)

        10 -> langGoodLevel3 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langGoodLevel3", "langGoodLevel3", reader)

        11 -> langGoodLevel4 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langGoodLevel4", "langGoodLevel4", reader)

        12 -> langSlowdown = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langSlowdown", "langSlowdown", reader)

        13 -> langTooFast = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langTooFast", "langTooFast", reader)

        14 -> langTooSlow = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langTooSlow", "langTooSlow", reader)

        15 -> langWrongHits = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langWrongHits", "langWrongHits", reader)

        16 -> langWrongRhythm = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("langWrongRhythm", "langWrongRhythm", reader)

        17 ->
            lightHint = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("lightHint", "lightHint", reader)

        // From index 17 onward the indices keep following the options order: lightHint is 17,
        // localNotePlay 18 and lowestScore 19.
        18 -> localNotePlay = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("localNotePlay", "localNotePlay", reader)

        19 -> lowestScore = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lowestScore", "lowestScore", reader)

        20 ->
            metronome = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("metronome", "metronome", reader)

        21 -> mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)

        22 ->
            nonsenseEdge = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("nonsenseEdge", "nonsenseEdge", reader)

        // nonsenseFactor and noteCheckLimit both go through the double delegate, so a JSON integer
        // such as 2 is read here as 2.0.
        23 -> nonsenseFactor = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nonsenseFactor", "nonsenseFactor", reader)

        24 -> noteCheckLimit = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("noteCheckLimit", "noteCheckLimit", reader)

        25 -> paddingInterval = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paddingInterval", "paddingInterval", reader)

        26 ->
            passScore = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("passScore", "passScore", reader)

        27 -> resultStyle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultStyle", "resultStyle", reader)

        // scoreGrade and starGrade (index 36) share one list delegate but fill separate locals.
        28 -> scoreGrade = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("scoreGrade", "scoreGrade", reader)

        29 ->
            showFinger = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("showFinger", "showFinger", reader)

        30 -> showHitNote = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showHitNote", "showHitNote", reader)

        31 -> showNoteDistance = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showNoteDistance", "showNoteDistance", reader)

        // leftHand and rightHand use indices 32 and 33, matching their out-of-alphabetical place
        // in options. Any reordering must keep both in step.
        32 ->
            leftHand = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("leftHand", "leftHand", reader)

        33 ->
            rightHand = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("rightHand", "rightHand", reader)

        34 -> showPlayStar = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showPlayStar", "showPlayStar", reader)

        // speed is the third property read through the double delegate.
        35 -> speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed",
            reader)

        36 ->
            starGrade = listOfIntAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("starGrade", "starGrade", reader)

        37 ->
            version = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("version", "version", reader)

        // Index 38 is the last entry of options. A new name appended to options needs a branch
        // numbered 39.
        38 -> waitingBeforeLightOn = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("waitingBeforeLightOn", "waitingBeforeLightOn", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, including any nested objects or arrays, so the
          // loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // The loop ends only when hasNext reports no more names. endObject then consumes the closing
    // brace, leaving the reader positioned after this object.
    reader.endObject()
    // Config is built only after the whole object has been read, so a missing property is reported
    // only once parsing is complete. The checks run in argument order, so the first absent name in
    // this list is the one reported. For example, JSON lacking both hand and id fails on hand.
    return Config(
        backAllowed = backAllowed ?: throw Util.missingProperty("backAllowed", "backAllowed", reader),
        blockKeyboard = blockKeyboard ?: throw Util.missingProperty("blockKeyboard", "blockKeyboard", reader),
        correctionLimit = correctionLimit ?: throw Util.missingProperty("correctionLimit", "correctionLimit", reader),
        diffGrade = diffGrade ?: throw Util.missingProperty("diffGrade", "diffGrade", reader),
        fingeringHand = fingeringHand ?: throw Util.missingProperty("fingeringHand", "fingeringHand", reader),
        hand = hand ?: throw Util.missingProperty("hand", "hand", reader),
        hints = hints ?: throw Util.missingProperty("hints", "hints", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        langGoodLevel1 = langGoodLevel1 ?: throw Util.missingProperty("langGoodLevel1", "langGoodLevel1", reader),
        langGoodLevel2 = langGoodLevel2 ?: throw Util.missingProperty("langGoodLevel2", "langGoodLevel2", reader),
        langGoodLevel3 = langGoodLevel3 ?: throw Util.missingProperty("langGoodLevel3", "langGoodLevel3", reader),
        langGoodLevel4 = langGoodLevel4 ?: throw Util.missingProperty("langGoodLevel4", "langGoodLevel4", reader),
        langSlowdown = langSlowdown ?: throw Util.missingProperty("langSlowdown", "langSlowdown", reader),
        langTooFast = langTooFast ?: throw Util.missingProperty("langTooFast", "langTooFast", reader),
        langTooSlow = langTooSlow ?: throw Util.missingProperty("langTooSlow", "langTooSlow", reader),
        langWrongHits = langWrongHits ?: throw Util.missingProperty("langWrongHits", "langWrongHits", reader),
        langWrongRhythm = langWrongRhythm ?: throw Util.missingProperty("langWrongRhythm", "langWrongRhythm", reader),
        lightHint = lightHint ?: throw Util.missingProperty("lightHint", "lightHint", reader),
        localNotePlay = localNotePlay ?: throw Util.missingProperty("localNotePlay", "localNotePlay", reader),
        lowestScore = lowestScore ?: throw Util.missingProperty("lowestScore", "lowestScore", reader),
        metronome = metronome ?: throw Util.missingProperty("metronome", "metronome", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        nonsenseEdge = nonsenseEdge ?: throw Util.missingProperty("nonsenseEdge", "nonsenseEdge", reader),
        nonsenseFactor = nonsenseFactor ?: throw Util.missingProperty("nonsenseFactor", "nonsenseFactor", reader),
        noteCheckLimit = noteCheckLimit ?: throw Util.missingProperty("noteCheckLimit", "noteCheckLimit", reader),
        paddingInterval = paddingInterval ?: throw Util.missingProperty("paddingInterval", "paddingInterval", reader),
        passScore = passScore ?: throw Util.missingProperty("passScore", "passScore", reader),
        resultStyle = resultStyle ?: throw Util.missingProperty("resultStyle", "resultStyle", reader),
        scoreGrade = scoreGrade ?: throw Util.missingProperty("scoreGrade", "scoreGrade", reader),
        showFinger = showFinger ?: throw Util.missingProperty("showFinger", "showFinger", reader),
        showHitNote = showHitNote ?: throw Util.missingProperty("showHitNote", "showHitNote", reader),
        showNoteDistance = showNoteDistance ?: throw Util.missingProperty("showNoteDistance",
            "showNoteDistance", reader),
        leftHand = leftHand ?: throw Util.missingProperty("leftHand", "leftHand", reader),
        rightHand = rightHand ?: throw Util.missingProperty("rightHand", "rightHand", reader),
        showPlayStar = showPlayStar ?: throw Util.missingProperty("showPlayStar", "showPlayStar", reader),
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
        starGrade = starGrade ?: throw Util.missingProperty("starGrade", "starGrade", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        waitingBeforeLightOn = waitingBeforeLightOn ?: throw Util.missingProperty("waitingBeforeLightOn",
            "waitingBeforeLightOn", reader)
    )
  }

  /**
   * A null Config is rejected here rather than written as JSON null. The message points callers to
   * nullSafe(), whose wrapper handles null before this method is reached.
   */
  public override fun toJson(writer: JsonWriter, value_: Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written unconditionally, so the output always contains all 39 keys, in the
    // same order as the options table.
    writer.beginObject()
    writer.name("backAllowed")
    booleanAdapter.toJson(writer, value_.backAllowed)
    writer.name("blockKeyboard")
    booleanAdapter.toJson(writer, value_.blockKeyboard)
    writer.name("correctionLimit")
    intAdapter.toJson(writer, value_.correctionLimit)
    writer.name("diffGrade")
    // The list delegate emits a JSON array, with each Double written by Moshi's double handling.
    listOfDoubleAdapter.toJson(writer, value_.diffGrade)
    writer.name("fingeringHand")
    intAdapter.toJson(writer, value_.fingeringHand)
    writer.name("hand")
    intAdapter.toJson(writer, value_.hand)
    writer.name("hints")
    // Each Hint is written through the Hint adapter resolved in the constructor.
    listOfHintAdapter.toJson(writer, value_.hints)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("langGoodLevel1")
    stringAdapter.toJson(writer, value_.langGoodLevel1)
    writer.name("langGoodLevel2")
    stringAdapter.toJson(writer, value_.langGoodLevel2)
    writer.name("langGoodLevel3")
    stringAdapter.toJson(writer, value_.langGoodLevel3)
    writer.name("langGoodLevel4")
    stringAdapter.toJson(writer, value_.langGoodLevel4)
    writer.name("langSlowdown")
    stringAdapter.toJson(writer, value_.langSlowdown)
    writer.name("langTooFast")
    stringAdapter.toJson(writer, value_.langTooFast)
    writer.name("langTooSlow")
    stringAdapter.toJson(writer, value_.langTooSlow)
    writer.name("langWrongHits")
    stringAdapter.toJson(writer, value_.langWrongHits)
    writer.name("langWrongRhythm")
    stringAdapter.toJson(writer, value_.langWrongRhythm)
    writer.name("lightHint")
    booleanAdapter.toJson(writer, value_.lightHint)
    writer.name("localNotePlay")
    intAdapter.toJson(writer, value_.localNotePlay)
    writer.name("lowestScore")
    intAdapter.toJson(writer, value_.lowestScore)
    writer.name("metronome")
    booleanAdapter.toJson(writer, value_.metronome)
    writer.name("mode")
    intAdapter.toJson(writer, value_.mode)
    writer.name("nonsenseEdge")
    intAdapter.toJson(writer, value_.nonsenseEdge)
    writer.name("nonsenseFactor")
    doubleAdapter.toJson(writer, value_.nonsenseFactor)
    writer.name("noteCheckLimit")
    doubleAdapter.toJson(writer, value_.noteCheckLimit)
    writer.name("paddingInterval")
    intAdapter.toJson(writer, value_.paddingInterval)
    writer.name("passScore")
    intAdapter.toJson(writer, value_.passScore)
    writer.name("resultStyle")
    stringAdapter.toJson(writer, value_.resultStyle)
    writer.name("scoreGrade")
    listOfIntAdapter.toJson(writer, value_.scoreGrade)
    writer.name("showFinger")
    booleanAdapter.toJson(writer, value_.showFinger)
    writer.name("showHitNote")
    intAdapter.toJson(writer, value_.showHitNote)
    writer.name("showNoteDistance")
    intAdapter.toJson(writer, value_.showNoteDistance)
    // leftHand and rightHand are written between showNoteDistance and showPlayStar, mirroring
    // their place in options.
    writer.name("leftHand")
    intAdapter.toJson(writer, value_.leftHand)
    writer.name("rightHand")
    intAdapter.toJson(writer, value_.rightHand)
    writer.name("showPlayStar")
    booleanAdapter.toJson(writer, value_.showPlayStar)
    writer.name("speed")
    // speed is written through the shared double delegate, like nonsenseFactor and noteCheckLimit.
    doubleAdapter.toJson(writer, value_.speed)
    writer.name("starGrade")
    listOfIntAdapter.toJson(writer, value_.starGrade)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("waitingBeforeLightOn")
    // waitingBeforeLightOn is the last property written, as it is the last entry in options.
    intAdapter.toJson(writer, value_.waitingBeforeLightOn)
    // This closes the object opened by beginObject. The writer expects the two calls to be paired.
    writer.endObject()
  }
}
