/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using one key and IV held
 * in the companion, and carries ciphertext as Base64 text. Both public calls go through crypt,
 * which rebuilds the key and cipher on every call and returns an empty string if anything throws.
 */
package app.log

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES加解密
 */
class AesCipher {

    companion object {
        private const val key = "YOUR_AES_KEY_HERE"
        private const val iv = "YOUR_AES_IV_HERE"

        fun decrypt(data: String?): String = crypt(Cipher.DECRYPT_MODE, data)
        fun encrypt(data: String?): String = crypt(Cipher.ENCRYPT_MODE, data)

        private fun crypt(mode: Int, data: String?): String {
            try {
                // The key is copied into a 32-byte array, so AES always gets a 256-bit key.
                // Shorter keys are zero-filled at the end, and bytes past 32 are dropped.
                val xp = ByteArray(32)
                var i = 0
                repeat(xp.size) {
                    xp[i] = if (i < key.toByteArray().size) {
                        key.toByteArray()[i]
                    } else 0
                    i += 1
                }

                var cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val keySpec = SecretKeySpec(xp, "AES")
                // AES in CBC mode needs a 16-byte IV, so init throws, and the call returns "", if
                // the IV text encodes to any other length.
                cipher.init(mode, keySpec, IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))

                when (mode) {
                    Cipher.DECRYPT_MODE -> return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
                    else -> return Base64.encodeToString(cipher.doFinal(data?.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // This is reached only after an exception, so it cannot be told apart from a decrypt
            // that yields empty text.
            return ""
        }
    }
}
