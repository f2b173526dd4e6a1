/*
 * Builds one recent-sheets row for each RecentSheetsItem, inflating
 * ItemRecentSheetsNotationListLayoutBinding rows. onBindViewHolder runs the base class's bind step
 * and passes the item to the binding through setSheet. It then shows the stave and sing scores
 * only when they are positive.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.formatNumber
import cn.ixdalia.pianist.databinding.ItemRecentSheetsNotationListLayoutBinding
import cn.ixdalia.pianist.pojo.RecentSheetsItem

class HomeRecentSheetsNotationListAdapter
    : BaseBindingAdapter<RecentSheetsItem, ItemRecentSheetsNotationListLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRecentSheetsNotationListLayoutBinding> {
        return DataBindingViewHolder(
            ItemRecentSheetsNotationListLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRecentSheetsNotationListLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)

        holder.binding.setSheet(items[position])
        with(holder.binding) {
            // Each score view gets new text only when its score is positive. When the score is
            // zero or below, the view keeps whatever text an earlier item left, but GONE keeps it
            // from showing. For example, playSing_score 0 hides singScoreTv.
            if (items[position].stave_score > 0) {
                scoreTv.text = items[position].stave_score.formatNumber()
                scoreTv.visibility = View.VISIBLE
            } else {
                scoreTv.visibility = View.GONE
            }
            if (items[position].playSing_score > 0) {
                singScoreTv.text = items[position].playSing_score.formatNumber()
                singScoreTv.visibility = View.VISIBLE
            } else {
                singScoreTv.visibility = View.GONE
            }
        }
        // Forces the binding to apply now rather than on the next frame, so the recycled row shows
        // this item's values at once.
        holder.binding.executePendingBindings()
    }
}
