/*
 * Gson adapters for Double, Float and Int fields that read number, string, boolean and null tokens
 * through one lenient text reader and fall back to 0 when the text does not parse; writing is
 * plain.
 */
package app.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Number fields as the backend sends them: a number, a number in a string, or an empty string or
 * null (read as 0).
 */
private fun JsonReader.readNumberText(): String? = when (peek()) {
    JsonToken.NULL -> { nextNull(); null }
    // A boolean reads as 1 or 0, so true becomes 1.0, 1f or 1.
    JsonToken.BOOLEAN -> if (nextBoolean()) "1" else "0"
    else -> nextString().trim().ifEmpty { null }
}

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun write(out: JsonWriter, value: Double?) { out.value(value) }
    override fun read(reader: JsonReader): Double = reader.readNumberText()?.toDoubleOrNull() ?: 0.0
}

class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun write(out: JsonWriter, value: Float?) { out.value(value) }
    override fun read(reader: JsonReader): Float = reader.readNumberText()?.toFloatOrNull() ?: 0f
}

class IntTypeAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter, value: Int?) { out.value(value) }
    /**
     * Text like "3.7" fails toIntOrNull, goes through Double and is truncated to 3; "abc" gives 0.
     */
    override fun read(reader: JsonReader): Int =
        reader.readNumberText()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() } ?: 0
}
