/*
 * Converts a StageItem to and from a JSON object with forty named properties, using Moshi's reader
 * and writer. The constructor resolves one delegate adapter per value type, and each property of
 * that type shares it. fromJson reads the names in any order into local variables. It records
 * which properties arrived in two bit masks. If every property arrived, it calls the StageItem
 * constructor directly; otherwise it invokes a cached synthetic constructor through reflection,
 * which fills the missing properties from the class's own defaults. toJson always writes every
 * property, in the same fixed order as the option table.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the fields below are initialised, to look up delegate
 * adapters; the class keeps no reference to it afterwards.
 */
class StageItemJsonAdapter(moshi: Moshi) : JsonAdapter<StageItem>() {
    /**
     * The position of each name in this table is the number that selectName returns, and it is
     * also the bit each property owns in the masks. Position i below 32 is bit i of mask0, and
     * position 32 + k is bit k of mask1. Inserting or reordering a name therefore means
     * renumbering every when branch and bit literal in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "cursor", "endTick",
            "endTime", "expectingUpdate", "finishedParts", "flashCard", "from", "hand", "icon",
            "needVip", "nextStep", "notify", "performCategory", "phase", "preNotify", "prompt",
            "promptKeyboard", "recommend88Keys", "remindDifficulty", "runningTitle", "score",
            "seqType", "stack", "stage", "star", "stars", "startTick", "startTime", "style",
            "title", "topTitle", "to", "toneExceeded", "isLastStageItem", "displayable",
            "autoUserHead",
            "autoUser", "prelude", "times")

    /**
     * A single Int adapter serves all Int properties, not just index; the trailing string only
     * labels the lookup in Moshi's diagnostics. A JSON null read through it yields null, which
     * fromJson turns into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "index")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "expectingUpdate")

    /**
     * The nullable adapters are used for properties whose type allows null, so fromJson performs
     * no null check after reading through them.
     */
    private val nullableFlashCardAdapter: JsonAdapter<FlashCard?> =
            moshi.adapter(FlashCard::class.java,
                    emptySet(), "flashCard")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    private val nullableStageItemNotifyAdapter: JsonAdapter<StageItemNotify?> =
            moshi.adapter(StageItemNotify::class.java,
                    emptySet(), "notify")

    /**
     * score is the only Double property. Like the Int and Boolean properties, it rejects an
     * explicit JSON null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "score")

    /**
     * Builds List<Stack> as a parameterized type, so each array element is decoded through Moshi's
     * Stack adapter rather than as a raw list.
     */
    private val nullableListOfStackAdapter: JsonAdapter<List<Stack>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Stack::class.java),
            emptySet(), "stack")

    @Volatile
    private var constructorRef: Constructor<StageItem>? = null

    /**
     * The capacity of 31 is exactly the length of "GeneratedJsonAdapter(StageItem)", so the
     * builder never grows.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StageItem").append(')')
    }

    /**
     * Consumes exactly one JSON object from the reader and returns a new StageItem. It throws if
     * the reader is not positioned at an object, or if a non-null property is given an explicit
     * JSON null.
     */
    override fun fromJson(reader: JsonReader): StageItem {
        // These initial values are placeholders that only keep the locals non-null. An absent
        // property's real default comes from StageItem itself, selected through the masks on the
        // reflective path.
        var index: Int? = 0
        var cursor: Int? = 0
        var endTick: Int? = 0
        var endTime: Int? = 0
        var expectingUpdate: Boolean? = false
        var finishedParts: Int? = 0
        var flashCard: FlashCard? = null
        var from: Int? = 0
        var hand: Int? = 0
        var icon: String? = null
        var needVip: Boolean? = false
        var nextStep: Int? = 0
        var notify: StageItemNotify? = null
        var performCategory: Int? = 0
        var phase: Int? = 0
        var preNotify: String? = null
        var prompt: String? = null
        var promptKeyboard: Boolean? = false
        var recommend88Keys: Boolean? = false
        var remindDifficulty: Boolean? = false
        var runningTitle: String? = null
        var score: Double? = 0.0
        var seqType: Int? = 0
        var stack: List<Stack>? = null
        var stage: Int? = 0
        var star: Int? = 0
        var stars: Int? = 0
        var startTick: Int? = 0
        var startTime: Int? = 0
        var style: String? = null
        var title: String? = null
        var topTitle: String? = null
        var to: Int? = 0
        var toneExceeded: Boolean? = false
        var isLastStageItem: Boolean? = false
        var displayable: Boolean? = false
        var autoUserHead: String? = null
        var autoUser: String? = null
        var prelude: Int? = 0
        var times: Int? = 0
        // Both masks start with every bit set, meaning "not seen". Each property that is read
        // clears its own bit.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against the options table and returns its position,
            // or -1 for a name not in the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name, so unrecognised keys are tolerated rather than rejected.
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one; the bit
                    // is simply cleared again.
                    index = intAdapter.fromJson(reader)
                    if (index == null) {
                        // An explicit null for a non-null property aborts parsing. The exception
                        // reports the property name, the JSON name and the reader's current path.
                        throw Util.unexpectedNull("index", "index", reader)
                    }
                    // Clears bit 0 of mask0. For example, -1 and 1.inv() gives 0xFFFFFFFE, which
                    // records that index was present.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cursor = intAdapter.fromJson(reader)
                    if (cursor == null) {
                        throw Util.unexpectedNull("cursor", "cursor", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    endTick = intAdapter.fromJson(reader)
                    if (endTick == null) {
                        throw Util.unexpectedNull("endTick", "endTick", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    endTime = intAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    expectingUpdate = booleanAdapter.fromJson(reader)
                    if (expectingUpdate == null) {
                        throw Util.unexpectedNull("expectingUpdate",
                                "expectingUpdate", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    finishedParts = intAdapter.fromJson(reader)
                    if (finishedParts == null) {
                        throw Util.unexpectedNull("finishedParts",
                                "finishedParts", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so a null
                    // in the JSON overrides whatever default StageItem declares for flashCard.
                    flashCard = nullableFlashCardAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    from = intAdapter.fromJson(reader)
                    if (from == null) {
                        throw Util.unexpectedNull("from", "from", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    hand = intAdapter.fromJson(reader)
                    if (hand == null) {
                        throw Util.unexpectedNull("hand", "hand", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    needVip = booleanAdapter.fromJson(reader)
                    if (needVip == null) {
                        throw Util.unexpectedNull("needVip", "needVip", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    nextStep = intAdapter.fromJson(reader)
                    if (nextStep == null) {
                        throw Util.unexpectedNull("nextStep", "nextStep", reader)
                    }
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    notify = nullableStageItemNotifyAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    performCategory = intAdapter.fromJson(reader)
                    if (performCategory == null) {
                        throw Util.unexpectedNull("performCategory",
                                "performCategory", reader)
                    }
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    phase = intAdapter.fromJson(reader)
                    if (phase == null) {
                        throw Util.unexpectedNull("phase", "phase", reader)
                    }
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    preNotify = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    prompt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    promptKeyboard = booleanAdapter.fromJson(reader)
                    if (promptKeyboard == null) {
                        throw Util.unexpectedNull("promptKeyboard",
                                "promptKeyboard", reader)
                    }
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    recommend88Keys = booleanAdapter.fromJson(reader)
                    if (recommend88Keys == null) {
                        throw Util.unexpectedNull("recommend88Keys",
                                "recommend88Keys", reader)
                    }
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    remindDifficulty = booleanAdapter.fromJson(reader)
                    if (remindDifficulty == null) {
                        throw Util.unexpectedNull("remindDifficulty",
                                "remindDifficulty", reader)
                    }
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    runningTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    score = doubleAdapter.fromJson(reader)
                    if (score == null) {
                        throw Util.unexpectedNull("score", "score", reader)
                    }
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    seqType = intAdapter.fromJson(reader)
                    if (seqType == null) {
                        throw Util.unexpectedNull("seqType", "seqType", reader)
                    }
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    stack = nullableListOfStackAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    stage = intAdapter.fromJson(reader)
                    if (stage == null) {
                        throw Util.unexpectedNull("stage", "stage", reader)
                    }
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    star = intAdapter.fromJson(reader)
                    if (star == null) {
                        throw Util.unexpectedNull("star", "star", reader)
                    }
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    stars = intAdapter.fromJson(reader)
                    if (stars == null) {
                        throw Util.unexpectedNull("stars", "stars", reader)
                    }
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    startTick = intAdapter.fromJson(reader)
                    if (startTick == null) {
                        throw Util.unexpectedNull("startTick", "startTick", reader)
                    }
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    startTime = intAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    style = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1073741824.inv()
                }
                31 -> {
                    topTitle = nullableStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit. 0x7fffffff equals (1 shl 31).inv(), so this clears
                    // the top bit of mask0 in the same way the other branches clear theirs.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    to = intAdapter.fromJson(reader)
                    if (to == null) {
                        throw Util.unexpectedNull("to", "to", reader)
                    }
                    // Properties from position 32 onward use mask1, starting again at bit 0. Only
                    // bits 0 to 7 of mask1 are ever cleared.
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    toneExceeded = booleanAdapter.fromJson(reader)
                    if (toneExceeded == null) {
                        throw Util.unexpectedNull("toneExceeded",
                                "toneExceeded", reader)
                    }
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    isLastStageItem = booleanAdapter.fromJson(reader)
                    if (isLastStageItem == null) {
                        throw Util.unexpectedNull("isLastStageItem",
                                "isLastStageItem", reader)
                    }
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    displayable = booleanAdapter.fromJson(reader)
                    if (displayable == null) {
                        throw Util.unexpectedNull("displayable",
                                "displayable", reader)
                    }
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    autoUserHead = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    autoUser = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                38 -> {
                    prelude = intAdapter.fromJson(reader)
                    if (prelude == null) {
                        throw Util.unexpectedNull("prelude", "prelude", reader)
                    }
                    mask1 = mask1 and 64.inv()
                }
                39 -> {
                    times = intAdapter.fromJson(reader)
                    if (times == null) {
                        throw Util.unexpectedNull("times", "times", reader)
                    }
                    mask1 = mask1 and 128.inv()
                }
            }
        }
        // endObject requires that all names were consumed. The while loop above guarantees this,
        // because every branch reads or skips a value.
        reader.endObject()
        // All forty properties were seen only when mask0 is fully cleared and mask1 has lost just
        // its low eight bits; the other 24 bits stay set. For example, if "to" is missing, mask1
        // ends as 0xffffff01, the test fails and the reflective path runs.
        if (mask0 == 0 && mask1 == 0xffffff00.toInt()) {
            // Every non-null local was assigned and null-checked on its branch, so the !!
            // assertions here cannot fail.
            return StageItem(
                    index!!, cursor!!, endTick!!, endTime!!,
                    expectingUpdate!!, finishedParts!!, flashCard, from!!,
                    hand!!, icon, needVip!!, nextStep!!,
                    notify, performCategory!!, phase!!,
                    preNotify, prompt, promptKeyboard!!,
                    recommend88Keys!!,
                    remindDifficulty!!, runningTitle, score!!,
                    seqType!!, stack, stage!!, star!!,
                    stars!!, startTick!!, startTime!!, style,
                    title, topTitle, to!!, toneExceeded!!,
                    isLastStageItem!!,
                    displayable!!, autoUserHead, autoUser,
                    prelude!!, times!!)
        } else {
            // Looks up the constructor that takes the forty property types, followed by two Int
            // masks and a marker parameter. The argument types must match StageItem's primary
            // constructor in order. Int::class.java and the other primitive classes refer to the
            // unboxed primitive types.
            val localConstructor = this.constructorRef
                    ?: StageItem::class.java.getDeclaredConstructor(Int::class.java,
                            Int::class.java, Int::class.java, Int::class.java,
                            Boolean::class.java, Int::class.java, FlashCard::class.java,
                            Int::class.java,
                            Int::class.java,
                            String::class.java, Boolean::class.java, Int::class.java,
                            StageItemNotify::class.java,
                            Int::class.java, Int::class.java, String::class.java,
                            String::class.java,
                            Boolean::class.java,
                            Boolean::class.java, Boolean::class.java,
                            String::class.java,
                            Double::class.java, Int::class.java, List::class.java,
                            Int::class.java,
                            Int::class.java, Int::class.java, Int::class.java,
                            Int::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.java,
                            Boolean::class.java, Boolean::class.java, Boolean::class.java,
                            String::class.java,
                            String::class.java, Int::class.java, Int::class.java, Int::class.java,
                            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // The masks are passed as-is. A set bit tells the synthetic constructor to ignore the
            // supplied placeholder and use the declared default, while a cleared bit keeps the
            // parsed value. The final null fills the marker slot. The placeholders are non-null,
            // so unboxing to the primitive parameters does not fail.
            return localConstructor.newInstance(
                    index, cursor, endTick, endTime, expectingUpdate, finishedParts, flashCard,
                    from,
                    hand, icon, needVip, nextStep, notify, performCategory, phase, preNotify,
                    prompt,
                    promptKeyboard, recommend88Keys, remindDifficulty, runningTitle, score, seqType,
                    stack, stage, star, stars, startTick, startTime, style, title, topTitle, to,
                    toneExceeded, isLastStageItem, displayable, autoUserHead, autoUser, prelude,
                    times,
                    mask0, mask1, null)
        }
    }

    /**
     * Writes one complete JSON object. A null StageItem is rejected outright, so callers that need
     * to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StageItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, and every property is written,
        // including those still holding their defaults. Output from this adapter can therefore be
        // read back by fromJson on the fast path.
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value_.index)

        writer.name("cursor")
        intAdapter.toJson(writer, value_.cursor)

        writer.name("endTick")
        intAdapter.toJson(writer, value_.endTick)

        writer.name("endTime")
        intAdapter.toJson(writer, value_.endTime)

        writer.name("expectingUpdate")
        booleanAdapter.toJson(writer, value_.expectingUpdate)

        writer.name("finishedParts")
        intAdapter.toJson(writer, value_.finishedParts)

        writer.name("flashCard")
        nullableFlashCardAdapter.toJson(writer, value_.flashCard)

        writer.name("from")
        intAdapter.toJson(writer, value_.from)

        writer.name("hand")
        intAdapter.toJson(writer, value_.hand)

        writer.name("icon")
        // Nullable properties are delegated to their nullable adapters unchanged, so a null value
        // reaches the writer as a JSON null.
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("needVip")
        booleanAdapter.toJson(writer, value_.needVip)

        writer.name("nextStep")
        intAdapter.toJson(writer, value_.nextStep)

        writer.name("notify")
        nullableStageItemNotifyAdapter.toJson(writer, value_.notify)

        writer.name("performCategory")
        intAdapter.toJson(writer, value_.performCategory)

        writer.name("phase")
        intAdapter.toJson(writer, value_.phase)

        writer.name("preNotify")
        nullableStringAdapter.toJson(writer, value_.preNotify)

        writer.name("prompt")
        nullableStringAdapter.toJson(writer, value_.prompt)

        writer.name("promptKeyboard")
        booleanAdapter.toJson(writer, value_.promptKeyboard)

        writer.name("recommend88Keys")
        booleanAdapter.toJson(writer, value_.recommend88Keys)

        writer.name("remindDifficulty")
        booleanAdapter.toJson(writer, value_.remindDifficulty)

        writer.name("runningTitle")
        nullableStringAdapter.toJson(writer, value_.runningTitle)

        writer.name("score")
        // score is written through the Double adapter, matching how fromJson reads it back.
        doubleAdapter.toJson(writer, value_.score)

        writer.name("seqType")
        intAdapter.toJson(writer, value_.seqType)

        writer.name("stack")
        nullableListOfStackAdapter.toJson(writer, value_.stack)

        writer.name("stage")
        intAdapter.toJson(writer, value_.stage)

        writer.name("star")
        intAdapter.toJson(writer, value_.star)

        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)

        writer.name("startTick")
        intAdapter.toJson(writer, value_.startTick)

        writer.name("startTime")
        intAdapter.toJson(writer, value_.startTime)

        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("topTitle")
        // topTitle sits at position 31 in the option table, the last property tracked by mask0
        // when reading.
        nullableStringAdapter.toJson(writer, value_.topTitle)

        writer.name("to")
        // "to" is the first property tracked by mask1 in fromJson. The write order here simply
        // continues the table order.
        intAdapter.toJson(writer, value_.to)

        writer.name("toneExceeded")
        booleanAdapter.toJson(writer, value_.toneExceeded)

        writer.name("isLastStageItem")
        booleanAdapter.toJson(writer, value_.isLastStageItem)

        writer.name("displayable")
        booleanAdapter.toJson(writer, value_.displayable)

        writer.name("autoUserHead")
        nullableStringAdapter.toJson(writer, value_.autoUserHead)

        writer.name("autoUser")
        nullableStringAdapter.toJson(writer, value_.autoUser)

        writer.name("prelude")
        intAdapter.toJson(writer, value_.prelude)

        writer.name("times")
        // times is the last entry in the options table, at position 39, which corresponds to bit 7
        // of mask1 when reading.
        intAdapter.toJson(writer, value_.times)
        // Closing the object finishes this value. The writer is then positioned for whatever the
        // caller writes next.
        writer.endObject()
    }
}
