package image

import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * The album's image engine (EasyPhotos): pictures load through Glide, as everywhere in the app.
 */
class GlideImageLoader private constructor() : ImageEngine {
    companion object {
        private val instance = GlideImageLoader()

        @JvmStatic
        fun getInstance(): GlideImageLoader = instance
    }
}
