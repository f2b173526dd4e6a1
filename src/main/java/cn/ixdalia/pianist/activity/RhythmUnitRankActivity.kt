/*
 * A screen that ranks players for one rhythm-game unit, using the unit id it receives through the
 * route. It asks the shared GameViewModel for that unit's ranking and shows a loading state until
 * the LiveData result arrives. A success fills a three-place podium plus a list for every later
 * place, and an error shows the error state. Tapping any ranked player, on the podium or in the
 * list, opens the one score dialog with that player's details and the query parameters of their
 * play link.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmPlayerRankingAdapter
import cn.ixdalia.pianist.databinding.ActivityRhythmUnitRankBinding
import cn.ixdalia.pianist.fragment.RhythmGameScoreFragment
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.Ranking
import cn.ixdalia.pianist.pojo.Result

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.router.PopRouter

import app.util.dpToPx
import app.util.loadUrl
import app.util.setCornerBackground
import app.util.showDialogSafely

@Route(path = "/pop/rhythmUnitRank", extras = RouterConfig.LIMIT)
class RhythmUnitRankActivity : BaseVMActivity2_0<GameViewModel, ActivityRhythmUnitRankBinding>() {
    /**
     * ARouter fills this from the route's "id" parameter. It stays empty when no id is passed, and
     * it is sent as-is to the ranking request.
     */
    @Autowired(name = "id")
    @JvmField
    var rankId: String = ""

    /**
     * Holds only the entries from fourth place down, because the first three go on the podium.
     */
    private val rankingAdapter = RhythmPlayerRankingAdapter()

    /**
     * One dialog instance is created on first use and reused for every tap, whichever row or
     * podium slot was tapped.
     */
    private val gameScoreFragment: RhythmGameScoreFragment by lazy {
        RhythmGameScoreFragment()
    }

    /**
     * Set from each successful result. Click handlers read it when tapped, not when bound, so a
     * dialog opened before any data arrives gets a null title.
     */
    private var unitTitle: String? = null

    override fun getLayoutId(): Int = R.layout.activity_rhythm_unit_rank

    override fun createBinding(): ActivityRhythmUnitRankBinding {
        return ActivityRhythmUnitRankBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel()
    }

    override fun setupViews() {
        // Starts the fetch, and the answer comes back through rhythmUnitRankLiveData, which
        // setupData observes.
        viewModel.rhythmUnitRank(rankId)
    }

    override fun setupListeners() {
        binding.rankRv.adapter = rankingAdapter
        binding.rankRv.layoutManager = LinearLayoutManager(this)

        // All eight radius values are 10 dp, so every corner of the podium card is rounded alike.
        binding.rankTopLl.setCornerBackground(
            floatArrayOf(
                10.dpToPx(),
                10.dpToPx(),
                10.dpToPx(),
                10.dpToPx(),
                10.dpToPx(),
                10.dpToPx(),
                10.dpToPx(),
                10.dpToPx()
            ),
            Color.parseColor("#FF22242F")
        )

        // The list stays hidden behind the loading view until the observer in setupData swaps the
        // two on success or shows the error on failure.
        binding.emptyView.visibility = View.VISIBLE
        binding.rankListSv.visibility = View.GONE
        binding.emptyView.showLoading()
        setupItemClicks()
    }

    private fun setupItemClicks() {
        binding.backIv.setOnClickListener {
            finish()
        }

        // The bundle is built in a fixed order. The play link's query parameters are merged in
        // before nickname, avatar and score are put, so those three explicit values override any
        // matching keys from the link.
        rankingAdapter.setItemClickListener { _, data ->
            gameScoreFragment.showDialogSafely(supportFragmentManager, "changeTone", Bundle().apply {
                putString("title", unitTitle)
                putAll(PopRouter.mergeToBundle(
                    PopRouter.parseQuery(Uri.parse(data.playUri)), null))
                putString("nickname", data.nickname)
                putString("avatar", data.avatar)
                putFloat("score", data.score)
            })
        }
    }

    override fun setupData() {
        // Only Success and Error are handled, so any other Result subtype leaves the screen in its
        // current state.
        viewModel.rhythmUnitRankLiveData.observe(this) { result ->
            if (result is Result.Success) {
                val data = result.data
                binding.stageTitleTv.text = data.unitTitle
                unitTitle = data.unitTitle

                // With no entries, the score, list and tip are hidden. bindTopRankings then finds
                // no ranking for any slot and shows the "No.1" to "No.3" placeholders in the faded
                // colour.
                if (data.items.isEmpty()) {
                    binding.subTitleTv.setText(R.string.ranking_conditions)
                    binding.scoreTv.visibility = View.GONE
                    binding.rankRv.visibility = View.GONE
                    binding.rankingTipTv.visibility = View.GONE
                    val itemList = data.items
                    // Ranking positions are 1-based
                    itemList.forEachIndexed { index, ranking ->
                        ranking.index = index + 1
                    }
                    bindTopRankings(itemList)
                } else {
                    binding.subTitleTv.setText(R.string.best_score)
                    binding.scoreTv.visibility = View.VISIBLE
                    binding.rankRv.visibility = View.VISIBLE
                    binding.rankingTipTv.visibility = View.VISIBLE
                    binding.scoreTv.text = data.myScore
                    val itemList = data.items
                    // Positions are written back onto the Ranking objects themselves, so the
                    // podium and the list adapter both see the same 1-based place.
                    itemList.forEachIndexed { index, ranking ->
                        ranking.index = index + 1
                    }
                    bindTopRankings(itemList)
                    // The first three places are shown on the podium, the rest in the list
                    if (data.items.size < 4) {
                        binding.rankRv.visibility = View.GONE
                    } else {
                        binding.rankRv.visibility = View.VISIBLE
                        rankingAdapter.clear()
                        // For example, with 5 entries this passes indices 3 and 4 to the adapter,
                        // which are places 4 and 5. clear() first stops entries from an earlier
                        // result from piling up.
                        rankingAdapter.addAll(data.items.subList(3, data.items.size))
                    }
                }
                // Reached on both the empty and non-empty branches, so an empty ranking still
                // replaces the loading view.
                binding.emptyView.visibility = View.GONE
                binding.rankListSv.visibility = View.VISIBLE
            } else if (result is Result.Error) {
                // The loading view is reused to show the error, and the list is hidden again even
                // if an earlier result had filled it.
                binding.emptyView.visibility = View.VISIBLE
                binding.rankListSv.visibility = View.GONE
                binding.emptyView.showError()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTopRankings(list: List<Ranking>) {
        val no1Ranking = list.getRankingAt(0)
        if (no1Ranking != null) {
            binding.no1AvatarRl.setBackgroundResource(R.drawable.rhythm_rank_no1_bg)
            binding.no1Avatar.loadUrl(no1Ranking.avatar, R.drawable.icon_rhythm_rank_avatar_default)
            binding.no1NickNameTv.text = no1Ranking.nickname
            binding.no1NickNameTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorGray))
            // The Float score is shown through string templating, so a value such as 95 appears as
            // "95.0".
            binding.no1RankScoreTv.text = "${no1Ranking.score}"
            // The click handler captures this slot's Ranking, and a later result replaces it by
            // setting a new listener.
            binding.no1AvatarRl.setOnClickListener {
                gameScoreFragment.showDialogSafely(supportFragmentManager, "changeTone", Bundle().apply {
                    putString("title", unitTitle)
                    putAll(PopRouter.mergeToBundle(
                        PopRouter.parseQuery(Uri.parse(no1Ranking.playUri)), null))
                    putString("nickname", no1Ranking.nickname)
                    putString("avatar", no1Ranking.avatar)
                    putFloat("score", no1Ranking.score)
                })
            }
        } else {
            binding.no1NickNameTv.text = "No.1"
            binding.no1NickNameTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorOpacityAA))
        }

        val no2Ranking = list.getRankingAt(1)
        if (no2Ranking != null) {
            binding.no2AvatarRl.setBackgroundResource(R.drawable.rhythm_rank_no2_bg)
            binding.no2Avatar.loadUrl(no2Ranking.avatar, R.drawable.icon_rhythm_rank_avatar_default)
            binding.no2NickNameTv.text = no2Ranking.nickname
            binding.no2NickNameTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorGray))
            binding.no2RankScoreTv.text = "${no2Ranking.score}"
            binding.no2AvatarRl.setOnClickListener {
                gameScoreFragment.showDialogSafely(supportFragmentManager, "changeTone", Bundle().apply {
                    putString("title", unitTitle)
                    putAll(PopRouter.mergeToBundle(
                        PopRouter.parseQuery(Uri.parse(no2Ranking.playUri)), null))
                    putString("nickname", no2Ranking.nickname)
                    putString("avatar", no2Ranking.avatar)
                    putFloat("score", no2Ranking.score)
                })
            }
        } else {
            binding.no2NickNameTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorOpacityAA))
            binding.no2NickNameTv.text = "No.2"
        }

        val no3Ranking = list.getRankingAt(2)
        if (no3Ranking != null) {
            binding.no3AvatarRl.setBackgroundResource(R.drawable.rhythm_rank_no3_bg)
            binding.no3Avatar.loadUrl(no3Ranking.avatar, R.drawable.icon_rhythm_rank_avatar_default)
            binding.no3NickNameTv.text = no3Ranking.nickname
            binding.no3NickNameTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorGray))
            binding.no3RankScoreTv.text = "${no3Ranking.score}"
            binding.no3AvatarRl.setOnClickListener {
                gameScoreFragment.showDialogSafely(supportFragmentManager, "changeTone", Bundle().apply {
                    putString("title", unitTitle)
                    putAll(PopRouter.mergeToBundle(
                        PopRouter.parseQuery(Uri.parse(no3Ranking.playUri)), null))
                    putString("nickname", no3Ranking.nickname)
                    putString("avatar", no3Ranking.avatar)
                    putFloat("score", no3Ranking.score)
                })
            }
        } else {
            binding.no3NickNameTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorOpacityAA))
            binding.no3NickNameTv.text = "No.3"
        }
    }

    /**
     * The receiver is nullable, so a null list gives null here and callers need no separate check.
     */
    private fun List<Ranking>?.getRankingAt(index: Int): Ranking? {
        if (this == null) {
            return null
        }
        // For example, with size 2 an index of 2 gives 2 > 1 and returns null, while index 1
        // returns the second entry.
        if (index > size - 1) {
            return null
        }
        return this[index]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the base container's left and right padding but keeps its top and bottom
        // padding, so the content spans the full width.
        rootContainer.setPadding(0, rootContainer.paddingTop, 0, rootContainer.paddingBottom)
        // Forces the bound root view to fill its parent in both directions, whatever size the
        // inflated layout declared.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
