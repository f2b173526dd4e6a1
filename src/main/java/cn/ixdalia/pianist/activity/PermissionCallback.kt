package cn.ixdalia.pianist.activity

import image.GlideImageLoader
import image.ImageCompressor
import lh.b_2
import app.log.PermissionHelper

class PermissionCallback(
    private val activity: FeedbackSettingsActivity,
) : PermissionHelper.PermissionListener {
    /**
     * allGranted is not checked, so the picker opens even when only some permissions were granted.
     * Picks go to the activity's photoCallback.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        b_2
            .f(activity, true, GlideImageLoader.getInstance())
            .l(false).F(1).m("image", "video").H(true).S(true).n(true)
            .D(ImageCompressor.getInstance())
            .c0(activity.photoCallback)
    }

}
