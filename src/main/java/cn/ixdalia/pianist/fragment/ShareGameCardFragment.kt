/*
 * Shows a shareable card for one practice session and replays that session's recorded practice log
 * inside it. The card arrives as a parcelable argument: initData reads it, then loadCard asks
 * SheetViewModel for the log by the card's logId and fills in the avatar and a QR code. When the
 * view model publishes a successful result, the log goes to logPlayer and is kept in practiceLog.
 * The player's start callback, onPause and the play button share needsResume and the playIv
 * overlay; the button does nothing until one of the first two has set the flag.
 */
package cn.ixdalia.pianist.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentShareGameCardBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ShareCard
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import image.QrCodeEncoder
import render.RenderCallback
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadRoundedUrl
import app.util.runSafely
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ShareGameCardFragment() :
    BaseVMFragment2_0<SheetViewModel, FragmentShareGameCardBinding>() {

    /**
     * Filled from the arguments in initData; it stays null if the bundle holds no card, and
     * loadCard then does nothing.
     */
    var shareCard: ShareCard? = null

    // 暂存回放
    private var practiceLog: PracticeLogBean? = null

    // 是否需要重新播放
    private var needsResume: Boolean = false

    companion object {
        /**
         * Stores the card under the "shareCard" key, the same key initData reads, so the two must
         * change together.
         */
        fun newInstance(shareCard: ShareCard): ShareGameCardFragment {
            val f = ShareGameCardFragment()
            val args = Bundle().apply {
                putParcelable("shareCard", shareCard)
            }
            f.arguments = args
            return f
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShareGameCardBinding = FragmentShareGameCardBinding.inflate(inflater, container, false)

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override fun initData() {
        // On API 33 and above the typed getParcelable overload is used; older releases fall back
        // to the untyped call, which is deprecated from that level on.
        shareCard = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("shareCard", ShareCard::class.java)
        } else {
            requireArguments().getParcelable("shareCard")
        }
        binding?.shareCard = shareCard
        bindListeners()
    }

    private fun bindListeners() {
        // Each start the player reports shows the play overlay and sets needsResume, the same
        // state onPause leaves behind.
        binding.logPlayer.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                showReplayOverlay()
            }

            override fun onStop() {}
        })
        binding.closeIv.setOnClickListener {
            closePage()
        }
        binding.rePlayTv.setOnClickListener {
            closePage()
        }
        // 重新播放
        binding.playIv.setOnClickListener {
            // Clicks do nothing until needsResume is set; the flag is cleared and the button
            // hidden even if no log has arrived yet, and resumePlayback then leaves the player as
            // it is.
            if (needsResume) {
                resumePlayback()
                needsResume = false
                binding.playIv.visibility = View.GONE
            }
        }
        binding.shareTv.setOnClickListener {
            ShareHelper.shareSingleView(requireActivity(), binding.playerLogInfo)
        }
    }

    override fun loadData() {
        loadCard()
    }

    override fun observeViewModel() {
        // Only Success results are handled; any other result leaves the player and practiceLog
        // untouched.
        viewModel.practiceLog.observe(this) { res ->
            if (res is Result.Success) {
                showPlayLog(res.data)
                practiceLog = res.data
            }
        }
    }

    private fun showPlayLog(practiceLog: PracticeLogBean) {
        // Clears any pause left by onPause before the new entry is set.
        binding.logPlayer.setPaused(false)
        binding.logPlayer.setPlayLog(LogReplayEntry.create(practiceLog))
    }

    private fun loadCard() {
        shareCard?.let {
            viewModel.viewPracticeLog(it.logId)
            binding.coverIv.loadRoundedUrl(
                it.user.avatar,
                R.drawable.icon_avatar_default
            )
            // 生成二维码
            runSafely {
                // A failed encode is contained by runSafely, so the QR view keeps its current
                // image; the bitmap is 45dp square, converted to pixels for this device.
                val encoded = QrCodeEncoder.encode(
                    it.qrcode,
                    45.dpToPx().toInt(),
                    45.dpToPx().toInt()
                )
                binding.qrIv.setImageBitmap(encoded)
            }
        }
    }

    private fun resumePlayback() {
        // Unpauses only once a log has been received from the view model.
        practiceLog?.let { binding.logPlayer.setPaused(false) }

    }

    private fun showReplayOverlay() {
        binding.playIv?.visibility = View.VISIBLE
        needsResume = true
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and raising the overlay means the user must tap playIv to continue after
        // coming back.
        binding.logPlayer.setPaused(true)
        showReplayOverlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
