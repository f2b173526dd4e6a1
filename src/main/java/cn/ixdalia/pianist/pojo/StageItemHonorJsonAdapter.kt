/*
 * Converts StageItemHonor to and from a JSON object with Moshi, using one nullable String adapter
 * for all five fields. fromJson matches each name by its index in the options list and skips
 * unknown names. Any absent or JSON-null field stays null, so an empty object yields an instance
 * with every field null. toJson writes all five names in a fixed order and passes null values
 * through to the string adapter.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StageItemHonorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StageItemHonor>() {
    /**
     * Positions 0 to 4 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("avatar", "nickname", "subTitle", "icon", "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatar")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StageItemHonor").append(')')
    }

    override fun fromJson(reader: JsonReader): StageItemHonor {
        var avatar: String? = null
        var nickname: String? = null
        var subTitle: String? = null
        var icon: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value.
                0 -> avatar = nullableStringAdapter.fromJson(reader)
                1 -> nickname = nullableStringAdapter.fromJson(reader)
                2 -> subTitle = nullableStringAdapter.fromJson(reader)
                3 -> icon = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StageItemHonor(avatar, nickname, subTitle, icon, title)
    }

    override fun toJson(writer: JsonWriter, honor: StageItemHonor?) {
        // Only the honor object itself must be non-null, while its fields may all be null.
        if (honor == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, honor.avatar)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, honor.nickname)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, honor.subTitle)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, honor.icon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, honor.title)
        writer.endObject()
    }
}
