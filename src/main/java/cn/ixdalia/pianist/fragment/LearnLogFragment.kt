/*
 * Shows one practice log in the pad's right pane. The ids packed by newInstance are read in
 * initView. loadData asks the view model for the log, and the learnLog observer fills the views
 * through bindLog. When the log allows a player, bindLog also requests the recorded play, whose
 * result reaches playLog through the practiceLog observer. The like state lives in liked and
 * likeCount: bindLog seeds it from the server and each successful like operation flips it. Full
 * screen is a local mode that changes the back button's action and the player's height.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.PopRouter
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadUrl
import app.util.loadUrlRounded
import app.util.runSafely
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.LearnLogAdapter
import cn.ixdalia.pianist.databinding.ActivityLearnLogBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LearnLog
import cn.ixdalia.pianist.pojo.LearnLogBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import fragment.FragmentStack
import fragment.TaggedFragment
import image.QrCodeEncoder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.RenderCallback

/**
 * One shared practice log in the pad's right pane: the log owner, the sheet, the log entries and,
 * when the server says so, the replay of the recorded play; the like button toggles the like.
 */
class LearnLogFragment : BaseVMFragment2_0<SheetViewModel, ActivityLearnLogBinding>(), TaggedFragment {

    companion object {
        /**
         * The tag is also the key under which FragmentStack tracks this page; onDestroyView
         * removes it again.
         */
        fun newInstance(tag: String, userId: String, sheetId: String, logId: String): LearnLogFragment {
            return LearnLogFragment().apply {
                arguments = Bundle().apply {
                    putString("tag", tag)
                    putString("userId", userId)
                    putString("sheetId", sheetId)
                    putString("logId", logId)
                }
            }
        }
    }

    private var pageTag: String? = null
    private var userId = ""
    private var sheetId = ""
    private var logId = ""
    /**
     * Seeded by bindLog and flipped by the likeOperationResult observer; showLike draws whatever
     * these hold.
     */
    private var liked = false
    private var likeCount = 0
    /**
     * While true, the back button leaves full screen instead of navigating.
     */
    private var fullScreen = false
    private val logAdapter = LearnLogAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityLearnLogBinding.inflate(inflater, container, false)

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun initView() {
        val args = requireArguments()
        pageTag = args.getString("tag")
        // Missing arguments become empty strings, so requests are still sent, just with empty ids.
        userId = args.getString("userId").orEmpty()
        sheetId = args.getString("sheetId").orEmpty()
        logId = args.getString("logId").orEmpty()
        binding.timeLineRv.layoutManager = LinearLayoutManager(requireContext())
        binding.timeLineRv.adapter = logAdapter
        // The loading state stays until the learnLog observer receives a success or an error.
        showLoading()
        binding.emptyView.setOnErrorReloadClick {
            showLoading()
            loadData()
        }
        // In full screen the first back press only leaves full screen; a second press navigates
        // back.
        binding.backIv.setOnClickListener { if (fullScreen) toggleFullScreen() else navigateBack() }
        // Only the log id is sent, not the wanted state. Each success flips the local state once,
        // so two quick taps send two requests and flip it twice.
        binding.likeLl.setOnClickListener { viewModel.likeSheetPlay(logId) }
        // The log is shared as an image of its content over the footer with the log's QR.
        binding.shareTv.setOnClickListener {
            // The helper leaves the log's drawing cache on, which would draw the log from that cache from then on.
            ShareHelper.shareViewWithQr(requireActivity(), binding.learnContentLl, binding.qrFl,
                onCompletion = { binding.learnContentLl.isDrawingCacheEnabled = false })
        }
        // A replayed note hides the play icon; the replay's end or a pause shows it, and it plays on.
        binding.logPlayer.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                binding.playIv.visibility = View.VISIBLE
            }

            override fun onStop() {
                binding.playIv.visibility = View.GONE
            }
        })
        binding.playIv.setOnClickListener {
            // Resumes the replay where it was paused.
            binding.logPlayer.setPaused(false)
            binding.playIv.visibility = View.GONE
        }
        binding.fullIv.setOnClickListener { toggleFullScreen() }
        // The owner's page opens in this pane, as a ranking row's avatar opens it on the pad.
        binding.avatarIv.setOnClickListener {
            FragmentStack.showFragment("history", null, true, true) {
                // Opens the owner's history with an empty third argument.
                LearnHistoryFragment.newInstance("history", userId, "").also {
                    showFragment(
                        R.id.right_fl_container, it,
                        R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
                    )
                }
            }
        }
    }

    override fun observeViewModel() {
        // States other than Success and Error, such as loading, are ignored and the current views
        // stay as they are.
        viewModel.learnLog.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    bindLog(result.data)
                    binding.emptyView.visibility = View.GONE
                    binding.learnContentLl.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.learnContentLl.visibility = View.GONE
                    binding.emptyView.showError()
                    showToastFromFragment(result.exception.message)
                }
                else -> {}
            }
        }
        // Only a success starts a replay; an error leaves the player as it was.
        viewModel.practiceLog.observe(this) { result ->
            if (result is Result.Success) playLog(result.data)
        }
        viewModel.likeOperationResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // The server flipped the like, so the local state and count follow it.
                    liked = !liked
                    // The count moves one step toward the new state; for example, 5 unliked
                    // becomes 6 liked.
                    likeCount += if (liked) 1 else -1
                    showLike()
                }
                is Result.Error -> showToastFromFragment(result.exception.message)
                else -> {}
            }
        }
    }

    override fun loadData() {
        // All three ids go into the log request; the replay is fetched later by the log id alone.
        viewModel.learningLog(sheetId, userId, logId)
    }

    private fun showLoading() {
        binding.emptyView.visibility = View.VISIBLE
        binding.learnContentLl.visibility = View.GONE
        binding.emptyView.showLoading()
    }

    private fun bindLog(bean: LearnLogBean) {
        val logs = bean.logs
        // For null or empty logs nothing is filled in, yet the observer still hides the empty view
        // and shows the content area.
        if (logs.isNullOrEmpty()) return
        val first = logs.first()
        binding.playerRl.visibility = if (bean.showPlayer) View.VISIBLE else View.GONE
        // The replay is requested only when the player is shown, so playLog never runs for a log
        // without one.
        if (bean.showPlayer) viewModel.viewPracticeLog(logId)
        bean.user?.let { user ->
            binding.avatarIv.loadUrl(user.avatar, R.drawable.icon_avatar_default)
            binding.titleTv.text = "${user.nickname} ${first.title}"
            // Levels other than 1 and 2 that are above 0 show the tag with whatever image the view
            // already had.
            binding.vipTagIv.visibility = if (user.vip_level > 0) View.VISIBLE else View.GONE
            when (user.vip_level) {
                1 -> binding.vipTagIv.setImageResource(R.drawable.icon_vip)
                2 -> binding.vipTagIv.setImageResource(R.drawable.icon_svip)
            }
        }
        bean.sheet?.let { sheet ->
            binding.sheetIv.loadUrlRounded(sheet.cover, R.drawable.icon_cover_default_bg, 16)
            binding.starNumTv.text = sheet.star.toString()
            binding.sheetNameTv.text = sheet.title
            binding.sheetAuthorTv.text = sheet.subTitle
            binding.sheetRl.setOnClickListener { PopRouter.navigate(sheet.uri) }
        }
        binding.subTitleTv.text = first.subTitle
        liked = bean.liked
        // A missing count shows as 0.
        likeCount = bean.likedCount ?: 0
        showLike()
        // dateNode is "month.day": the header shows the month and "/day".
        val dateParts = first.dateNode.split(".")
        // "3.15" shows "3" and "/15". Without a dot the header keeps its previous text.
        if (dateParts.size > 1) {
            binding.timeMonthTv.text = dateParts.first()
            binding.timeDayTv.text = "/" + dateParts.last()
        }
        showEntries(logs)
        // The QR of the share link, 60 dp square in pixels, goes into the footer that the share
        // image includes.
        bean.share?.let { share ->
            runSafely { binding.shareLayout.qr_iv.setImageBitmap(QrCodeEncoder.encode(share.link, dpToPx(60), dpToPx(60))) }
        }
    }

    private fun playLog(log: PracticeLogBean) {
        // Unpauses first, so the replay loaded next actually runs and is not left paused by an
        // earlier onPause or full-screen switch.
        binding.logPlayer.setPaused(false)
        binding.logPlayer.loadReplay(LogReplayEntry.create(log), true)
    }

    /** Full screen: the player fills the log, share and the full-screen icon go, and back returns. */
    private fun toggleFullScreen() {
        // Flipped first, because the sizes and visibility below read the new mode.
        fullScreen = !fullScreen
        // As on the phone, the replay starts again, its keyboard and waterfall built anew for the player's size.
        binding.logPlayer.setPaused(true)
        binding.playIv.visibility = View.GONE
        (viewModel.practiceLog.value as? Result.Success)?.let { playLog(it.data) }
        // Leaving full screen restores a height of 210 dp; at a density of 2 that is 420 px.
        binding.playerRl.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, if (fullScreen) LinearLayout.LayoutParams.MATCH_PARENT else (210 * resources.displayMetrics.density).toInt()
        )
        binding.shareTv.visibility = if (fullScreen) View.GONE else View.VISIBLE
        binding.fullIv.visibility = if (fullScreen) View.GONE else View.VISIBLE
    }

    private fun showLike() {
        binding.likeIv.setImageResource(if (liked) R.drawable.icon_like_yellow else R.drawable.icon_like_white)
        binding.likeNumTv.text = likeCount.toString()
    }

    /** The first log is in the header; the list holds the rest, each date and year shown once. */
    private fun showEntries(logs: List<LearnLog>) {
        // For dates 3.15, 3.15, 3.16 in one year, the first entry gets both flags, the second gets
        // none and the third gets only the date flag. Flags are set and never cleared on these
        // beans.
        var date = ""
        var year = ""
        logs.forEach {
            if (date != it.dateNode) {
                date = it.dateNode
                it.displayDate = true
            }
            // A change of year also sets the date flag, so both show even when the date string
            // repeats the one before.
            if (year != it.year) {
                year = it.year
                it.displayDate = true
                it.displayYear = true
            }
        }
        logAdapter.clear()
        // The first log is in the header, so a single log leaves the list empty.
        if (logs.size > 1) logAdapter.addAll(logs.subList(1, logs.size))
    }

    override fun onPause() {
        super.onPause()
        // The play icon shows after a pause so the user can resume with a tap.
        binding.logPlayer.setPaused(true)
        binding.playIv.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // The player is released while the binding is still valid, before the base class tears the
        // view down.
        binding.logPlayer.releasePlayer()
        super.onDestroyView()
        FragmentStack.removeFragment(pageTag)
    }
}
