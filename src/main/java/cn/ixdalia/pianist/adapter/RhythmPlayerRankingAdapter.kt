/*
 * Binds each Ranking to its row through data binding and writes the ranking's index into tvIndex
 * as text.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.ixdalia.pianist.databinding.ItemRhythmRankingLayoutBinding
import cn.ixdalia.pianist.pojo.Ranking

class RhythmPlayerRankingAdapter :
    BaseBindingAdapter<Ranking, ItemRhythmRankingLayoutBinding>() {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemRhythmRankingLayoutBinding> {
        return DataBindingViewHolder(
            ItemRhythmRankingLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRhythmRankingLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.ranking = mList[position]
        holder.binding.tvIndex.text = mList[position].index.toString()
        // Applying the bindings at once keeps a recycled row from briefly showing the previous
        // ranking.
        holder.binding.executePendingBindings()
    }
}
