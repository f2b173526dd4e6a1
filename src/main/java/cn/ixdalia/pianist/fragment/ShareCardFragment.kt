/*
 * Shows a share card as a fragment built from a ShareCard passed in its arguments. The card goes
 * to data binding; the avatar, comment lines and a 45dp QR code are filled in, and the card's
 * logId is sent to SheetViewModel. The practice log that comes back arrives through
 * observeViewModel and is loaded into logPlayer for replay. The play button and logVisible change
 * together: the player's onStart callback and onPause show the button, and a tap hides it and
 * unpauses the player once a log exists. Close and replay both call closePage.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import render.RenderCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentShareCardBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ShareCard
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import image.QrCodeEncoder
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadRoundedUrl
import app.util.runSafely
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ShareCardFragment : BaseVMFragment2_0<SheetViewModel, FragmentShareCardBinding>() {
    private var shareCard: ShareCard? = null
    private var practiceLog: PracticeLogBean? = null

    /**
     * Tracks whether playIv is shown; the play click acts only while it is true.
     */
    private var logVisible = false
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShareCardBinding {
        return FragmentShareCardBinding.inflate(inflater, container, false)
    }

    /**
     * Both this fragment and ShareCardDialogFragment obtain SheetViewModel through the same getViewModel
     * call.
     */
    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override fun loadData() {
        bindShareCard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pausing stops playback and shows the play button so the user can resume.
     */
    override fun onPause() {
        super.onPause()
        binding.logPlayer.setPaused(true)
        showPlayButton()
    }

    override fun initViews() {
        // requireArguments throws if the fragment was made without arguments, so instances should
        // come from newInstance.
        shareCard = requireArguments().getParcelable("shareCard")
        binding?.shareCard = shareCard
        setupListeners()
    }

    /**
     * Only Result.Success updates the player; practiceLog is set after the log is bound, so
     * pausePlayer sees a loaded log.
     */
    override fun observeViewModel() {
        viewModel.practiceLog.observe(this) {
            if (it is Result.Success) {
                bindPlayLog(it.data)
                practiceLog = it.data
            }
        }
    }

    private fun bindPlayLog(bean: PracticeLogBean) {
        binding.logPlayer.setPaused(false)
        binding.logPlayer.setPlayLog(LogReplayEntry.create(bean))
    }

    private fun setupListeners() {
        binding.logPlayer.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                showPlayButton()
            }

            override fun onStop() {}
        })
        binding.closeIv.setOnClickListener {
            closePage()
        }

        binding.rePlayTv.setOnClickListener {
            closePage()
        }

        binding.playIv.setOnClickListener {
            if (logVisible) {
                pausePlayer()
                logVisible = false
                binding.playIv.visibility = View.GONE
            }
        }

        binding.shareTv.setOnClickListener {
            ShareHelper.shareSingleView(requireActivity(), binding.playerLogInfo)
        }
    }

    /**
     * Does nothing when no card was passed. Otherwise it sends the viewPracticeLog request first,
     * and its result reaches observeViewModel.
     */
    private fun bindShareCard() = shareCard?.let {
        viewModel.viewPracticeLog(it.logId)
        it.user.avatar.let { url ->
            binding.coverIv.loadRoundedUrl(url, R.drawable.icon_avatar_default)
        }
        val titleBuilder = StringBuilder()
        it.comment?.let { comment ->
            comment.bubbleTitles?.forEachIndexed { index, title ->
                titleBuilder.append(title)
                // Joins titles with newlines only between them: two titles X and Y give "X\nY",
                // and a null list sets the text to an empty string.
                if (index < comment.bubbleTitles.size - 1) {
                    titleBuilder.append("\n")
                }
            }
            binding.bubbleTitlesTv.text = titleBuilder.toString()
            binding.bottomTitlesTv.text = comment.bottomTitle
        }
        runSafely {
            // Uses 45dp per side, smaller than the dialog's 50dp code, with the pixel size
            // truncated by toInt.
            val bitmap: Bitmap = QrCodeEncoder.encode(
                it.qrcode,
                45.dpToPx().toInt(),
                45.dpToPx().toInt()
            )

            binding.qrIv.setImageBitmap(bitmap)
        }
    }

    /**
     * Calls setPaused(false), so the tap unpauses playback, and only after a log has loaded.
     */
    private fun pausePlayer() {
        if (practiceLog != null) {
            binding.logPlayer.setPaused(false)
        }
    }

    private fun showPlayButton() {
        binding.playIv?.visibility = View.VISIBLE
        logVisible = true
    }

    companion object {
        /**
         * Stores the card under the "shareCard" key, which initViews reads back with the same
         * string.
         */
        fun newInstance(shareCard: ShareCard): ShareCardFragment {
            val fragment = ShareCardFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                "shareCard",
                shareCard
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
