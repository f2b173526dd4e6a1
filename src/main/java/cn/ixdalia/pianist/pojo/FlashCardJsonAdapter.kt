/*
 * Converts FlashCard objects to and from JSON objects with six required keys: five strings and one
 * nested FlashCardAction. Reading walks the object once, matching each key through the options
 * table and keeping each value in a nullable local. The FlashCard is built only after the closing
 * brace, so a missing key fails at the end. Writing emits the same six keys in a fixed order
 * through the same two delegate adapters.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FlashCardJsonAdapter(moshi: Moshi) : JsonAdapter<FlashCard>() {
    /**
     * The order of these names sets the indices that selectName returns and that the branches in
     * fromJson match, so adding or moving a key means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "subTitle",
            "iapProductId", "productId", "action")

    /**
     * One String adapter serves all five text fields, for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val flashCardActionAdapter: JsonAdapter<FlashCardAction> =
            moshi.adapter(FlashCardAction::class.java, emptySet(), "action")

    /**
     * Capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FlashCard").append(')')
    }

    override fun fromJson(reader: JsonReader): FlashCard {
        var name: String? = null
        var title: String? = null
        var subTitle: String? = null
        var iapProductId: String? = null
        var productId: String? = null
        var action: FlashCardAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws at once; if a key appears twice, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                "name", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                "title", reader)
                2 -> subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subTitle", "subTitle", reader)
                3 -> iapProductId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iapProductId", "iapProductId", reader)
                4 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId", "productId", reader)
                5 -> action = flashCardActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "action", "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, and the first such field in this argument order
        // raises a missing-property error instead of a partial card being built.
        return FlashCard(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
                iapProductId = iapProductId ?: throw Util.missingProperty("iapProductId",
                        "iapProductId", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId",
                        reader),
                action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, flashCard: FlashCard?) {
        if (flashCard == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, flashCard.name)
        writer.name("title")
        stringAdapter.toJson(writer, flashCard.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, flashCard.subTitle)
        writer.name("iapProductId")
        stringAdapter.toJson(writer, flashCard.iapProductId)
        writer.name("productId")
        stringAdapter.toJson(writer, flashCard.productId)
        writer.name("action")
        flashCardActionAdapter.toJson(writer, flashCard.action)
        writer.endObject()
    }
}
