/*
 * Reads and writes LogUser as a JSON object through Moshi, handing both fields to one nullable
 * string adapter.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogUserJsonAdapter(moshi: Moshi) : JsonAdapter<LogUser>() {
    /**
     * selectName returns the index in this list, so 0 means avatar and 1 means nickname.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "nickname")

    /**
     * Both fields are nullable strings, so this one adapter serves the two of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(),
            "avatar")

    override fun toString(): String = StringBuilder(29)
            .append("GeneratedJsonAdapter(").append("LogUser").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LogUser {
        reader.beginObject()
        var _avatar: String? = null
        var _nickname: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _avatar = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    _nickname = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // A result of -1 means the key is not listed, so its name and value are
                    // skipped and extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent leaves its field null, so {} yields LogUser(null, null).
        return LogUser(_avatar, _nickname)
    }

    override fun toJson(writer: JsonWriter, value: LogUser?) {
        // This adapter refuses null values, so callers wrap it with nullSafe() when a null may
        // occur.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.endObject()
    }
}
