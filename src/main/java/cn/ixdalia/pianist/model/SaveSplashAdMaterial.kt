/*
 * Selects at most one splash ad by matching screenDirection to the device layout direction, then
 * looks for its cached image on the IO dispatcher. Only on a cache miss does it load the image
 * through Glide and store the ad as JSON.
 */
package cn.ixdalia.pianist.model

import android.graphics.drawable.Drawable
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.SplashAd
import com.bumptech.glide.Glide
import com.squareup.moshi.Moshi
import device.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.PreferenceStore
import app.util.runSafely

/**
 * 处理并保存开屏广告素材：按设备选择屏幕方向匹配的素材，
 * 若本地没有缓存文件，则下载该素材并保存广告信息
 *
 * @param splashAds 开屏广告素材列表，若为null则此函数不执行任何操作
 */
internal suspend fun HomeViewModel.saveSplashAdMaterial(splashAds: List<SplashAd>?) {
    splashAds ?: return
    val isRtl = DeviceUtils.isRtl(PNApp.Companion.appContext())
    // RTL devices take the first ad with direction 2, others the first with direction 1; if none
    // matches, splashAd is null.
    val splashAd = splashAds.firstOrNull {
        if (isRtl) {
            it.screenDirection == 2
        } else {
            it.screenDirection == 1
        }
    }
    // The cache lookup runs off the main thread; a null splashAd passes a null source to it.
    val cacheFile = withContext(Dispatchers.IO) {
        getCachedImageFile(splashAd?.sourceUri)
    }
    // 如果没有缓存文件，则通过Glide下载素材，成功后把广告信息以JSON保存到偏好设置
    if (cacheFile == null) {
        withContext(Dispatchers.IO) {
            runSafely {
                val model = splashAd?.sourceUri
                // get() blocks this IO thread until Glide finishes loading the 640x960 target or
                // throws.
                val target = Glide.with(PNApp.Companion.appContext()).load(model).submit(640, 960)
                val drawable: Drawable? = try {
                    target.get()
                } finally {
                    // Runs even when get() throws, so the target is always cleared.
                    Glide.with(PNApp.Companion.appContext()).clear(target)
                }
                // The ad is saved only after a non-null drawable, so a failed load leaves the
                // preference unchanged.
                if (drawable != null) {
                    splashAd?.let {
                        PreferenceStore.getInstance().putString(
                            "splash_ad_material",
                            Moshi.Builder().build().adapter(SplashAd::class.java).toJson(it)
                        )
                    }
                }
            }
        }
    }
}
