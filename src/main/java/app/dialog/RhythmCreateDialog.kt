/*
 * Shows a dialog holding a banner that is paged by hand, built from a list of image URLs and
 * closed by a single acknowledge button. setBanners needs the binding from onCreate, so it must be
 * called after the dialog is shown.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmCreateDialogLayoutBinding
import cn.ixdalia.pianist.pojo.Banner
import image.BannerImageLoader

class RhythmCreateDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private lateinit var binding: RhythmCreateDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)

        // Inflating against the content view without attaching keeps the root's layout params,
        // which setContentView then applies to the root.
        binding = RhythmCreateDialogLayoutBinding.inflate(this.layoutInflater, findViewById(android.R.id.content), false)
        setContentView(binding.root, binding.root.layoutParams)

        if (window != null) {
            val attributes = window!!.attributes
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.attributes = attributes

        }

        binding.tvKnown.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun setBanners(mBanner: List<String>) {
        val bannerList: MutableList<Banner> = ArrayList()
        bannerList.clear()
        for (i in mBanner.indices) {
            // Each URL becomes one Banner with zero ids and empty text fields, so two URLs give
            // two Banner entries in the same order.
            bannerList.add(Banner(0, 0, mBanner[i], "", ""))
        }
        binding.banner.updateBannerStyle(1)
        binding.banner.setImages(bannerList)
            .setImageLoader(BannerImageLoader())
            .isAutoPlay(false)
            .start()
    }
}
