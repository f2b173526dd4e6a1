/*
 * Builds one recent-sheets row for each NotationPlayLogBean, inflating
 * ItemRecentSheetsNotationLayoutBinding rows and filling them through data binding.
 * onCreateViewHolder only inflates. onBindViewHolder runs the base class's bind step, hands the
 * item to the binding, then shows or hides the two score views depending on their values.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.formatNumber
import cn.ixdalia.pianist.databinding.ItemRecentSheetsNotationLayoutBinding
import cn.ixdalia.pianist.pojo.NotationPlayLogBean

class HomeRecentSheetsNotationAdapter :
    BaseBindingAdapter<NotationPlayLogBean, ItemRecentSheetsNotationLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRecentSheetsNotationLayoutBinding> {
        return DataBindingViewHolder(
            ItemRecentSheetsNotationLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRecentSheetsNotationLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)

        holder.binding.setNotationPlayLog(items[position])
        with(holder.binding) {
            // A score of zero or below hides the view with GONE, so it takes no space. For
            // example, stave_score 0 hides scoreTv, while 85 shows it as the formatNumber text.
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
        // Applies the pending binding immediately, so a recycled row holds this item's values
        // before it is laid out again.
        holder.binding.executePendingBindings()
    }

}
