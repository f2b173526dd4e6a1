package image

import android.content.Context
import android.widget.ImageView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.Banner
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/** Draws a banner page: the item's picture (a pojo Banner's image, or a plain URL) through Glide. */
class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        val url = if (path is Banner) path.image else path
        Glide.with(context).load(url).placeholder(R.drawable.icon_cover_default_bg).into(imageView)
    }
}
