package image

import android.content.Context
import android.widget.ImageView
import cn.ixdalia.pianist.pojo.Banner
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * Shows one banner page: the picture of a [Banner] item (or a plain url) through Glide.
 */
class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        val url = if (path is Banner) path.image else path
        Glide.with(context).load(url).into(imageView)
    }
}
