package cache

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * The key Glide files an image's original data under in its disk cache: the source key, then the
 * signature. (Glide's own class for it is not public; the home screen looks cached splash images
 * up with this one.)
 */
class DataCacheKey(private val sourceKey: Key, private val signature: Key) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest)
        signature.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean =
        other is DataCacheKey && sourceKey == other.sourceKey && signature == other.signature

    override fun hashCode(): Int = 31 * sourceKey.hashCode() + signature.hashCode()
}
