/*
 * Shows a centered, full-width dialog card with the user's avatar and nickname, a sheet title,
 * comment lines, a QR code and a replay of a practice log, plus a share button that passes the
 * playerLogInfo view to ShareHelper. Callers supply data through bindShareCard and showPracticeLog
 * after the view exists. showPracticeLog asks SheetViewModel for the log and, on success, feeds it
 * to logPlayer and loads playBackground into playerSkin. The play button and logVisible change
 * together: the player's onStart callback and onPause show the button, and a tap hides it and
 * unpauses the player once a log has loaded.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import render.RenderCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogFragmentShareCardLayoutBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ShareCard
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import image.QrCodeEncoder
import listener.CancelListener
import listener.DismissListener
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadUrl
import app.util.loadUrlWithTransformation
import app.util.runSafely
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ShareCardDialogFragment : BaseDialogFragment<DialogFragmentShareCardLayoutBinding>() {

    private var shareCard: ShareCard? = null
    private var practiceLog: PracticeLogBean? = null
    /**
     * True while the play button is shown; the play click acts only while it is true, so the
     * unpause-and-hide step runs once per showing.
     */
    private var logVisible: Boolean = false
    /**
     * Empty until showPracticeLog stores an id before loading.
     */
    private var logId: String = ""
    /**
     * Uses viewLifecycleOwner, so it must run while the view exists; loading or failed results
     * change nothing.
     */
    private fun loadPracticeLog() {
        val viewModel = getViewModel<SheetViewModel>()
        viewModel.viewPracticeLog(logId)
        viewModel.practiceLog.observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                bindPlayLog(it.data)
                // practiceLog is assigned before the skin loads because the next call reads
                // playBackground through it, and pausePlayer acts only once it is non-null.
                practiceLog = it.data
                binding?.playerSkin?.loadUrlWithTransformation(
                    practiceLog?.playBackground
                )
            }
        }
    }

    override fun initViews() {
        dismissListener = DismissListener(this)
        dialog?.setOnDismissListener(dismissListener)
        cancelListener = CancelListener(this)
        dialog?.setOnCancelListener(cancelListener)
        // When the log player reports that it started, the play button is shown.
        binding?.logPlayer?.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                showPlayButton()
            }

            override fun onStop() {}
        })
        binding?.play?.setOnClickListener {
            if (logVisible) {
                pausePlayer()
                logVisible = false
                binding?.play?.visibility = View.GONE
            }
        }
        binding?.share?.setOnClickListener {
            ShareHelper.shareSingleView(requireActivity(), binding?.playerLogInfo!!)
        }

        loadUserInfo()
    }

    private fun loadUserInfo() {
        val viewModel = getViewModel<UserViewModel>()
        viewModel.getUserInfo()
        // A null user info leaves the avatar and nickname as they were.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                binding?.cover?.loadUrl(it.avatar, R.drawable.icon_avatar_default)
                binding?.nickname?.text = it.nickname
            }
        }
    }

    /**
     * The id must be stored before loadPracticeLog runs, because the request reads the field.
     */
    fun showPracticeLog(logId: String) {
        this.logId = logId
        loadPracticeLog()
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both listeners are cleared with the view, so the fragment no longer holds them after its
        // view is destroyed.
        if (null != dismissListener) {
            dismissListener = null
        }
        if (null != cancelListener) {
            cancelListener = null
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentShareCardLayoutBinding? {
        return DialogFragmentShareCardLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Pauses playback and shows the play button, which also sets logVisible so a later tap can
     * resume.
     */
    override fun onPause() {
        super.onPause()
        binding?.logPlayer?.setPaused(true)
        showPlayButton()
    }

    /**
     * Calls setPaused(false), which unpauses the player; before a log has loaded it does nothing.
     */
    private fun pausePlayer() {
        if (practiceLog != null) {
            binding?.logPlayer?.setPaused(false)
        }
    }

    private fun showPlayButton() {
        binding?.play?.visibility = View.VISIBLE
        logVisible = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // Assumes the fragment is shown as a dialog with a window, because both are
        // force-unwrapped.
        val dialog = dialog!!
        val window = dialog.window!!
        val layoutParams = window.attributes
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            val decorView = window.decorView
            decorView.background = ColorDrawable(Color.TRANSPARENT)
            // Any tap on the window dismisses the dialog
            decorView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    dismiss()
                }
                // Returning true consumes every touch on the decor view, not only the ACTION_UP
                // that dismisses.
                true
            }
        }
    }

    /**
     * Unpauses first, then gives the player a LogReplayEntry built from the bean.
     */
    private fun bindPlayLog(bean: PracticeLogBean) {
        binding?.logPlayer?.setPaused(false)
        binding?.logPlayer?.setPlayLog(LogReplayEntry.create(bean))
    }

    /**
     * Views are reached through the nullable binding, so a call before the view is created stores
     * shareCard but updates no views.
     */
    fun bindShareCard(shareCard: ShareCard) {
        this.shareCard = shareCard
        binding?.sheetTitle?.text = shareCard.sheet.title
        val titleBuilder = StringBuilder()
        shareCard.comment?.let { comment ->
            comment.bubbleTitles?.forEachIndexed { index, title ->
                titleBuilder.append(title)
                // Adds a newline only between titles: ["A","B","C"] becomes "A\nB\nC" with no
                // trailing break, and a null list sets the text to an empty string.
                if (index < comment.bubbleTitles.size - 1) {
                    titleBuilder.append("\n")
                }
            }
            binding?.bubbleTitles?.text = titleBuilder.toString()
            binding?.bottomTitles?.text = comment.bottomTitle
        }
        runSafely {
            // Makes a square bitmap 50dp per side, with the pixel size truncated by toInt;
            // encoding and setting the image both run inside runSafely.
            val bitmap: Bitmap = QrCodeEncoder.encode(
                shareCard.qrcode,
                50.dpToPx().toInt(),
                50.dpToPx().toInt()
            )
            binding?.qr?.setImageBitmap(bitmap)
        }
    }
}
