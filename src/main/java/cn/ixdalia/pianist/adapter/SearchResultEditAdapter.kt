/*
 * Lists VotingEditData results, each with a vote button and an edit status label. A vote tap on an
 * unvoted item calls the callback from setOnVoteClickListener. It then updates the button and the
 * item's isVote in place, so the row looks voted without waiting for new data.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemSearchResultEditLayoutBinding
import cn.ixdalia.pianist.pojo.VotingEditData

class SearchResultEditAdapter : BaseBindingAdapter<VotingEditData, ItemSearchResultEditLayoutBinding>() {

    /**
     * If this is still null, a vote tap still marks the item voted but notifies no one.
     */
    private var voteCallback: ((VotingEditData) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSearchResultEditLayoutBinding> {
        return DataBindingViewHolder(
            ItemSearchResultEditLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemSearchResultEditLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.binding.votingEditData = item
        holder.binding.apply {
            // isVote 0 means not yet voted, and any other value is shown as voted.
            if (item.isVote == 0) {
                voteTv.setText(R.string.vote)
                voteTv.setTextColor(ContextCompat.getColor(root.context, R.color.blue_f9))
            } else {
                voteTv.setText(R.string.edit_voted)
                voteTv.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.textFontColorOpacity
                    )
                )
            }
            // Status 0 and status 1 each get their own fixed color, and every other value falls
            // back to a third color.
            when (item.status) {
                0 -> editTv.setTextColor(Color.parseColor("#FF5930E5"))
                1 -> editTv.setTextColor(Color.parseColor("#FF119552"))
                else -> editTv.setTextColor(Color.parseColor("#FF7F7F7F"))
            }
            voteTv.setOnClickListener {
                // The flag is checked at tap time, so repeated taps fire once. With isVote 0, the
                // callback fires and the flag becomes 1, so the next tap is skipped.
                if (item.isVote == 0) {
                    voteCallback?.invoke(item)
                    voteTv.setText(R.string.edit_voted)
                    voteTv.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.textFontColorOpacity
                        )
                    )
                    // Setting the flag on the item itself keeps the voted look when the row is
                    // rebound later.
                    item.isVote = 1
                }
            }
        }
        holder.binding.executePendingBindings()
    }

    fun setOnVoteClickListener(onVoteClickCallback: (VotingEditData) -> Unit) {
        voteCallback = onVoteClickCallback
    }

}
