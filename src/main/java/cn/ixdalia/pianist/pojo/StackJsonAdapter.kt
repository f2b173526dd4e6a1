/*
 * Converts Stack to and from JSON by walking one table that pairs each Stack property with the
 * Moshi adapter for its type. fromJson starts from a default Stack and sets a property only when
 * its key arrives with a non-null value. toJson writes every property in table order, with null
 * values written as JSON null through the nullSafe adapters.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.KMutableProperty1

/**
 * The adapter @JsonClass(generateAdapter = true) asks for: every property under its own name. A key
 * that is absent or null keeps Stack's default.
 */
class StackJsonAdapter(moshi: Moshi) : JsonAdapter<Stack>() {
  /**
   * Type tokens for the table. The scalar entries use the boxed Java classes, and each adapter is
   * wrapped in nullSafe when the table is built.
   */
  private val int = Int::class.javaObjectType
  private val double = Double::class.javaObjectType
  private val bool = Boolean::class.javaObjectType
  private val text = String::class.java
  private val ints = Types.newParameterizedType(List::class.java, int)
  private val doubles = Types.newParameterizedType(List::class.java, double)

  /**
   * A property's index here is both its selectName index and its place in the toJson output. Each
   * Type must match its property's type, because the cast to KMutableProperty1<Stack, Any?> hides
   * any mismatch from the compiler.
   */
  @Suppress("UNCHECKED_CAST")
  private val fields = listOf<Pair<KMutableProperty1<Stack, *>, Type>>(Stack::forward to Forward::class.java,
      Stack::lightHint to bool, Stack::blockKeyboard to bool, Stack::showPlayStar to bool, Stack::hand to int,
      Stack::id to int, Stack::version to int, Stack::mode to int, Stack::speed to double, Stack::lowestScore to int,
      Stack::passScore to int, Stack::scoreGrade to ints, Stack::starGrade to ints, Stack::diffGrade to doubles,
      Stack::showFinger to bool, Stack::metronome to bool, Stack::backAllowed to bool, Stack::nonsenseFactor to double,
      Stack::nonsenseEdge to int, Stack::noteCheckLimit to double, Stack::showHitNote to int,
      Stack::showNoteDistance to int, Stack::localNotePlay to int, Stack::fingeringHand to int,
      Stack::paddingInterval to int, Stack::waitingBeforeLightOn to int,
      Stack::langGoodLevel1 to text, Stack::langGoodLevel2 to text, Stack::langGoodLevel3 to text,
      Stack::langGoodLevel4 to text, Stack::langWrongHits to text, Stack::langWrongRhythm to text,
      Stack::langTooFast to text, Stack::langTooSlow to text, Stack::langSlowdown to text,
      Stack::hints to Types.newParameterizedType(List::class.java, Hint::class.java),
  ).map { (property, type) -> property as KMutableProperty1<Stack, Any?> to moshi.adapter<Any?>(type).nullSafe() }

  /**
   * Built from the property names, so each JSON key is exactly the Kotlin property name, such as
   * langTooFast, and index i of options is entry i of fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(*fields.map { it.first.name }.toTypedArray())

  override fun toString(): String = "GeneratedJsonAdapter(Stack)"

  override fun fromJson(reader: JsonReader): Stack {
    // A fresh Stack holds every default before any key is read: showPlayStar true, hand 0,
    // lightHint and blockKeyboard false, and the rest null.
    val stack = Stack()
    reader.beginObject()
    while (reader.hasNext()) {
      val i = reader.selectName(options)
      if (i == -1) {
        reader.skipName()
        reader.skipValue()
      } else {
        // A JSON null decodes to null through the nullSafe adapter, and let then skips the set, so
        // a null showPlayStar leaves it true.
        fields[i].second.fromJson(reader)?.let { fields[i].first.set(stack, it) }
      }
    }
    reader.endObject()
    return stack
  }

  override fun toJson(writer: JsonWriter, value: Stack?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // All 36 properties are written, null ones included, so the output always carries the full set
    // of keys.
    for ((property, adapter) in fields) {
      writer.name(property.name)
      adapter.toJson(writer, property.get(value))
    }
    writer.endObject()
  }
}
