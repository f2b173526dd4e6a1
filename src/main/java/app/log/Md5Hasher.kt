/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hexadecimal. It
 * returns an empty string for empty input or when MD5 is unavailable.
 */
package app.log

import android.text.TextUtils
import util.ByteUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Hasher {
    fun md5(string: String): String {
        if (TextUtils.isEmpty(string)) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5").digest(
                string.toByteArray(Charsets.UTF_8)
            )
            buildString {
                for (byte in digest) {
                    val hex = java.lang.Integer.toHexString(ByteUtils.and(byte, 255))
                    // A one-character hex string gets a leading zero, so a byte value of 10 gives
                    // "0a" rather than "a".
                    append(if (hex.length == 1) "0$hex" else hex)
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            // The failure returns the same empty string as empty input, so callers cannot tell the
            // two apart.
            e.printStackTrace()
            ""
        }
    }
}
