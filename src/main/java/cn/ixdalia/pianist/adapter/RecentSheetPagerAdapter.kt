/*
 * A pager adapter of one to three pages, each showing a nested list of recently played sheets:
 * general sheets, notation play logs and rhythm sheets. Setters copy incoming data into lists held
 * here. On bind, each page's view holder clears one shared child adapter, refills it from those
 * lists and attaches click handling. On tablets a click goes to the registered callback, otherwise
 * PopRouter.navigate opens the item's uri. The handlers read the callback fields when a click
 * happens, so callbacks registered after binding still take effect.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.router.PopRouter
import cn.ixdalia.pianist.databinding.PagerRecentSheetLayoutBinding
import cn.ixdalia.pianist.pojo.NotationPlayLogBean
import cn.ixdalia.pianist.pojo.RecentSheetBean
import cn.ixdalia.pianist.pojo.RecentSheetsItem
import cn.ixdalia.pianist.pojo.ShareCard
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import device.DeviceUtils

class RecentSheetPagerAdapter :
    RecyclerView.Adapter<RecentSheetPagerAdapter.AbsRecentVH>() {

    /**
     * View type keys produced by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        @Deprecated("废弃，弹奏记录不再用作页面展示")
        const val TYPE_RECENT_SHEET = 0x0201

        @Deprecated("废弃，弹奏记录不再用作页面展示")
        const val TYPE_NOTATION_SHEET = 0x0302

        @Deprecated("废弃，弹奏记录不再用作页面展示")
        const val TYPE_RHYTHM_SHEET = 0x0303
    }

    /**
     * Receives a log id and ShareCard forwarded from the recent-sheets child adapter; while null,
     * share taps do nothing.
     */
    private var shareClickCallback: ((String, ShareCard) -> Unit)? = null
    /**
     * The click callbacks are used only on tablets; when one is null, a tablet click on that page
     * does nothing.
     */
    private var recentSheetClickCallback: ((String) -> Unit)? = null
    private var notationSheetClickCallback: ((String) -> Unit)? = null
    private var rhythmSheetClickCallback: ((String) -> Unit)? = null

    /**
     * Starts with only the recent-sheets page. The first call to setNotationRecentSheets and the
     * first call to setRhythmRecentSheets each add one page, so pages = 1 + number of such setters called.
     */
    private var notationPageAdded = false
    private var rhythmPageAdded = false
    /**
     * These are copies: later edits to a caller's list do not appear until the matching setter
     * runs again.
     */
    private var recentSheets = ArrayList<RecentSheetsItem>()
    private var notationRecentSheets = ArrayList<NotationPlayLogBean>()
    private var rhythmRecentSheets = ArrayList<RecentSheetBean>()

    /**
     * A single child adapter per page type, reused by every holder of that type; each bind
     * replaces its contents.
     */
    private val recentSheetsAdapter = HomeRecentSheetsAdapter()
    private val notationAdapter = HomeRecentSheetsNotationAdapter()
    private val rhythmAdapter = HomeRecentSheetsRhythmAdapter()

    /**
     * For example, after setRecentSheets and setRhythmRecentSheets the count is 1 + 0 + 1 = 2.
     */
    override fun getItemCount(): Int {
        return 1 + (if (notationPageAdded) 1 else 0) + (if (rhythmPageAdded) 1 else 0)
    }

    /**
     * The type is chosen purely by position: 0 is the recent page, 1 is notation, and any higher
     * position is rhythm.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                TYPE_RECENT_SHEET
            }
            1 -> {
                TYPE_NOTATION_SHEET
            }
            else -> {
                TYPE_RHYTHM_SHEET
            }
        }
    }

    /**
     * Holders take their data from this adapter's fields, not from the position.
     */
    override fun onBindViewHolder(holder: AbsRecentVH, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsRecentVH {
        return when (viewType) {
            TYPE_NOTATION_SHEET -> {
                NotationSheetViewHolder(
                    PagerRecentSheetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TYPE_RECENT_SHEET -> {
                RecentSheetViewHolder(
                    PagerRecentSheetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> {
                // Covers the rhythm type and any other value.
                RhythmSheetViewHolder(
                    PagerRecentSheetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    /**
     * Replaces the notation data; repeated calls refresh it, but the page count grows only on the
     * first call.
     */
    fun setNotationRecentSheets(notationRecentSheetList: List<NotationPlayLogBean>) {
        notationRecentSheets.clear()
        notationRecentSheets.addAll(notationRecentSheetList)
        notifyDataSetChanged()
        notationPageAdded = true
    }

    fun setNotationSheetClickCallback(onNotationSheetClickCallback: (String) -> Unit) {
        this.notationSheetClickCallback = onNotationSheetClickCallback
    }

    fun setRecentSheetClickCallback(onRecentSheetClickCallback: (String) -> Unit) {
        this.recentSheetClickCallback = onRecentSheetClickCallback
    }

    fun setRhythmSheetClickCallback(onRhythmSheetClickCallback: (String) -> Unit) {
        this.rhythmSheetClickCallback = onRhythmSheetClickCallback
    }

    fun setShareClickCallback(onShareClickCallback: (String, ShareCard) -> Unit) {
        this.shareClickCallback = onShareClickCallback
    }

    /**
     * The recent page is always present, so this only swaps data and refreshes.
     */
    fun setRecentSheets(recentSheetList: List<RecentSheetsItem>) {
        recentSheets.clear()
        recentSheets.addAll(recentSheetList)
        notifyDataSetChanged()
    }

    fun setRhythmRecentSheets(rhythmRecentSheetList: List<RecentSheetBean>) {
        rhythmRecentSheets.clear()
        rhythmRecentSheets.addAll(rhythmRecentSheetList)
        notifyDataSetChanged()
        rhythmPageAdded = true
    }

    /**
     * Only the recent-sheets child adapter is cleared; the notation and rhythm adapters are left
     * alone.
     */
    fun clearAnimations() {
        recentSheetsAdapter.clearAnimations()
    }

    inner class RecentSheetViewHolder(binding: PagerRecentSheetLayoutBinding) : AbsRecentVH(binding) {
        override fun bind() {
            (binding as? PagerRecentSheetLayoutBinding)?.apply {
                // Adapter and layout manager are set again on every bind, so a recycled page
                // always shows its own list.
                sheetRv.adapter = recentSheetsAdapter
                sheetRv.layoutManager = ScrollLinearLayoutManager(root.context)
                // Keeps this inner list out of nested scrolling with its parent.
                sheetRv.isNestedScrollingEnabled = false
                // Clearing before refilling stops rebinds from duplicating entries in the shared
                // adapter.
                recentSheetsAdapter.clear()
                recentSheetsAdapter.addAll(recentSheets)
                recentSheetsAdapter.setItemClickListener { _, data ->
                    if (DeviceUtils.isTablet(root.context)) {
                        recentSheetClickCallback?.invoke(data.uri)
                    } else {
                        PopRouter.navigate(data.uri)
                    }
                }
                // Share taps always go to the callback, on tablets and phones alike.
                recentSheetsAdapter.setOnShareClickCallback { logId, shareCard ->
                    shareClickCallback?.invoke(logId, shareCard)
                }
                // Applies binding changes immediately so the page is correct when shown.
                binding.executePendingBindings()
            }
        }
    }

    inner class NotationSheetViewHolder(binding: PagerRecentSheetLayoutBinding) :
        AbsRecentVH(binding) {
        override fun bind() {
            (binding as? PagerRecentSheetLayoutBinding)?.apply {
                sheetRv.adapter = notationAdapter
                sheetRv.layoutManager = ScrollLinearLayoutManager(root.context)
                sheetRv.isNestedScrollingEnabled = false
                notationAdapter.clear()
                notationAdapter.addAll(notationRecentSheets)
                notationAdapter.setItemClickListener { _, data: NotationPlayLogBean ->
                    if (DeviceUtils.isTablet(root.context)) {
                        // The notation uri is turned into a String before it reaches the callback;
                        // PopRouter gets the original value.
                        notationSheetClickCallback?.invoke(data.uri.toString())
                    } else {
                        PopRouter.navigate(data.uri)
                    }
                }
                binding.executePendingBindings()
            }
        }
    }

    inner class RhythmSheetViewHolder(binding: PagerRecentSheetLayoutBinding) : AbsRecentVH(binding) {
        override fun bind() {
            (binding as? PagerRecentSheetLayoutBinding)?.apply {
                sheetRv.adapter = rhythmAdapter
                sheetRv.layoutManager = ScrollLinearLayoutManager(root.context)
                sheetRv.isNestedScrollingEnabled = false
                // Same clear-and-refill as the other pages, here for the rhythm list.
                rhythmAdapter.clear()
                rhythmAdapter.addAll(rhythmRecentSheets)
                rhythmAdapter.setItemClickListener { _, data: RecentSheetBean ->
                    if (DeviceUtils.isTablet(root.context)) {
                        // The rhythm uri is turned into a String before it reaches the callback.
                        rhythmSheetClickCallback?.invoke(data.uri.toString())
                    } else {
                        PopRouter.navigate(data.uri)
                    }
                }
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Stores the binding as a plain ViewDataBinding; subclasses cast it with as?, so any other
     * binding type would make bind do nothing.
     */
    abstract class AbsRecentVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind()
    }
}
