/*
 * Pages through a list of Stage objects, and each page hosts its own horizontal list of stage
 * items drawn by a new PlayerStageAdapter. When a page is bound, the inner adapter may be wrapped
 * in HeaderAndFooterWrapper so that head action views, a share card, and a score or vote card
 * appear ahead of the items, chosen by the stage's fields. Item, head action and focus callbacks
 * read the outer adapter's listener properties when they fire, so their setters work before or
 * after binding. The mutation helpers keep the stages list and the RecyclerView notifications in
 * step.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.HeadAction
import cn.ixdalia.pianist.pojo.ShareCard
import cn.ixdalia.pianist.pojo.Stage
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.widget.AbsShareCardView
import cn.ixdalia.pianist.widget.GameShareCardView
import cn.ixdalia.pianist.widget.HeadActionView
import cn.ixdalia.pianist.widget.HorizontalRecyclerView
import cn.ixdalia.pianist.widget.ScoreCardView
import cn.ixdalia.pianist.widget.ShareCardView
import cn.ixdalia.pianist.widget.SingVoteCardView


class PlayerPagerStageAdapter : RecyclerView.Adapter<PlayerPagerStageAdapter.PagerViewHolder>() {
    /**
     * Exposed directly, so edits made through this list are not reported to RecyclerView; only the
     * helper methods below pair each change with a notify call.
     */
    val stages: MutableList<Stage> = ArrayList()

    private var onStageItemClickListener: ((item: StageItem) -> Unit)? = null

    private var onShareCardClickListener: ((shareCard: ShareCard) -> Unit)? = null

    private var onHeadActionClickListener: ((stage: Stage, headActionData: HeadAction) -> Unit)? = null

    private var onStageClickListener: ((stage: Stage, item: StageItem?) -> Unit)? = null

    private var onFocusStageViewListener: ((findItemIndex: Int, view: View?) -> Unit)? = null

    /**
     * Rebinds one page without touching the list, which suits a Stage that was changed in place.
     */
    fun notifyStageChanged(position: Int) {
        notifyItemRangeChanged(position, 1)
    }

    /**
     * The position must lie in 0 until size, or the list assignment throws
     * IndexOutOfBoundsException before any notification.
     */
    fun updateStage(position: Int, data: Stage) {
        stages[position] = data
        notifyItemRangeChanged(position, 1)
    }

    fun addStages(data: List<Stage>) {
        // The old count is read before addAll so the insert starts at the previous end: with 3
        // stages and 2 added, the range starts at 3 with size 2.
        val itemCount = itemCount
        stages.addAll(data)
        notifyItemRangeInserted(itemCount, data.size)
    }

    fun clear() {
        stages.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getData(): List<Stage> = stages

    fun setOnFocusStageViewListener(onFocusStageViewListener: (findItemIndex: Int, view: View?) -> Unit) {
        this.onFocusStageViewListener = onFocusStageViewListener
    }

    fun setOnHeadActionClickListener(listener: ((stage: Stage, headActionData: HeadAction) -> Unit)?) {
        onHeadActionClickListener = listener
    }

    fun setOnShareCardClickListener(listener: ((shareCard: ShareCard) -> Unit)?) {
        onShareCardClickListener = listener
    }

    fun setOnStageItemClickListener(listener: ((item: StageItem) -> Unit)?) {
        onStageItemClickListener = listener
    }

    /**
     * The flag is only read in bind, so pages already bound keep their old focus mode until they
     * are rebound.
     */
    fun setRequestFocus(requestFocus: Boolean) {
        this.requestFocus = requestFocus
    }

    fun setOnStageClickListener(listener: ((stage: Stage, item: StageItem?) -> Unit)?) {
        onStageClickListener = listener
    }

    private var requestFocus = false

    override fun getItemCount(): Int {
        return stages.size
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        val stage = stages[position]

        holder.bind(stage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        return PagerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.stage_item_page_layout, parent, false)
        )
    }

    /**
     * Inner so that bind can read requestFocus and the outer listener properties.
     */
    inner class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: HorizontalRecyclerView = itemView.findViewById(R.id.stage_rv)

        private fun onHeadActionClick(
            adapter: PlayerPagerStageAdapter,
            stage: Stage,
            headActionData: HeadAction,
            view: View?
        ) {
            adapter.onHeadActionClickListener?.invoke(stage, headActionData)
        }

        private fun onShareCardClick(
            adapter: PlayerPagerStageAdapter,
            stage: Stage,
            view: View
        ) {
            // This handler is only attached when shareCard was non-null at bind time.
            adapter.onShareCardClickListener?.invoke(stage.shareCard!!)
        }

        private fun onStageClick(
            adapter: PlayerPagerStageAdapter,
            stage: Stage,
            view: View?
        ) {
            // Passes the first item, or null when items is null or empty.
            adapter.onStageClickListener?.invoke(stage, stage.items?.firstOrNull())
        }

        fun bind(stage: Stage) {
            // Stores each item's position in its index field, changing the Stage's own items.
            stage.items?.forEachIndexed { index, stageItem ->
                stageItem.index = index
            }

            recyclerView.setRequestFocus(requestFocus)

            // A new inner adapter on every bind, so a recycled page keeps no items from the stage
            // it showed before.
            val adapter = PlayerStageAdapter()
            adapter.setFocusEnabled(requestFocus)
            adapter.addAll(stage.items)
            adapter.setOnStageClickListener {
                onStageItemClickListener?.invoke(it)
            }
            adapter.setFocusStageListener { i, view ->
                onFocusStageViewListener?.invoke(i, view)
            }
            // The wrapper is always built but only installed when at least one header was added.
            val wrapper = HeaderAndFooterWrapper(adapter)
            var hasHeaders = false

            // Headers are added in this order: head actions, then the share card, then the score
            // or vote card.
            if (stage.headActions?.isNotEmpty() == true) {
                stage.headActions?.forEach { headActionData: HeadAction ->
                    val view = HeadActionView(itemView.context)
                    view.setHeadActionData(headActionData)
                    view.setOnClickListener { view: View? ->
                        onHeadActionClick(this@PlayerPagerStageAdapter, stage, headActionData, view)
                    }
                    wrapper.addHeaderView(view)
                }
                hasHeaders = true
            }

            if (stage.shareCard != null) {
                // A style of "game" selects GameShareCardView; any other style, including null,
                // gives ShareCardView.
                val view: AbsShareCardView = if ("game" == stage.shareCard?.style) {
                    GameShareCardView(itemView.context)
                } else {
                    ShareCardView(itemView.context)
                }
                view.setShareCard(stage)
                // In focus mode the card gets no click handler and cannot take focus or be
                // enabled, which leaves focus to the stage items.
                if (!requestFocus) {
                    view.setOnClickListener {
                        onShareCardClick(
                            this@PlayerPagerStageAdapter,
                            stage,
                            it
                        )
                    }
                } else {
                    view.isFocusable = false
                    view.isFocusableInTouchMode = false
                    view.isEnabled = false
                }
                wrapper.addHeaderView(view)
                hasHeaders = true
            }

            // Type 1 shows a score card only when notationScore is positive; type 2 prefers the
            // score card and otherwise shows a vote card. For example, type 2 with score 0,
            // canVote true and canSing false gets a SingVoteCardView, and any other type adds no
            // card here.
            if (stage.stageType == 1) {
                if (stage.notationScore > 0) {
                    val view = ScoreCardView(itemView.context)
                    view.setShareCard(stage)
                    wrapper.addHeaderView(view)
                    hasHeaders = true
                }
            } else if (stage.stageType == 2) {
                if (stage.notationScore > 0) {
                    val view = ScoreCardView(itemView.context)
                    view.setShareCard(stage)
                    wrapper.addHeaderView(view)
                    hasHeaders = true
                } else if (stage.canVote && !stage.canSing) {
                    val view = SingVoteCardView(itemView.context)
                    view.setShareCard(stage)
                    view.setOnClickListener { v ->
                        onStageClick(
                            this@PlayerPagerStageAdapter,
                            stage,
                            v
                        )
                    }
                    wrapper.addHeaderView(view)
                    hasHeaders = true
                }
            }

            // Without headers the plain adapter is used, which avoids the wrapper.
            if (!hasHeaders) {
                recyclerView.adapter = adapter
            } else {
                recyclerView.adapter = wrapper
            }

            // A new horizontal layout manager is set on each bind, alongside the new adapter.
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
