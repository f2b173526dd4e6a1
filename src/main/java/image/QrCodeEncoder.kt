package image

import android.graphics.Bitmap
import app.log.QrCodeUtils

/**
 * Draws a text (a share link) as a black-on-white QR code bitmap of the given size, with no quiet zone.
 */
object QrCodeEncoder {

    @JvmStatic
    fun encode(content: String, width: Int, height: Int): Bitmap =
        QrCodeUtils.encodeQrCode(content, width, height, noMargin = true)
}
