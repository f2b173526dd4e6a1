/*
 * Converts USBDeviceInfo to and from a JSON object with the keys name, manufacture, deviceKey,
 * endpointNumber and interfaceIndex. Reading walks the object key by key, hands each value to a
 * String or Int delegate adapter taken from Moshi, and records in a bit mask which of the two Int
 * fields were present. Depending on that mask, fromJson either calls the plain constructor or a
 * reflective defaults constructor cached in constructorRef. Writing emits all five keys in a fixed
 * order.
 */
package cn.ixdalia.pianist.midi.io.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class USBDeviceInfoJsonAdapter(moshi: Moshi): JsonAdapter<USBDeviceInfo>() {
    /**
     * The position of each name here is the index selectName returns, so the branches 0 to 4 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "manufacture", "deviceKey", "endpointNumber", "interfaceIndex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceKey")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "endpointNumber")

    /**
     * Filled on the first fromJson call that needs the defaults constructor and reused after that.
     * Being volatile, other threads see the cached value; two threads racing only do the lookup
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<USBDeviceInfo>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("USBDeviceInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): USBDeviceInfo {
        var name: String? = null
        var manufacture: String? = null
        var deviceKey: String? = null
        var endpointNumber: Int? = 0
        var interfaceIndex: Int? = 0
        // All bits start set; reading endpointNumber clears bit 3 (0x8) and interfaceIndex clears
        // bit 4 (0x10). Kotlin's defaults constructor uses a default for each parameter whose bit
        // is still set.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.nullableStringAdapter.fromJson(reader)
                1 -> manufacture = this.nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for deviceKey throws here; a missing deviceKey key is only
                // caught after the loop, by missingProperty.
                2 -> deviceKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceKey", "deviceKey", reader)
                3 -> {
                    endpointNumber = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpointNumber", "endpointNumber", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    interfaceIndex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interfaceIndex", "interfaceIndex", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Both defaulted properties were read, so the regular constructor can be used
        if (mask == 0xffffffe7.toInt()) {
            return USBDeviceInfo(
                name,
                manufacture,
                deviceKey ?: throw Util.missingProperty("deviceKey", "deviceKey", reader),
                endpointNumber!!,
                interfaceIndex!!
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<USBDeviceInfo> = this.constructorRef ?: USBDeviceInfo::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The 0 placeholders for absent Int fields are replaced by their defaults because their
        // mask bits are set; the trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            name,
            manufacture,
            deviceKey ?: throw Util.missingProperty("deviceKey", "deviceKey", reader),
            endpointNumber,
            interfaceIndex,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: USBDeviceInfo?) {
        if (value == null) {
            // Null values are rejected here; a caller that must write null has to use the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            // The same delegate adapters as in fromJson are used, so name and manufacture may be
            // passed to the writer as null.
            name("name"); nullableStringAdapter.toJson(writer, value.name)
            name("manufacture"); nullableStringAdapter.toJson(writer, value.manufacture)
            name("deviceKey"); stringAdapter.toJson(writer, value.deviceKey)
            name("endpointNumber"); intAdapter.toJson(writer, value.endpointNumber)
            name("interfaceIndex"); intAdapter.toJson(writer, value.interfaceIndex)
        }
        writer.endObject()
    }

}
