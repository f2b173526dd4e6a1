/*
 * Converts StageItemNotify to and from JSON using three parallel arrays, all indexed alike: the
 * key names, their value types and adapters created lazily. fromJson gathers the raw values by
 * index and then builds the notice. For a scalar key that is missing or null, it falls back to the
 * defaults of a freshly built StageItemNotify. toJson writes all seventeen keys in the order of
 * names.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The adapter @JsonClass(generateAdapter = true) asks for. The card types inside (sheet, user,
 * honor, promotion, sounds, comment) are looked up only when a notice carries one.
 */
class StageItemNotifyJsonAdapter(private val moshi: Moshi) : JsonAdapter<StageItemNotify>() {
  /**
   * Position i here must match types[i], adapter slot i and argument i of the constructor call in
   * fromJson; for example, index 8 is beginSound.
   */
  private val names = arrayOf("notifyType", "logId", "continueOnKeyUp", "score", "sheet", "user", "honor", "promotion",
      "beginSound", "endSound", "stage", "playStageAnimation", "showUnlockTips", "comment", "title", "bottomTitle", "qrcode")
  /**
   * beginSound and endSound both use StageItemEndSound, because StageItemBeginSound is an alias of
   * it.
   */
  private val types: Array<Type> = arrayOf(Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
      Double::class.javaObjectType, SheetProgress::class.java, User::class.java, StageItemHonor::class.java,
      StageItemPromotion::class.java, StageItemEndSound::class.java, StageItemEndSound::class.java, Int::class.javaObjectType,
      Boolean::class.javaObjectType, Boolean::class.javaObjectType, Comment::class.java, String::class.java,
      String::class.java, String::class.java)
  private val options: JsonReader.Options = JsonReader.Options.of(*names)
  /**
   * Filled on first use by adapter(i). A slot stays null until a notice carries that key or toJson
   * writes a non-null value for it.
   */
  private val adapters = arrayOfNulls<JsonAdapter<Any?>>(names.size)

  /**
   * Wraps the adapter in nullSafe, so a JSON null reads as null and reaches the default fallback
   * in fromJson instead of throwing.
   */
  private fun adapter(i: Int): JsonAdapter<Any?> =
      adapters[i] ?: moshi.adapter<Any?>(types[i]).nullSafe().also { adapters[i] = it }

  override fun toString(): String = "GeneratedJsonAdapter(StageItemNotify)"

  override fun fromJson(reader: JsonReader): StageItemNotify {
    // A slot left null means the key was either absent or JSON null; the code below treats both
    // cases the same.
    val v = arrayOfNulls<Any>(names.size)
    reader.beginObject()
    while (reader.hasNext()) {
      when (val i = reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        else -> v[i] = adapter(i).fromJson(reader)
      }
    }
    reader.endObject()
    val d = StageItemNotify()
    // The casts follow the types array. Non-null fields take the default of a freshly built
    // StageItemNotify, so a missing score becomes 0.0 and a missing stage becomes 0, while
    // nullable fields stay null.
    return StageItemNotify(v[0] as Int? ?: d.notifyType, v[1] as String?, v[2] as Boolean? ?: d.continueOnKeyUp,
        v[3] as Double? ?: d.score, v[4] as SheetProgress?, v[5] as User?, v[6] as StageItemHonor?,
        v[7] as StageItemPromotion?, v[8] as StageItemEndSound?, v[9] as StageItemEndSound?, v[10] as Int? ?: d.stage,
        v[11] as Boolean? ?: d.playStageAnimation, v[12] as Boolean? ?: d.showUnlockTips, v[13] as Comment?,
        v[14] as String?, v[15] as String?, v[16] as String?)
  }

  override fun toJson(writer: JsonWriter, value: StageItemNotify?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    val v = with(value) {
      arrayOf(notifyType, logId, continueOnKeyUp, score, sheet, user, honor, promotion, beginSound, endSound, stage,
          playStageAnimation, showUnlockTips, comment, title, bottomTitle, qrcode)
    }
    writer.beginObject()
    for (i in names.indices) {
      writer.name(names[i])
      // Null fields are written as JSON null directly, so writing never creates adapters for card
      // types that are absent.
      if (v[i] == null) writer.nullValue() else adapter(i).toJson(writer, v[i])
    }
    writer.endObject()
  }
}
