/*
 * Shows a bottom-sheet list of rhythms taken from the fragment arguments and passes the user's
 * chosen difficulty and addition flag to a caller-supplied callback when the confirm button is
 * pressed. The view binding exists only between onCreateView and onDestroyView. onViewCreated
 * picks the list layout and then loads the arguments. onStart sizes the sheet from the screen
 * height minus the offset given to setTopOffset. addRhythmGroup separately fills a grouped adapter
 * with one group per difficulty.
 */
package cn.ixdalia.pianist.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmListAdapter
import cn.ixdalia.pianist.adapter.RhythmListNewAdapter
import cn.ixdalia.pianist.databinding.RhythmListFragmentLayoutBinding
import cn.ixdalia.pianist.pojo.Rhythm
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import device.DeviceUtils
import app.log.AppUtils

class RhythmListFragment : BottomSheetDialogFragment() {
    var rhythmList: ArrayList<Rhythm>? = null
    var selectedRhythms: ArrayList<Int>? = null
    /**
     * Together with addition, this holds the latest pick reported by the list adapter; confirming
     * before any pick sends (0, false).
     */
    private var selectedDifficulty: Int = 0
    private var addition: Boolean = false
    var selectRhythmCallback: ((Int, Boolean) -> Unit)? = null
    private var topOffset: Int = 0
    private var binding: RhythmListFragmentLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    val binds: RhythmListFragmentLayoutBinding
        get() = binding!!
    /**
     * For example, a screen height of 2000 px with topOffset 300 gives a 1700 px sheet.
     */
    val sheetHeight: Int
        get() = AppUtils.getScreenHeight(requireContext()) - topOffset
    val rhythmListAdapter = RhythmListAdapter()
    val rhythmListNewAdapter = RhythmListNewAdapter()
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle) //使用自定义主题
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RhythmListFragmentLayoutBinding.inflate(inflater, container, false)
        return binds.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views; any later use of binds will throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binds.rhythmRv.adapter = rhythmListNewAdapter
        if (DeviceUtils.isTablet(requireContext())) {
            // Tablets get two columns with zero spacing; other devices get a single column.
            binds.rhythmRv.setLayoutManager(GridLayoutManager(requireContext(), 2))
            binds.rhythmRv.addItemDecoration(GridSpacingItemDecoration(2, 0, false))
        } else {
            binds.rhythmRv.setLayoutManager(LinearLayoutManager(requireContext()))
        }
        // Runs after the binding exists, because it wires the confirm button through binds.
        loadArguments()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Keeps the soft keyboard hidden when the sheet window appears.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        //这里dialog不会为null
        val bottomSheetDialog = dialog as BottomSheetDialog?
        bottomSheetDialog!!.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val layoutParams = bottomSheet.layoutParams
            (layoutParams as CoordinatorLayout.LayoutParams).height = sheetHeight
            // The height is written into the layout params first, so expanding opens the sheet at
            // its full sheetHeight.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun loadArguments() {
        // Without arguments both lists stay null, and the reset loop below is skipped.
        rhythmList = arguments?.getParcelableArrayList<Rhythm>("rhythmList")
        selectedRhythms = arguments?.getIntegerArrayList("selectedRhythms")
        //重置每个节奏的新增标记
        rhythmList?.forEach {
            // Clears every new-item flag, so each load starts with no rhythm marked as an
            // addition.
            it.isAddition = false
        }
        // Clearing first keeps repeated loads from duplicating rows.
        rhythmListNewAdapter.clear()
        rhythmListNewAdapter.addAll(rhythmList)

        // Only records the pick; nothing reaches the caller until confirm is pressed.
        rhythmListNewAdapter.setOnSelectRhythm { difficulty, addition ->
            this@RhythmListFragment.selectedDifficulty = difficulty
            this@RhythmListFragment.addition = addition
        }

        /**
         * 设置确认按钮
         */
        binds.confirmBtn.setOnClickListener {
            // If no callback has been set, the click does nothing.
            selectRhythmCallback?.invoke(this.selectedDifficulty, this.addition)
        }
    }


    /**
     * A group is created only when none exists for this difficulty, and it starts expanded only
     * when index is 0. Children are the rhythms in rhythmsList with a matching difficulty,
     * skipping any whose id string is already present.
     */
    fun addRhythmGroup(index: Int, title: String, difficulty: Int, rhythmsList: ArrayList<Rhythm>) {
        if (rhythmListAdapter.getData().firstOrNull { it.difficulty == difficulty } == null) {
            rhythmListAdapter.addGroup(
                RhythmListAdapter.GroupItem().apply groupItem@{
                    this.index = index
                    this.title = title
                    this.expanded = index == 0
                    this.difficulty = difficulty
                    rhythmsList.forEachIndexed { index, rhythm ->
                        if (rhythm.difficulty == difficulty) {
                            if (this.items.firstOrNull { it.id == rhythm.id.toString() } == null) {
                                addChild(
                                    RhythmListAdapter.ChildItem().apply {
                                        // position is the rhythm's index in the whole rhythmsList,
                                        // not its place in the group; with difficulties [1, 2, 1]
                                        // and difficulty 1, the children get positions 0 and 2.
                                        this.position = index
                                        this.group = this@groupItem
                                        this.id = rhythm.id.toString()
                                        this.trackIndex = rhythm.index
                                        this.base64Sheet = rhythm.raw
                                        this.subIndex = rhythm.timebase
                                        this.name = rhythm.title
                                        this.title = rhythm.time_signature
                                        // Marked selected when the rhythm id is in
                                        // selectedRhythms; a null selectedRhythms leaves every
                                        // child unselected.
                                        this.selected = selectedRhythms?.firstOrNull { it == rhythm.id } != null
                                    }
                                )
                            }
                        }
                    }

                }
            )
        }
        // Always runs; for a group created just above it finds every id present and adds nothing,
        // while for an existing group it appends the matching rhythms still missing.
        rhythmListAdapter.getData().firstOrNull { it.difficulty == difficulty }?.let {
            rhythmsList.forEachIndexed { index, rhythm ->
                if (rhythm.difficulty == difficulty) {
                    if (it.items.firstOrNull { it.id == rhythm.id.toString() } == null) {
                        it.addChild(
                            RhythmListAdapter.ChildItem().apply {
                                this.position = index
                                this.group = it
                                this.id = rhythm.id.toString()
                                this.trackIndex = rhythm.index
                                this.base64Sheet = rhythm.raw
                                this.subIndex = rhythm.timebase
                                this.name = rhythm.title
                                this.title = rhythm.time_signature
                                this.selected = selectedRhythms?.firstOrNull { it == rhythm.id } != null
                            }
                        )
                    }
                }
            }
        }
    }

    fun setOnSelectRhythm(onSelectRhythm: (Int, Boolean) -> Unit) {
        // The stored callback receives the difficulty and the addition flag on confirm.
        this.selectRhythmCallback = onSelectRhythm
    }

    fun setTopOffset(topOffset: Int) {
        // Only takes effect if called before onStart, where sheetHeight is read.
        this.topOffset =topOffset
    }


}
