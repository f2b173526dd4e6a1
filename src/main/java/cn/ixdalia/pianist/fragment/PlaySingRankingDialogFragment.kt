/*
 * Shows a short ranking list for one sheet and lets the user choose a row. initViews reads the
 * "sheetId" argument, shows a loading animation, asks SheetViewModel for the ranking and observes
 * playSingUser. Each result rebuilds the adapter as one fixed "playing" row followed by at most
 * three ranks, then restores the earlier choice from selectedLogId. Tapping a row makes it the
 * only checked row and passes its log_id and avatar to the listener. Views are looked up through a
 * per-view cache that is cleared when the view is destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.PlayTopUserAdapter
import cn.ixdalia.pianist.databinding.PlaySingRankingDialogFragmentLayoutBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PlaySingRank
import cn.ixdalia.pianist.pojo.PlaySingUserBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.POPEmptyView
import app.log.PreferenceStore
import app.util.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlaySingRankingDialogFragment : BaseDialogFragment<PlaySingRankingDialogFragmentLayoutBinding>() {

    /**
     * Starts empty, which, like null, means no earlier choice and leaves the checked flags set by
     * buildTopRanks.
     */
    private var selectedLogId: String? = ""
    private var choosePlayerListener: ((String?, String?) -> Unit)? = null
    /**
     * Read once when the fragment is created, so later changes to the stored flag are not picked
     * up by this instance.
     */
    private val useAccompany = PreferenceStore.getInstance().get("play_sing_use_accompany", true)
    private val rankAdapter = PlayTopUserAdapter()
    private val viewCache = mutableMapOf<Int, View>()

    private fun onRankingResult(result: Result<*>) {
        if (result is Result.Success<*>) {
            val item = result.data as PlaySingUserBean
            rankAdapter.clear()
            rankAdapter.addAll(buildTopRanks(item.ranks))
            // When a log id is set, it replaces every row's checked flag with a match against that
            // id, overriding the defaults from buildTopRanks.
            if (!selectedLogId.isNullOrEmpty()) {
                rankAdapter.items.forEach { it.isChecked = it.log_id == selectedLogId }
                rankAdapter.notifyDataSetChanged()
            }
            (findCachedView(R.id.empty_view) as POPEmptyView).visibility = View.GONE
            (findCachedView(R.id.empty_view) as POPEmptyView).stopAnimations()
        } else if (result is Result.Error) {
            // On error, the exception message is shown as a toast and the empty view switches from
            // loading to its empty state.
            requireContext().showToast(result.exception.message)
            (findCachedView(R.id.empty_view) as POPEmptyView).visibility = View.VISIBLE
            (findCachedView(R.id.empty_view) as POPEmptyView).showEmptyState()
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    fun createPlayingRank(): PlaySingRank {
        // The boolean argument is the inverse of useAccompany, the opposite of the flag given to
        // the first real rank in buildTopRanks.
        return PlaySingRank("no_accompany", getString(R.string.play_sing_playing), "", 0.0, "", !useAccompany, 1)
    }

    fun buildTopRanks(data: List<PlaySingRank>): List<PlaySingRank> {
        // Keeps at most three ranks; for example, five ranks give three, and with the playing row
        // the adapter holds four.
        val topList = if (data.size > 3) {
            data.take(3)
        } else {
            data
        }
        // Only the top rank's flag is set here, and this changes the objects in the caller's list.
        topList.forEachIndexed { index, playSingRank ->
            if (index == 0) {
                playSingRank.isChecked = useAccompany
            }
        }

        // The playing row goes first, so adapter positions are one higher than the rank indexes.
        return mutableListOf(createPlayingRank(), *topList.toTypedArray())
    }

    fun initListeners() {
        (findCachedView(R.id.back_iv) as ImageView).setOnClickListener { onBackClick(it) }
        // Leaves exactly the clicked position checked, redraws every row, then reports the row's
        // log_id and avatar, which can be null.
        rankAdapter.setItemClickListener { position, data ->
            rankAdapter.items.forEachIndexed { index, t ->
                t.isChecked = index == position
            }
            rankAdapter.notifyDataSetChanged()
            choosePlayerListener?.invoke(data.log_id, data.avatar)
        }
    }

    override val layoutResId: Int
        get() = R.layout.play_sing_ranking_dialog_fragment_layout

    override fun initViews() {
        val sheetViewModel = getViewModel<SheetViewModel>()
        val sheetId = requireArguments().getString("sheetId")
        // If the argument is missing or empty, nothing is requested and the empty view keeps its
        // layout default.
        if (!sheetId.isNullOrEmpty()) {
            (findCachedView(R.id.empty_view) as POPEmptyView).visibility = View.VISIBLE
            (findCachedView(R.id.empty_view) as POPEmptyView).startWaveLoading()
            sheetViewModel.playTop5(sheetId, 5)
            sheetViewModel.playSingUser.observe(this) { onRankingResult(it) }
        }
    }

    fun setSelectedLogId(logId: String?) {
        this.selectedLogId = logId
    }

    fun setChoosePlayerListener(onChoosePlayerListener: (String?, String?) -> Unit) {
        this.choosePlayerListener = onChoosePlayerListener
    }

    override fun initData() {
        (findCachedView(R.id.ranking_rv) as RecyclerView).adapter = rankAdapter
        (findCachedView(R.id.ranking_rv) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        // Same caching as the lookup elsewhere: a cache hit first, then findViewById, storing only
        // views that were found.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
