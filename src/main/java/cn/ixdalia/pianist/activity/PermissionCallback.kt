/*
 * Once PermissionHelper reports the requested permissions granted, opens a one-item album that
 * lists images and videos, including GIFs, with an original-size option and compression, and sends
 * the selection to the activity's photoCallback.
 */
package cn.ixdalia.pianist.activity

import image.GlideImageLoader
import image.ImageCompressor
import com.huantansheng.easyphotos.EasyPhotos
import app.log.PermissionHelper

class PermissionCallback(
    private val activity: FeedbackSettingsActivity,
) : PermissionHelper.PermissionListener {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        EasyPhotos
            .createAlbum(activity, true, GlideImageLoader.getInstance())
            .setPuzzleMenu(false).setCount(1).filter("image", "video").setVideo(true).setGif(true).setOriginalMenu(true)
            .setCompressEngine(ImageCompressor.getInstance())
            .start(activity.photoCallback)
    }

}
