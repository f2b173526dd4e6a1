/*
 * Rounds a bitmap's corners for Glide; the cache key, equals and hashCode are all built from the
 * radius alone, so two instances with the same radius share cached results.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds an image's corners by [radius] pixels. */
class GlideRoundTransform(private val radius: Int) : BitmapTransformation() {

    /**
     * outWidth and outHeight are not used; the pool lets the rounded copy reuse a bitmap.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // With radius 8 the key text is "image.GlideRoundTransform(8)".
        messageDigest.update("image.GlideRoundTransform($radius)".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius

    override fun hashCode(): Int = 31 * GlideRoundTransform::class.hashCode() + radius
}
