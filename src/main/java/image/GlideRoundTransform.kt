package image

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation that rounds an image's corners; the radius is given in dp.
 */
class GlideRoundTransform(radiusDp: Int) : BitmapTransformation() {
    private val radius = (radiusDp * Resources.getSystem().displayMetrics.density).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "image.GlideRoundTransform"
    }
}
