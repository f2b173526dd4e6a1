package app.text

import java.io.EOFException

import okio.Buffer

/** 探测缓冲区内容是否可能为utf-8编码的文本 */
fun Buffer.isProbablyUtf8(): Boolean {
    return try {
        val prefix = Buffer()
        val byteCount = minOf(size, 64L)
        copyTo(prefix, 0, byteCount)
        // At most 16 iterations; a true prefix.exhausted() ends the loop early and the result is true.
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // A control character that is not whitespace means the content is not treated as text.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (_: EOFException) {
        false
    }
}
