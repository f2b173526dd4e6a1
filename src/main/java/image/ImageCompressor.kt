package image

import com.huantansheng.easyphotos.engine.CompressEngine

/**
 * The album's compression engine (EasyPhotos) for picked images.
 */
class ImageCompressor private constructor() : CompressEngine {
    companion object {
        private val instance = ImageCompressor()

        @JvmStatic
        fun getInstance(): ImageCompressor = instance
    }
}
