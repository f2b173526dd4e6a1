package app.text

import java.io.EOFException

import wn.u_2

import wr.m_2

/** 探测缓冲区内容是否可能为utf-8编码的文本 */
fun m_2.isProbablyUtf8(): Boolean {
    return try {
        val prefix = m_2()
        val byteCount = u_2.C(size(), 64L)
        F(prefix, 0, byteCount)
        // At most 16 iterations; a true prefix.s0() ends the loop early and the result is true.
        for (i in 0 until 16) {
            if (prefix.s0()) {
                break
            }
            val codePoint = prefix.B0()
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
