/*
 * Converts a CountryCodeListBean to and from a JSON object with the fields "key" and "data".
 * fromJson matches each field name against a fixed options table and hands the value to a string
 * adapter or a list adapter, both built once from the Moshi instance. Unknown fields are skipped,
 * and a null or absent field throws. toJson writes "key" and then "data", and rejects a null bean.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountryCodeListBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryCodeListBean>() {
  /**
   * selectName returns each name's position in this table, so "key" maps to 0 and "data" to 1, as
   * the when branches in fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key",
    "data")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")
  /**
   * Each element is decoded by whatever adapter Moshi gives for CountryBean.
   */
  private val listOfCountryBeanAdapter: JsonAdapter<List<CountryBean>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CountryBean::class.java), emptySet(),
      "data")
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CountryCodeListBean").append(')')
  }

  override fun fromJson(reader: JsonReader): CountryCodeListBean {
    var key: String? = null

    var data_: List<CountryBean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name repeats, its later value wins: with "key":"a" then "key":"b", key ends as "b".
      when (reader.selectName(options)) {
        0 ->
          // key
          key =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 ->
          // data_
          data_ =
          listOfCountryBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both skipped so the reader stays at the next field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CountryCodeListBean(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountryCodeListBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("data")
    listOfCountryBeanAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
