/*
 * Binds GameNode items as rows placed by margins taken from each node's x and y, minus 20, with
 * the top margin also reduced by absoluteTop when that value is positive.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemGamePartNodeLayoutBinding
import cn.ixdalia.pianist.pojo.GameNode

class GamePartNodeAdapter(absTop: Int) : BaseBindingAdapter<GameNode, ItemGamePartNodeLayoutBinding>() {

    /**
     * Mutable and read at bind time, so a change affects only rows bound afterwards.
     */
    var absoluteTop: Int = absTop

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemGamePartNodeLayoutBinding>,
        position: Int
    ) {
        val node = mList[position]
        holder.binding.setNode(node)
        val lp = (holder.binding.nodeLl.layoutParams as RecyclerView.LayoutParams)
        // For x = 50, the left margin is the converted 30.
        lp.leftMargin = (node.x - 20).dpToPx().toInt()
        // When absoluteTop is zero or negative, topMargin is set without subtracting it.
        if (absoluteTop > 0) {
            // absoluteTop is subtracted after conversion, so it is in converted units. For
            // example, y = 100 and absoluteTop = 40 give the converted 80 minus 40.
            lp.topMargin = (node.y - 20).dpToPx().toInt() - absoluteTop
        } else {
            lp.topMargin = (node.y - 20).dpToPx().toInt()
        }
        holder.binding.nodeIv.loadUrlWithTransformation(node.icon, R.drawable.icon_cover_default_bg)
        holder.binding.nodeText.text = (node.text)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemGamePartNodeLayoutBinding> {
        return DataBindingViewHolder(
            ItemGamePartNodeLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
