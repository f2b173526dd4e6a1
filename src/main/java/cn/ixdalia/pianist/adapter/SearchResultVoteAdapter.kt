/*
 * Shows voting-sheet search results as rows and forwards taps on a row's vote button to one
 * callback the host registers. Each bind puts the sheet on the row's binding, then styles and
 * shows the vote button only when the sheet has an action.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemSearchResultVotingLayoutBinding
import cn.ixdalia.pianist.pojo.VotingSheet
import cn.ixdalia.pianist.pojo.VotingSheetAction

class SearchResultVoteAdapter : BaseBindingAdapter<VotingSheet, ItemSearchResultVotingLayoutBinding>() {
    private var mVoteClickCallback: ((action: VotingSheetAction) -> Unit)? = null

    fun setOnVoteClickCallback(onVoteClickCallback: ((action: VotingSheetAction) -> Unit)) {
        mVoteClickCallback = onVoteClickCallback
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemSearchResultVotingLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val vote = items[position]
        holder.binding.votingSheet = vote
        if (vote.action != null) {
            holder.binding.voteTv.visibility = View.VISIBLE
            holder.binding.voteTv.text = vote.action?.text
            // Color.parseColor throws on a null or unrecognised string, so the rightTitle color is
            // applied through runSafely.
            runSafely {
                holder.binding.voteNumTv.setTextColor(Color.parseColor(vote.rightTitle?.color))
            }
            // Any other style, including null, falls back to the blue background.
            when (vote.action?.style) {
                "blue" -> holder.binding.voteTv.setBackgroundResource(R.drawable.shape_blue_corners_bg)
                "gray" -> holder.binding.voteTv.setBackgroundResource(R.drawable.shape_dark_grey_corners_bg)
                else -> holder.binding.voteTv.setBackgroundResource(R.drawable.shape_blue_corners_bg)
            }
            holder.binding.voteTv.setOnClickListener { voteView ->
                dispatchVoteClick(vote, voteView)
            }
        } else {
            // Rows are recycled, so visibility is set on both branches; INVISIBLE keeps the
            // button's space in the layout.
            holder.binding.voteTv.visibility = View.INVISIBLE
        }
        holder.binding.executePendingBindings()
    }

    private fun dispatchVoteClick(vote: VotingSheet, view: View) {
        // The !! relies on this being reached only from a listener set while action was non-null.
        mVoteClickCallback?.invoke(vote.action!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemSearchResultVotingLayoutBinding> {
        return DataBindingViewHolder(ItemSearchResultVotingLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
