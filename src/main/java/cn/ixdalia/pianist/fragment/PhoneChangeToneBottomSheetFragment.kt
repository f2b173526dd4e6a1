/*
 * Shows a bottom sheet with two three-column grids of tones, one free and one VIP, which the
 * caller fills through the setters before the sheet is shown. When the view is created, the grids
 * are built and setupAdapters loads the stored lists once, so setters called later do not change
 * the grids. onStart sizes the sheet to the screen height minus topOffset and expands it. Tapping
 * a tone either starts a download, for a tone that needs one and is not on disk yet, or selects it
 * across both grids and passes its file name to the voice result listener. A download failure
 * reported by either adapter opens one shared error dialog.
 */
package cn.ixdalia.pianist.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.PhoneToneAdapter
import cn.ixdalia.pianist.databinding.PhonePianoChangeToneDialogLayoutBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pojo.PhoneToneData
import cn.ixdalia.pianist.widget.GridItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dialog.PopDialog
import app.download.DownloadManager
import app.util.dpToPx
import app.util.runSafely
import app.util.showToast
import java.io.File
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import app.log.AppUtils

class PhoneChangeToneBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Subtracted from the screen height in getSheetHeight. For example, a 2400 px screen with
     * topOffset 300 gives a 2100 px sheet. Set it before onStart, which is where it is read.
     */
    var topOffset = 0
    private lateinit var binding: PhonePianoChangeToneDialogLayoutBinding
    /**
     * Stays null until onStart finds the sheet container. Outside code can read it but not replace
     * it.
     */
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    private val freeAdapter = PhoneToneAdapter()
    private val vipAdapter = PhoneToneAdapter()

    /**
     * The lists are held by reference, so the hand switch changes these PhoneToneData objects in
     * place.
     */
    private var freeToneList: ArrayList<PhoneToneData>? = null
    private var vipToneList: ArrayList<PhoneToneData>? = null

    val errorDialog: PopDialog by lazy { PopDialog(requireContext()) }
    private var downloadErrorDialog: PopDialog? = null
    /**
     * -1 means nothing is selected. Only the VIP grid uses this value; the free grid always starts
     * with position 2.
     */
    private var selectedPosition = -1

    /**
     * Used both for the window's blur-behind radius and for its background blur radius, on Android
     * 12 and later only. Set it before the view is created.
     */
    var blurRadius = 50
    private var playHand = PlayHand.right

    private var voiceResultListener: ((String) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    fun setOnDismissListener(onDismiss: () -> Unit) {
        dismissListener = onDismiss
    }

    fun setOnVoiceResultListener(onVoiceResultListener: (String) -> Unit) {
        voiceResultListener = onVoiceResultListener
    }

    fun setVipToneList(vipToneList: ArrayList<PhoneToneData>) {
        this.vipToneList = vipToneList
    }

    fun setFreeToneList(freeToneList: ArrayList<PhoneToneData>) {
        this.freeToneList = freeToneList
    }

    /**
     * @param position: 未选中是-1
     */
    fun setVipToneSelectPosition(position: Int) {
        // Only setupAdapters reads this, so it takes effect only if set before the view is
        // created.
        selectedPosition = position
    }

    fun setPlayHand(hand: PlayHand) {
        playHand = hand
    }

    fun setTitleText(content: String) {
        // binding is lateinit, so this works only after onCreateView has run.
        binding.voiceContentTv?.text = content
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Swaps in a BottomSheetDialog with a transparent style; onStart relies on the dialog
        // being this type.
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PhonePianoChangeToneDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let { dialog ->
            dialog.window?.apply {
                // Deferred with post so the blur is applied after the window has been set up.
                decorView?.post {
                    // Blur what lies behind the sheet, available from Android 12
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        try {
                            dialog.window?.run {
                                // Skips the blur when the window has no decor view or layout
                                // attributes. Any exception is printed and does not stop the sheet
                                // from showing.
                                if (decorView != null && attributes != null) {
                                    attributes.blurBehindRadius = blurRadius
                                    addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                                    setBackgroundBlurRadius(blurRadius)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        binding.closeIv.setOnClickListener { dismiss() }
        binding.freeToneRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.vipToneRv.layoutManager = GridLayoutManager(requireContext(), 3)
        // Both grids use transparent 8 dp gaps that include the outer edges. The free grid leaves
        // out its bottom edge and the VIP grid draws its top edge, so the space between the two
        // grids is not doubled.
        val gridItemDecoration =
            GridItemDecoration.Builder().setSpanCount(3).setDividerWidth(dpToPx(8).toInt())
                .setDividerColor(Color.parseColor("#00000000")).setIncludeEdge(true).setDrawBottomEdge(false).build()
        binding.freeToneRv.addItemDecoration(gridItemDecoration)
        val gridItemDecorationV =
            GridItemDecoration.Builder().setSpanCount(3).setDividerWidth(dpToPx(8).toInt())
                .setDividerColor(Color.parseColor("#00000000")).setIncludeEdge(true).setDrawTopEdge(true).build()
        binding.vipToneRv.addItemDecoration(gridItemDecorationV)
        binding.vipTipTv.isVisible = false
        binding.vipTips.isVisible = false

        // A checked switch means left hand and unchecked means right hand, applied to every tone
        // in both lists. The playHand field is not changed here.
        binding.handSw.setOnCheckedChangeListener { _, isChecked ->
            freeToneList?.forEach {
                it.hand = if (isChecked) PlayHand.left else PlayHand.right
            }
            vipToneList?.forEach {
                it.hand = if (isChecked) PlayHand.left else PlayHand.right
            }
        }

        setupAdapters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // This cast holds because onCreateDialog always returns a BottomSheetDialog.
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams: ViewGroup.LayoutParams? =
                bottomSheet.getLayoutParams()
            (layoutParams as CoordinatorLayout.LayoutParams).height = getSheetHeight()
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Paired with detach in onDismiss. Only the free adapter is attached.
        freeAdapter.attach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
        freeAdapter.detach()
    }

    private fun setupAdapters() {
        binding.freeToneRv.adapter = freeAdapter
        freeAdapter.run {
            // Clearing first keeps a re-created view from showing the same tones twice.
            clear()
            setSelectedPosition(2)// 免费默认选中点击位置
            setHand(playHand)
            addAll(freeToneList)
        }

        binding.vipToneRv.adapter = vipAdapter
        vipAdapter.run {
            clear()
            setSelectedPosition(selectedPosition)
            setHand(playHand)
            addAll(vipToneList)
        }

        updateVipHint()
        setupListeners()
    }

    private fun setupListeners() {
        // Flow for a tap: a tone that needs a download and is not on disk is downloaded if it is
        // not already loading; a tap while it is loading shows a "downloading, please wait" toast;
        // any other tone is selected at once.
        freeAdapter.setItemClickListener { position, tone ->
            if (tone.needToDownload) {
                if (!tone.existed) {
                    if (!tone.loading) {
                        downloadTone(tone)
                        // Marked as loading right after enqueueing, so a second tap shows the
                        // toast instead of queuing the download again.
                        tone.loading = true
                        freeAdapter.notifyItemChanged(position)
                    } else {
                        requireContext().showToast("音色下载中，请稍后。")
                    }
                } else {
                    selectTone(tone)
                }
            } else {
                selectTone(tone)
            }
        }
        // Same tap flow as the free grid, but it refreshes the VIP adapter.
        vipAdapter.setItemClickListener { position, tone ->
            if (tone.needToDownload) {
                if (!tone.existed) {
                    if (!tone.loading) {
                        downloadTone(tone)
                        tone.loading = true
                        vipAdapter.notifyItemChanged(position)
                    } else {
                        requireContext().showToast("音色下载中，请稍后。")
                    }
                } else {
                    selectTone(tone)
                }
            } else {
                selectTone(tone)
            }
        }
        freeAdapter.setDownloadFailCallback { showDownloadError() }
        vipAdapter.setDownloadFailCallback { showDownloadError() }
        binding.vipTipTv.setOnClickListener {
            // Opens the VIP center route and then closes this sheet.
            ARouter.getInstance().build("/pop/VipCenter").navigation(requireContext(), DefaultNavigationCallback())
            dismiss()
        }
    }

    private fun downloadTone(tone: PhoneToneData) {
        // The task name is the download directory plus "tone", and the package name is the tone's
        // file name. The id returned by enqueue is stored on the tone.
        DownloadManager.getInstance().enqueue(
            DownloadManager.DownloadRequest(tone.getToneDownloadUrl())
                .setTaskName(
                    DownloadManager.getInstance().config.downloadDir + File.separator + "tone"
                )
                .setPackageName(tone.toneFileName).setReferer(".sf2")
        ).let {
            tone.downloadId = it
        }
    }

    private fun selectTone(tone: PhoneToneData) {
        // Clearing every item in both grids keeps at most one tone selected across free and VIP.
        // Both grids are then fully redrawn.
        freeAdapter.items.forEach { it.unSelect() }
        vipAdapter.items.forEach { it.unSelect() }
        tone.select(playHand)
        freeAdapter.notifyDataSetChanged()
        vipAdapter.notifyDataSetChanged()
        voiceResultListener?.invoke(tone.toneFileName)
    }

    private fun showDownloadError() {
        // Returns early if the activity is finishing. The dialog is created on the first failure
        // and reused after that, with its icon and message set each time it is shown.
        runSafely {
            if (requireActivity().isFinishing) return@runSafely
            if (downloadErrorDialog == null) {
                downloadErrorDialog = PopDialog(requireContext())
            }
            downloadErrorDialog?.let { popDialog ->
                popDialog.show()
                popDialog.setIconResource(R.drawable.icon_oops)
                popDialog.setMessage(getString(R.string.tone_download_error))
            }
        }
    }

    private fun getSheetHeight(): Int {
        return AppUtils.getScreenHeight(requireContext()) - topOffset
    }

    private fun updateVipHint() {
        // The hint is built from two string resources joined together.
        binding.vipTips.text = getString(R.string.can_used) + getString(R.string.more_tones)
    }
}
