/*
 * Shows one page of a five-page guide. The "position" argument picks the title, the description
 * and a looping, muted video from the assets. Each onResume builds a fresh MuteVideoView in
 * showVideo, sizes it for pad or phone and starts it. Each onPause hides the text, stops the
 * player and removes the view in stopVideo. onDestroyView releases the shared VideoViewHolder and
 * stops the last player again. initData must run before initViews and playVideo, because both
 * index the arrays by position.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.VideoViewHolder
import app.util.dpToPx
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentPagerGuideBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.video.MuteVideoView
import cn.ixdalia.pianist.video.VideoPlayerConfig
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.getViewModel
import device.DeviceUtils

class GuidePagerFragment : BaseVMFragment2_0<SheetViewModel, FragmentPagerGuideBinding>() {
    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentPagerGuideBinding {
        return FragmentPagerGuideBinding.inflate(
            layoutInflater, viewGroup, false
        )
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }


    /**
     * This indexes all four arrays, so it must be between 0 and 4, or an
     * ArrayIndexOutOfBoundsException is thrown. Bundle.getInt returns 0 when the key is missing.
     */
    private var position: Int? = 0

    fun showVideo() {
        videoView = MuteVideoView(requireContext())
        videoView?.let { binding.videoLayout.addView(it) }
        // After addView the video view has its container's default layout params, which are edited
        // here and assigned back.
        var videoConfig = videoView?.layoutParams
        var videoLayoutConfig = binding.videoLayout.layoutParams
        var textLayoutConfig =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      // Pads get a 360dp video and container height and 210dp side margins on the text layout.
      // Phones get a 520dp video, and the container height is left unchanged.
      if (DeviceUtils.isPad(requireContext())) {
          videoConfig?.width = FrameLayout.LayoutParams.MATCH_PARENT
          videoConfig?.height = dpToPx(360).toInt()
          videoLayoutConfig.height = dpToPx(360).toInt()
          textLayoutConfig.leftMargin = dpToPx(210).toInt()
          textLayoutConfig.rightMargin = dpToPx(210).toInt()
      } else  {
          videoConfig?.width = FrameLayout.LayoutParams.MATCH_PARENT
          videoConfig?.height = dpToPx(520).toInt()
      }
        videoView?.layoutParams = videoConfig
        binding.videoLayout.layoutParams = videoLayoutConfig

        // The root gets new MATCH_PARENT params on each call, so on phones it has no margins.
        binding.guideRootLayout.layoutParams = textLayoutConfig
        binding.titleText.setVisibility(View.VISIBLE)
        binding.descText.setVisibility(View.VISIBLE)

        // The text stays visible while the video plays. stopVideo hides both text views again.
        playVideo(videoView)
    }


    private var videoView: MuteVideoView? = null
    /**
     * All four arrays hold five entries and are indexed by the same position.
     */
    val titleResIds = arrayOf(
        R.string.newguide1_title,
        R.string.newguide2_title,
        R.string.newguide3_title,
        R.string.newguide4_title,
        R.string.newguide5_title
    )

    val descResIds = arrayOf(
        R.string.newguide1_des,
        R.string.newguide2_des,
        R.string.newguide3_des,
        R.string.newguide4_des,
        R.string.newguide5_des
    )

    val videoFiles = arrayOf(
        "guide_1.mp4",
        "guide_2.mp4",
        "guide_3.mp4",
        "guide_4.mp4",
        "guide_5.mp4",
    )

    val videoFilesEn = arrayOf(
        "guide_1_en.mp4",
        "guide_2_en.mp4",
        "guide_3_en.mp4",
        "guide_4_en.mp4",
        "guide_5_en.mp4",
    )

    private var videoFile = ""
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * On a miss this searches the current root view and caches only non-null results.
     */
    override fun findCachedView(viewId: Int): View? {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            view?.let {
                cachedView = it.findViewById(viewId)
                if (cachedView != null) {
                    viewCache[viewId] = cachedView
                }
            }
        }
        return cachedView
    }

    /**
     * The videoView reference is kept after the view is removed, so onDestroyView calls stop on
     * the last player again.
     */
    fun stopVideo() {
        binding.titleText.setVisibility(View.GONE)
        binding.descText.setVisibility(View.GONE)
        videoView?.pause()
        VideoViewHolder.getInstance().release()
        videoView?.stop()
        binding.videoLayout.removeAllViews()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        VideoViewHolder.getInstance().release()
        videoView?.stop()
        clearViewCache()
    }

    override fun initViews() {
        // position!! cannot fail here, because the field starts at 0 and initData assigns a
        // non-null Int.
        binding.titleText.setText(resources.getString(titleResIds[position!!]))
        binding.descText.setText(resources.getString(descResIds[position!!]))
    }

    override fun initData() {
        position = requireArguments().getInt("position")
    }

    override fun initListeners() {

    }


    private fun playVideo(player: MuteVideoView?) {
        // The loop option makes the clip repeat for as long as the page stays resumed.
        player?.setPlayerConfig(VideoPlayerConfig.PlayerConfigBuilder().defaults().loop().build())

        // Chinese locales get the Chinese guide videos
        videoFile = if (DeviceInfo.locale.uppercase(Locale.getDefault()).contains("zh".uppercase(
                Locale.getDefault()))) {
            videoFiles[position!!]
        } else {
            videoFilesEn[position!!]
        }

        // openFd throws if the chosen asset is missing.
        val assetFileDescriptor = requireActivity().assets.openFd(videoFile)
        player?.setAssetFileDescriptor(assetFileDescriptor)
        player?.setMute(true)
        player?.start()
    }

    override fun onResume() {
        super.onResume()
        showVideo()
    }

    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    companion object {
        /**
         * The position is stored under "position", which is the key initData reads back.
         */
        fun newInstance(position: Int): GuidePagerFragment {
            return GuidePagerFragment().apply {
                val arguments = Bundle()
                arguments.putInt("position", position)
                setArguments(arguments)
            }
        }
    }
}
