/*
 * Shows a dialog with two grids of phone tones, from which the user picks a tone for the left or
 * right hand. initViews builds both tone lists and reads the learn-log flag, but the grids get
 * their items only when the user data arrives. initData attaches the adapters, grid layouts and
 * spacing, then wires the clicks. A tap either starts a download for a missing tone or selects the
 * tone for currentHand. Selecting clears every item in both grids and redraws both. The same
 * currentHand field decides which hand label a chosen tone is written to.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.PhoneToneAdapter
import cn.ixdalia.pianist.databinding.FragmentDialogChooseToneLayoutBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.MineBean
import cn.ixdalia.pianist.pojo.PhoneToneData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.GridItemDecoration
import device.DeviceUtils
import app.dialog.PopDialog
import app.download.DownloadManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback
import app.log.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import app.util.dpToPx
import app.util.runSafely
import app.util.showToast
import java.io.File

class ChooseToneDialogFragment : BaseDialogFragment<FragmentDialogChooseToneLayoutBinding>() {

    /**
     * leftAdapter backs freeToneList and rightAdapter backs vipToneList (see initData); each
     * receives its tone list only inside the mineData observer.
     */
    private val leftAdapter = PhoneToneAdapter()
    private val rightAdapter = PhoneToneAdapter()
    private val leftTones = arrayListOf<PhoneToneData>()
    private val rightTones = arrayListOf<PhoneToneData>()
    /**
     * Stays -1 until a successful mine result arrives, and also falls back to -1 when that result
     * has no user or no vip_level.
     */
    private var vipLevel = -1
    /**
     * Starts as right, so taps made before either hand bar is pressed update rightToneText and
     * pass right to select().
     */
    private var currentHand: PlayHand = PlayHand.right
    /**
     * Lazy, so the dialog and its requireContext() call are created only on the first download
     * failure, when the fragment is attached.
     */
    private val toneDialog: PopDialog by lazy { PopDialog(requireContext()) }
    private var learnLogMode: Boolean = false

    override val layoutResId: Int
        get() = R.layout.fragment_dialog_choose_tone_layout

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogChooseToneLayoutBinding? {
        return FragmentDialogChooseToneLayoutBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Missing arguments or a missing key both give false, which hides the hand bar.
        learnLogMode = arguments?.getBoolean("isLearnLog") ?: false
        if (learnLogMode) {
            binding?.leftAndRightToneLayout?.visibility = View.VISIBLE
            // Both labels show the stored tone names, with the same default string when nothing
            // has been stored yet.
            binding?.leftToneText?.text = PreferenceStore.getInstance().get("phone_left_tone", "三角钢琴").toString()
            binding?.rightToneText?.text = PreferenceStore.getInstance().get("phone_right_tone", "三角钢琴").toString()
        } else {
            binding?.closeButton?.setImageResource(R.drawable.icon_nav_close)
            binding?.leftAndRightToneLayout?.visibility = View.GONE
        }

        // The lists are filled before the observer is registered, so the addAll calls inside it
        // always have the full tone lists to copy.
        loadLeftTones()
        loadRightTones()
        val userViewModel: UserViewModel = getViewModel<UserViewModel>()
        userViewModel.getMineData()
        userViewModel.mineData.observe(this) {
            // Only Success is handled, so while the user data is loading or has failed, both grids
            // stay empty.
            when (it) {
                is Result.Success<*> -> {
                    val mineInfo = it.data as MineBean
                    vipLevel = mineInfo.user?.vip_level ?: -1
                    // Each grid is cleared before refilling, so a repeated emission does not add
                    // the tones twice.
                    leftAdapter.clear()
                    leftAdapter.setSelectedPosition(2)
                    leftAdapter.setHand(currentHand)
                    leftAdapter.addAll(leftTones)

                    rightAdapter.clear()
                    // The right grid's selected position comes straight from vipLevel, which is -1
                    // when the level is unknown.
                    rightAdapter.setSelectedPosition(vipLevel)
                    rightAdapter.setHand(currentHand)
                    rightAdapter.addAll(rightTones)

                    binding?.vipTipText?.visibility = View.GONE
                    binding?.vipTips?.visibility = View.GONE
                }
                else -> {}
            }
        }

        setMoreTonesHint()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        // Only tablets get the resized, centred window; on phones the base class's dialog mode
        // (MODE_ALL_WIDTH) applies.
        if (DeviceUtils.isTablet(requireContext())) {
            // 获取对话框的窗口并设置为居中显示
            dialog?.window?.let { window ->
                // 设置对话框大小
                val layoutParams = window.attributes
                // The window takes 70% of each screen dimension; for example, a 1600×2560 px
                // display gives 1120×1792.
                val width = (resources.displayMetrics.widthPixels * 0.7).toInt()
                val height = (resources.displayMetrics.heightPixels * 0.7).toInt()
                layoutParams.width = width
                layoutParams.height = height

                // 设置居中显示
                layoutParams.gravity = android.view.Gravity.CENTER
                // x and y offsets are zeroed so CENTER gravity leaves the window exactly in the
                // middle of the screen.
                layoutParams.x = 0
                layoutParams.y = 0

                window.setAttributes(layoutParams)
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun initData() {
        binding?.freeToneList?.adapter = leftAdapter
        binding?.vipToneList?.adapter = rightAdapter

        // Tablets use 4 columns and phones 6; see getSpanCount.
        binding?.freeToneList?.layoutManager = GridLayoutManager(requireContext(), getSpanCount())
        binding?.vipToneList?.layoutManager = GridLayoutManager(requireContext(), getSpanCount())

        // Each grid gets its own decoration with a fully transparent 16 dp divider, so only the
        // spacing shows. The left one disables its bottom edge, and the right one enables its top
        // edge.
        val leftDecoration = GridItemDecoration.Builder()
            .setSpanCount(getSpanCount())
            .setDividerWidth(16.dpToPx().toInt())
            .setDividerColor(Color.parseColor("#00000000"))
            .setIncludeEdge(true)
            .setDrawBottomEdge(false)
            .build()
        binding?.freeToneList?.addItemDecoration(leftDecoration)

        val rightDecoration = GridItemDecoration.Builder()
            .setSpanCount(getSpanCount())
            .setDividerWidth(16.dpToPx().toInt())
            .setDividerColor(Color.parseColor("#00000000"))
            .setIncludeEdge(true)
            .setDrawTopEdge(true)
            .build()
        binding?.vipToneList?.addItemDecoration(rightDecoration)

        // The listeners are set after the adapters are attached, and they use the same adapter
        // instances that initViews fills.
        setupListeners()
    }

    private fun setupListeners() {
        // Tap flow: a tone that needs a download and is missing is enqueued once. The loading flag
        // blocks a second enqueue and shows a toast instead. Any other tone is written to the
        // current hand's label and selected.
        leftAdapter.setItemClickListener { position: Int, it: PhoneToneData ->
            if (it.needToDownload) {
                if (!it.existed) {
                    if (!it.loading) {
                        downloadTone(it)
                        // The flag is set right after enqueueing, and notifyItemChanged redraws
                        // only the tapped row so it shows the loading state.
                        it.loading = true
                        leftAdapter.notifyItemChanged(position)
                    } else {
                        requireContext().showToast("音色下载中，请稍后。")
                    }
                } else {
                    if (currentHand == PlayHand.left) {
                        binding?.leftToneText?.text = it.toneName
                    } else {
                        binding?.rightToneText?.text = it.toneName
                    }
                    selectTone(it)
                }
            } else {
                if (currentHand == PlayHand.left) {
                    binding?.leftToneText?.text = it.toneName
                } else {
                    binding?.rightToneText?.text = it.toneName
                }
                selectTone(it)
            }
        }

        // The logic is the same as for the left grid; the label it writes depends on currentHand,
        // not on which grid was tapped.
        rightAdapter.setItemClickListener { position: Int, it: PhoneToneData ->
            if (it.needToDownload) {
                if (!it.existed) {
                    if (!it.loading) {
                        downloadTone(it)
                        it.loading = true
                        rightAdapter.notifyItemChanged(position)
                    } else {
                        requireContext().showToast("音色下载中，请稍后。")

                    }
                } else {
                    if (currentHand == PlayHand.left) {
                        binding?.leftToneText?.text = it.toneName
                    } else {
                        binding?.rightToneText?.text = it.toneName
                    }
                    selectTone(it)
                }
            } else {
                if (currentHand == PlayHand.left) {
                    binding?.leftToneText?.text = it.toneName
                } else {
                    binding?.rightToneText?.text = it.toneName
                }
                selectTone(it)
            }
        }

        // Both adapters report a download failure through the same error dialog.
        leftAdapter.setDownloadFailCallback { showDownloadError() }
        rightAdapter.setDownloadFailCallback { showDownloadError() }

        binding?.vipTipText?.setOnClickListener {
            // Opens the VIP centre route, then closes this dialog.
            ARouter.getInstance().build("/pop/VipCenter").navigation(requireContext(), DefaultNavigationCallback())
            dismiss()
        }

        // Switching hands updates both adapters and swaps the arrow icons and backgrounds. The
        // full notifyDataSetChanged then rebinds every row with the new hand.
        binding?.leftToneLayout?.setOnClickListener {
            currentHand = PlayHand.left
            leftAdapter.setHand(currentHand)
            rightAdapter.setHand(currentHand)
            binding?.leftButton?.setImageResource(R.drawable.icon_arrow_down_grey)
            binding?.rightButton?.setImageResource(R.drawable.icon_arrow_right_grey)
            binding?.leftToneLayout?.background = ColorDrawable(resources.getColor(R.color.appBackgroundNew))
            binding?.rightToneLayout?.background = ColorDrawable(resources.getColor(R.color.white))
            binding?.toneScrollView?.visibility = View.VISIBLE
            leftAdapter.notifyDataSetChanged()
            rightAdapter.notifyDataSetChanged()
        }

        // This mirrors the left-hand handler, with the arrows and highlight swapped.
        binding?.rightToneLayout?.setOnClickListener {
            currentHand = PlayHand.right
            leftAdapter.setHand(currentHand)
            rightAdapter.setHand(currentHand)
            binding?.leftButton?.setImageResource(R.drawable.icon_arrow_right_grey)
            binding?.rightButton?.setImageResource(R.drawable.icon_arrow_down_grey)
            binding?.leftToneLayout?.background = ColorDrawable(resources.getColor(R.color.white))
            binding?.rightToneLayout?.background = ColorDrawable(resources.getColor(R.color.appBackgroundNew))
            binding?.toneScrollView?.visibility = View.VISIBLE
            leftAdapter.notifyDataSetChanged()
            rightAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setMoreTonesHint() {
        // Two string resources are joined in code, which is why the SetTextI18n lint warning is
        // suppressed.
        binding?.vipTips?.text = getString(R.string.can_used) + getString(R.string.more_tones)
    }

    private fun loadLeftTones() {
        leftTones.clear()
        // Only the first entry passes existed = false explicitly; every other entry uses the
        // constructor's default for existed.
        leftTones.add(PhoneToneData(getString(R.string.grand_piano), "Grandpiano", existed = false))
        leftTones.add(PhoneToneData(getString(R.string.music_box), "Music Box"))
        leftTones.add(PhoneToneData(getString(R.string.vibraphone), "Vibraphone"))
    }

    private fun loadRightTones() {
        rightTones.clear()
        rightTones.add(PhoneToneData(getString(R.string.bright_piano1), "BrightPiano1"))
        rightTones.add(PhoneToneData(getString(R.string.bright_piano), "Bright Piano"))
        rightTones.add(PhoneToneData(getString(R.string.celesta), "Celesta"))
        rightTones.add(PhoneToneData(getString(R.string.glockenspiel), "Glockenspiel"))
        rightTones.add(PhoneToneData(getString(R.string.accordion), "Accordion"))
        rightTones.add(PhoneToneData(getString(R.string.synth_bass2), "Synth Bass 2"))

        rightTones.add(PhoneToneData(getString(R.string.violin), "Violin"))
        rightTones.add(PhoneToneData(getString(R.string.viola), "Viola"))
        rightTones.add(PhoneToneData(getString(R.string.orchestral_harp), "Orchestral Harp"))
        rightTones.add(PhoneToneData(getString(R.string.piccolo), "Piccolo"))
        rightTones.add(PhoneToneData(getString(R.string.flute), "Flute"))
        rightTones.add(PhoneToneData(getString(R.string.square_wave), "Square Wave"))
        rightTones.add(PhoneToneData(getString(R.string.saw_wave), "Saw Wave"))
        rightTones.add(PhoneToneData(getString(R.string.fantasia), "Fantasia (New Age)"))
        rightTones.add(PhoneToneData(getString(R.string.reed_organ), "Reed Organ"))
        rightTones.add(PhoneToneData(getString(R.string.steel_string_guitar), "Steel String Guitar"))
        rightTones.add(PhoneToneData(getString(R.string.honky_tonk_piano), "Honky-Tonk Piano"))
        rightTones.add(PhoneToneData(getString(R.string.clavinet), "Clavinet"))
        rightTones.add(PhoneToneData(getString(R.string.harmonica), "Harmonica"))
        rightTones.add(PhoneToneData(getString(R.string.clean_guitar), "Clean Guitar"))
        rightTones.add(PhoneToneData(getString(R.string.trumpet), "Trumpet"))
        rightTones.add(PhoneToneData(getString(R.string.french_horns), "French Horns"))
        rightTones.add(PhoneToneData(getString(R.string.bassoon), "Bassoon"))
        rightTones.add(PhoneToneData(getString(R.string.clarinet), "Clarinet"))
        rightTones.add(PhoneToneData(getString(R.string.bassLead), "BassLead"))
        rightTones.add(PhoneToneData(getString(R.string.pipa), "Pipa"))
        rightTones.add(PhoneToneData(getString(R.string.gu_zheng), "Gu Zheng"))
        rightTones.add(PhoneToneData(getString(R.string.er_hu), "Er Hu"))
    }

    private fun downloadTone(data: PhoneToneData) {
        // The request uses the tone's own URL. The task name is the manager's download directory
        // plus "tone"; if that directory were /d, it would be /d/tone. The package name is the
        // tone's file name.
        val request = DownloadManager.DownloadRequest(data.getToneDownloadUrl())
            .setTaskName(
                DownloadManager.getInstance().getConfig().getDownloadDir() + File.separator + "tone"
            )
            .setPackageName(data.toneFileName)
            .setReferer(".sf2")

        // The id returned by the download manager is stored on the tone item itself.
        data.downloadId =
            DownloadManager.getInstance().enqueue(request)
    }

    private fun selectTone(data: PhoneToneData) {
        // unSelect runs on every item in both grids before select, so a selection is shared across
        // the two grids rather than kept per grid.
        leftAdapter.items.forEach { it.unSelect() }
        rightAdapter.items.forEach { it.unSelect() }
        // The tone is marked with the hand that is active at the time of the tap.
        data.select(currentHand)
        leftAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
    }

    private fun showDownloadError() {
        // runSafely wraps the whole block, and the early return skips showing the dialog once the
        // host activity is finishing.
        runSafely {
            if (requireActivity().isFinishing) return@runSafely

            // The dialog is shown first, and its icon and message are then set on the visible
            // dialog.
            toneDialog.show()
            toneDialog.setIconResource(R.drawable.icon_oops)
            toneDialog.setMessage(getString(R.string.tone_download_error))
        }
    }

    /**
     * Swipe-to-dismiss is on for phones and off for tablets, matching the centred tablet window
     * set in onStart.
     */
    override fun isSlideDismissEnabled(): Boolean = !DeviceUtils.isTablet(requireContext())
    override fun getDialogMode(): String {
        return if (DeviceUtils.isTablet(requireContext())) {
            "MODE_DIALOG"
        } else {
            "MODE_ALL_WIDTH"
        }
    }

    /**
     * This is called once per grid layout and once per decoration, so the columns and the spacing
     * always use the same count.
     */
    private fun getSpanCount(): Int {
        return when {
            DeviceUtils.isTablet(requireContext()) -> {
                4
            }

            else -> {
                6
            }
        }
    }

}
