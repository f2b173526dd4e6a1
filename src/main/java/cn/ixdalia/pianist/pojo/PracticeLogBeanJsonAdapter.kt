/*
 * Converts a practice log object to and from a JSON object with up to seventeen keys, delegating
 * each value to an adapter obtained from Moshi. fromJson reads keys in any order into local
 * variables and records which of the two defaulted score fields were present in a bitmask. If both
 * appear, it calls the constructor directly. Otherwise it calls Kotlin's synthetic
 * default-arguments constructor, which it finds by reflection once and caches. toJson writes every
 * key in a fixed order. Required values that are null or missing raise Moshi errors.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapters are resolved once, when this adapter is built, and reused on every call; some are
 * shared by several properties of the same type.
 */
internal class PracticeLogBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PracticeLogBean>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config", "events", "from",
            "hand", "sheet", "to", "playBackground", "title", "total_score", "score", "play_events",
            "background_sheet", "rhythm", "ads", "user", "background_user", "tone")

    private val configAdapter: JsonAdapter<Config> = moshi.adapter(Config::class.java, emptySet(),
            "config")

    private val listOfAutoEventsEventAdapter: JsonAdapter<List<AutoEventsEvent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AutoEventsEvent::class.java),
            emptySet(), "events")

    /**
     * Shared by from, hand and to, each of which must be a non-null number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

    private val practiceLogSheetAdapter: JsonAdapter<PracticeLogSheet> =
            moshi.adapter(PracticeLogSheet::class.java, emptySet(), "sheet")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "playBackground")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "total_score")

    /**
     * Types.arrayOf describes Array<LogReplayEvent> as a generic array type, so Moshi reads
     * play_events as a JSON array.
     */
    private val nullableArrayOfLogReplayEventAdapter: JsonAdapter<Array<LogReplayEvent>?> =
            moshi.adapter(Types.arrayOf(LogReplayEvent::class.java), emptySet(), "play_events")

    /**
     * Same target class as practiceLogSheetAdapter, but background_sheet and rhythm both use it
     * and keep a JSON null, while sheet rejects one.
     */
    private val nullablePracticeLogSheetAdapter: JsonAdapter<PracticeLogSheet?> =
            moshi.adapter(PracticeLogSheet::class.java, emptySet(), "background_sheet")

    private val nullableListOfRhythmAdsAdapter: JsonAdapter<List<RhythmAds>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RhythmAds::class.java),
            emptySet(), "ads")

    private val nullableLogUserAdapter: JsonAdapter<LogUser?> = moshi.adapter(LogUser::class.java,
            emptySet(), "user")

    private val nullableRhythmToneInfoAdapter: JsonAdapter<RhythmToneInfo?> =
            moshi.adapter(RhythmToneInfo::class.java, emptySet(), "tone")

    /**
     * Filled on the first fromJson call that needs default values. Concurrent first calls may each
     * look the constructor up, but each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PracticeLogBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PracticeLogBean)"

    override fun fromJson(reader: JsonReader): PracticeLogBean {
        var config: Config? = null
        var events: List<AutoEventsEvent>? = null
        var from: Int? = null
        var hand: Int? = null
        var sheet: PracticeLogSheet? = null
        var to: Int? = null
        var playBackground: String? = null
        var title: String? = null
        // The 0.0 starting values only fill the primitive double slots. When the matching mask bit
        // is still set, the default constructor replaces them with the class's own defaults.
        var total_score: Double? = 0.0
        var score: Double? = 0.0
        var play_events: Array<LogReplayEvent>? = null
        var background_sheet: PracticeLogSheet? = null
        var rhythm: PracticeLogSheet? = null
        var ads: List<RhythmAds>? = null
        var user: LogUser? = null
        var background_user: LogUser? = null
        var tone: RhythmToneInfo? = null
        // Bit 8 stands for total_score and bit 9 for score, matching their parameter positions. A
        // set bit means "use the default", so starting at -1 marks every parameter as defaulted
        // until its key is read.
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required property fails here with
                    // unexpectedNull. An absent key fails later with missingProperty.
                    config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
                            "config", reader)
                }
                1 -> {
                    events = listOfAutoEventsEventAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("events", "events", reader)
                }
                2 -> {
                    from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
                            "from", reader)
                }
                3 -> {
                    hand = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hand",
                            "hand", reader)
                }
                4 -> {
                    sheet = practiceLogSheetAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sheet", "sheet", reader)
                }
                5 -> {
                    to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                            reader)
                }
                // Nullable properties accept JSON null and store it as is.
                6 -> playBackground = nullableStringAdapter.fromJson(reader)
                7 -> title = nullableStringAdapter.fromJson(reader)
                8 -> {
                    total_score = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("total_score", "total_score", reader)
                    // Clear the default bit: total_score was given explicitly
                    `mask0` = `mask0` and 0x00000100.inv()
                }
                9 -> {
                    score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                            "score", reader)
                    // Clear the default bit: score was given explicitly
                    `mask0` = `mask0` and 0x00000200.inv()
                }
                10 -> play_events = nullableArrayOfLogReplayEventAdapter.fromJson(reader)
                11 -> background_sheet = nullablePracticeLogSheetAdapter.fromJson(reader)
                12 -> rhythm = nullablePracticeLogSheetAdapter.fromJson(reader)
                13 -> ads = nullableListOfRhythmAdsAdapter.fromJson(reader)
                14 -> user = nullableLogUserAdapter.fromJson(reader)
                15 -> background_user = nullableLogUserAdapter.fromJson(reader)
                16 -> tone = nullableRhythmToneInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffcff is -1 with bits 8 and 9 cleared, so both scores were present. If only score
        // was read, mask0 is 0xfffffdff, bit 8 stays set and the reflective path supplies the
        // default total_score.
        if (`mask0` == 0xfffffcff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PracticeLogBean(
                config = config ?: throw Util.missingProperty("config", "config", reader),
                events = events ?: throw Util.missingProperty("events", "events", reader),
                from = from ?: throw Util.missingProperty("from", "from", reader),
                hand = hand ?: throw Util.missingProperty("hand", "hand", reader),
                sheet = sheet ?: throw Util.missingProperty("sheet", "sheet", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                playBackground = playBackground,
                title = title,
                total_score = total_score!!,
                score = score!!,
                play_events = play_events,
                background_sheet = background_sheet,
                rhythm = rhythm,
                ads = ads,
                user = user,
                background_user = background_user,
                tone = tone
            )
        } else {
            // The parameter list must follow PracticeLogBean's constructor exactly, with primitive
            // classes for non-null Int and Double, then the int mask and the marker class. Any
            // change to the constructor needs the same change here, or the lookup throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            // Reflectively access the constructor on the first call
            val localConstructor = this.constructorRef ?:
                    PracticeLogBean::class.java.getDeclaredConstructor(Config::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    PracticeLogSheet::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Array<LogReplayEvent>::class.java,
                    PracticeLogSheet::class.java, PracticeLogSheet::class.java,
                    List::class.java, LogUser::class.java, LogUser::class.java,
                    RhythmToneInfo::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
        }
            // Call the constructor with explicitly passed in arguments and the
            // default value bitmask, suffixed with a null for the default
            // constructor marker
            return localConstructor.newInstance(
                config ?: throw Util.missingProperty("config", "config", reader),
                events ?: throw Util.missingProperty("events", "events", reader),
                from ?: throw Util.missingProperty("from", "from", reader),
                hand ?: throw Util.missingProperty("hand", "hand", reader),
                sheet ?: throw Util.missingProperty("sheet", "sheet", reader),
                to ?: throw Util.missingProperty("to", "to", reader),
                playBackground,
                title,
                total_score,
                score,
                play_events,
                background_sheet,
                rhythm,
                ads,
                user,
                background_user,
                tone,
                `mask0`,
                null
            )
        }
    }

    /**
     * Writes all seventeen keys in declaration order, regardless of which were present when the
     * object was read.
     */
    override fun toJson(writer: JsonWriter, value_: PracticeLogBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.name("events")
        listOfAutoEventsEventAdapter.toJson(writer, value_.events)
        writer.name("from")
        intAdapter.toJson(writer, value_.from)
        writer.name("hand")
        intAdapter.toJson(writer, value_.hand)
        writer.name("sheet")
        practiceLogSheetAdapter.toJson(writer, value_.sheet)
        writer.name("to")
        intAdapter.toJson(writer, value_.to)
        writer.name("playBackground")
        // Nullable values go through nullable adapters, so whether a null is written or dropped
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.playBackground)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("total_score")
        doubleAdapter.toJson(writer, value_.total_score)
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.name("play_events")
        nullableArrayOfLogReplayEventAdapter.toJson(writer, value_.play_events)
        writer.name("background_sheet")
        nullablePracticeLogSheetAdapter.toJson(writer, value_.background_sheet)
        writer.name("rhythm")
        nullablePracticeLogSheetAdapter.toJson(writer, value_.rhythm)
        writer.name("ads")
        nullableListOfRhythmAdsAdapter.toJson(writer, value_.ads)
        writer.name("user")
        nullableLogUserAdapter.toJson(writer, value_.user)
        writer.name("background_user")
        nullableLogUserAdapter.toJson(writer, value_.background_user)
        writer.name("tone")
        nullableRhythmToneInfoAdapter.toJson(writer, value_.tone)
        writer.endObject()
    }
}
