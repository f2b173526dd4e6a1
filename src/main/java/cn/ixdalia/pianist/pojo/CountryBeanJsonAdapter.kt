/*
 * Converts CountryBean to and from a JSON object with string fields name and code. fromJson reads
 * the keys in any order and skips unknown ones. It builds the bean only after the object closes,
 * so both keys must be present and non-null. toJson always writes name, then code.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter @JsonClass(generateAdapter = true) asks for; CountryCodeListBeanJsonAdapter reads each group's countries with it. */
class CountryBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryBean>() {
  /**
   * selectName returns 0 for name and 1 for code, which are the indices the when branches in
   * fromJson test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(CountryBean)"

  override fun fromJson(reader: JsonReader): CountryBean {
    var name: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once. An absent key throws only later, when the
        // constructor arguments are evaluated after endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CountryBean(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountryBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
