/*
 * Shows one unit's details: a video player above a sheet card with its title, author, star count,
 * cover and tip text. initView restores unitId, title and tag from the arguments, shows the
 * loading state, wires the click handlers and configures the player. observeData passes each
 * Result from the view model's zeroBasedDetails to onResultChanged, which either fills the views
 * and sets the video URL or shows the error state with a toast. Details are requested on every
 * onResume, on reload from the error view, on each user event, and from the retry dialog when no
 * video URL is known. The player pauses with the fragment and when leaving for a sheet, and is
 * released with the view.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityZeroBasedDetailsBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import cn.ixdalia.pianist.video.controller.CourseVideoController
import com.alibaba.android.arouter.facade.annotation.Autowired
import app.dialog.PopAlertDialog
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.player.VideoViewHolder
import app.router.PopRouter
import device.DeviceUtils
import app.util.StatusBarUtil
import app.util.loadUrlRounded
import app.util.showToastFromFragment

/**
 * Entry point is newInstance. unitId, title and tag are held as fields and also written into the
 * fragment arguments, from which they are restored when the fragment is recreated.
 */
class ZeroBasedDetailsFragment(
    private var unitId: String? = null,
    private var title: String? = null,
    private var tag: String? = null
) : BaseVMFragment2<CourseViewModel, ActivityZeroBasedDetailsBinding>(), TaggedFragment {
    /**
     * Set to tag in initView, after the arguments have filled any null constructor values.
     */
    private var cachedTag: String? = ""

    /**
     * Replaced on each Success result, and sheetUri and sheetPlay are read from its sheet at the
     * same time.
     */
    private var detailsBean: ZeroBasedDetailsBean? = null
    /**
     * Passed to openSheetDetails when the card is clicked; null becomes an empty string, which
     * opens nothing.
     */
    private var sheetUri: String? = null
    private var sheetPlay: String? = null

    /**
     * Filled by the injector class from the "id" argument, or an empty string when that argument
     * is absent.
     */
    @JvmField
    @Autowired(name = "id")
    var sheetId: String = ""

    /**
     * Changed only when a Success carries a non-null videoUri, so a later result without one keeps
     * the earlier URL.
     */
    private var videoUri: String? = null

    /**
     * Lazy because requireContext needs an attached fragment; it is first built in initView, where
     * its OK listener is set.
     */
    private val loadingDialog by lazy { PopAlertDialog(requireContext()) }

    override fun bindingInflater(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityZeroBasedDetailsBinding.inflate(inflater, container, false)

    override fun createViewModel(): CourseViewModel {
        return getViewModel()
    }

    override fun initView() {
        // Constructor values win, and the arguments fill only fields that are still null, as after
        // the system recreates the fragment with its default null parameters.
        arguments?.let { args ->
            if (unitId == null) unitId = args.getString("unitId")
            if (title == null) title = args.getString("title")
            if (tag == null) tag = args.getString("tag")
        }
        cachedTag = tag

        StatusBarUtil.init(requireActivity())
        // Sets the height to 1200 on a device DeviceUtils reports as a pad, and to 1720 otherwise.
        binding.videoPlayer.layoutParams.height = if (DeviceUtils.isPad(requireContext())) 1200 else 1720

        // Stays in the loading state until the first result arrives.
        binding.emptyView.isVisible = true
        binding.scrollView.isVisible = false
        binding.titleText.text = title
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick {
            onErrorReload()
        }
        binding.backIcon.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.reloadVideoIcon.setOnClickListener {
            onErrorDialogClick(it)
        }
        binding.cardLayout.setOnClickListener {
            onOpenSheetClick(it)
        }
        binding.sheetPlayIcon.setOnClickListener {
            onPlaySheetClick(it)
        }
        // Retry: reload the details if no video is known yet, otherwise re-prime the player
        loadingDialog.setOnOkClickListener {
            // With no known video, retry means requesting the details again; otherwise start,
            // pause and reload are called on the existing player.
            if (videoUri.isNullOrEmpty()) {
                viewModel.getZeroBasedDetailsUnits(unitId)
            } else {
                binding.videoPlayer.run {
                    start()
                    pause()
                    reload()
                }
            }
        }
        setupVideoPlayer(binding.videoPlayer)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        viewModel.zeroBasedDetails.observe(this) {
            onResultChanged(it)
        }
    }

    override fun initData() {}

    private fun onErrorReload() {
        binding.emptyView.isVisible = true
        binding.scrollView.isVisible = false
        binding.emptyView.showLoading()
        loadDetails()
    }

    private fun onPrimaryClick(view: View) {
        navigateBack()
    }

    private fun onErrorDialogClick(it: View) {
        showErrorDialog()
    }

    private fun onOpenSheetClick(it: View) {
        binding.videoPlayer.pause()
        openSheetDetails(sheetUri.orEmpty())
    }

    private fun onPlaySheetClick(it: View) {
        binding.videoPlayer.pause()
        PopRouter.navigate(sheetPlay)
    }

    /**
     * A Success payload is cast to ZeroBasedDetailsBean, and an Error swaps the content for the
     * error view.
     */
    private fun onResultChanged(it: Result<*>) {
        when (it) {
            is Result.Success<*> -> {
                detailsBean = it.data as ZeroBasedDetailsBean
                sheetUri = detailsBean?.sheet?.uri
                sheetPlay = detailsBean?.sheet?.play

                // setVideoUrl also ignores an empty string, so only a non-empty URL reaches the
                // player.
                if (detailsBean?.videoUri != null) {
                    videoUri = detailsBean?.videoUri
                    setVideoUrl(videoUri)
                }

                binding.videoTitleText.text = detailsBean?.sheet?.title
                binding.mainTitleText.text = detailsBean?.sheet?.title
                binding.authorText.text = detailsBean?.sheet?.author

                // Re-join the tip lines, without a trailing line break
                var tips = ""
                // For example, "a\nb" splits to ["a","b"] and becomes "a\n" then "a\nb"; "a\n"
                // splits to ["a",""] and keeps its final break; a null tip leaves the text empty.
                val list = detailsBean?.tip?.split("\n")
                list?.forEachIndexed { index, s ->
                    tips = if (index != list.size - 1) {
                        tips.plus("$s\n")
                    } else {
                        tips.plus(s)
                    }
                }
                binding.knowledgeText.text = tips

                binding.starText.text = detailsBean?.sheet?.star.toString()
                binding.icon.loadUrlRounded(
                    detailsBean?.sheet?.cover,
                    R.drawable.icon_cover_default_bg,
                    12
                )

                // Swaps the loading view for the content only after every field is filled.
                binding.emptyView.isVisible = false
                binding.scrollView.isVisible = true
                binding.videoTitleText.isVisible = true
            }
            is Result.Error -> {
                // The error view's reload click, set in initView, leads back to onErrorReload.
                binding.emptyView.isVisible = true
                binding.scrollView.isVisible = false
                binding.videoTitleText.isVisible = false
                binding.emptyView.showError()
                showToastFromFragment(it.exception.message)
            }
        }
    }

    private fun loadDetails() {
        viewModel.getZeroBasedDetailsUnits(unitId)
    }

    /**
     * Any user event triggers a fresh details request for the same unitId.
     */
    override fun onUserEvent(event: UserEvent) {
        loadDetails()
    }

    private fun setupVideoPlayer(videoPlayer: VideoView) {
        // Enables caching and registers the player with the player manager before the controller
        // is attached.
        videoPlayer.setPlayerConfig(VideoPlayerConfig.PlayerConfigBuilder().enableCache().addToPlayerManager().build())
        // Gives the controller an empty title, sets its zero full-screen mode and turns off
        // full-screen switching.
        val controller = CourseVideoController(requireContext()).apply {
            setTitle("")
            setZeroFullScreen(true)
            setEnableFullscreen(false)
        }
        videoPlayer.setVideoController(controller)
    }

    /**
     * Nothing happens for an empty url. Otherwise the uri is parsed into a bundle tagged
     * "sheetDetails", and FragmentStack receives a lambda that shows a new SheetDetailsFragment in
     * right_fl_container with slide animations and returns it.
     */
    private fun openSheetDetails(url: String) {
        if (!TextUtils.isEmpty(url)) {
            val bundle = PopRouter.parseUriToBundle(url)
            bundle.putString("tag", "sheetDetails")
            FragmentStack.showFragment("sheetDetails", bundle, true, true) {
                val fragment = SheetDetailsFragment.newInstance(bundle)
                showFragment(
                    R.id.right_fl_container,
                    fragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
                fragment
            }
        }
    }

    private fun showErrorDialog() {
        // The dialog is shown first, then its icon, message and OK text are set.
        loadingDialog.show()
        loadingDialog.setIconResource(R.drawable.icon_oops)
        loadingDialog.setMessage(getString(R.string.reload_tips))
        loadingDialog.setOkText(getString(R.string.reload))
    }

    private fun setVideoUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        binding.videoPlayer.setUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the shared VideoViewHolder player and this view's player, then removes this
        // fragment's tag from FragmentStack.
        VideoViewHolder.getInstance().release()
        binding.videoPlayer.release()
        FragmentStack.removeFragment(tag)
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which also makes the first request, since initData does nothing.
        loadDetails()
        binding.videoPlayer.resume()
    }

    companion object {
        /**
         * Passes the values both to the constructor and to the arguments, so they survive
         * recreation.
         */
        fun newInstance(unitId: String, title: String, tag: String) =
            ZeroBasedDetailsFragment(unitId, title, tag).apply {
                arguments = Bundle().apply {
                    putString("unitId", unitId)
                    putString("title", title)
                    putString("tag", tag)
                }
            }
    }
}
