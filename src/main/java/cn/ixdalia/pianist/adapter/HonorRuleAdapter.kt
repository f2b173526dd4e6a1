/*
 * Binds honor award rows: each row shows the icon, quality stars and users of the award's first
 * item in a nested four-column grid. At most twelve users are shown at first, and a "more" control
 * appends the rest. Rows whose award has no items are reset to the default cover with an empty
 * grid, because holders are recycled.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.DifficultyStars
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemHonorRuleLayoutBinding
import cn.ixdalia.pianist.pojo.HonorAward
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager

class HonorRuleAdapter : BaseBindingAdapter<HonorAward, ItemHonorRuleLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemHonorRuleLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // The award object goes to the layout binding, while the views below are filled by hand
        // from its first item only; further items are not shown.
        val award = items[position]
        holder.binding.honorAward = award
        val awardItems = award.items
        if (!awardItems.isNullOrEmpty()) {
            val item = awardItems.first()
            holder.binding.honorIv.loadUrlWithTransformation(
                item.icon,
                R.drawable.icon_cover_default_bg
            )
            holder.binding.qualityTv.text = DifficultyStars.buildStarText(item.quality)
            // A fresh users adapter is created on every bind, so a row that was expanded with
            // "more" starts collapsed again when it is bound anew.
            val userAdapter = HonorRuleUsersAdapter()
            holder.binding.honorUsersRv.adapter = userAdapter
            holder.binding.honorUsersRv.layoutManager =
                ScrollGridLayoutManager(holder.binding.root.context, 4)
            val users = item.users
            if (users.isNullOrEmpty()) {
                holder.binding.moreTv.visibility = View.GONE
            } else if (item.users?.size!! <= 12) {
                holder.binding.moreTv.visibility = View.GONE
                userAdapter.addAll(item.users)
            } else if (item.users?.size!! > 12) {
                // Show the first 12 users, the rest after tapping "more"
                holder.binding.moreTv.visibility = View.VISIBLE
                // Example: with 20 users, take(12) fills three full rows of the four-column grid.
                // The tap handler below then appends subList(12, 20), the other 8, and hides the
                // control so they cannot be added twice.
                userAdapter.addAll(item.users?.take(12))
                holder.binding.moreTv.setOnClickListener {
                    userAdapter.addAll(item.users?.subList(12, item.users?.size!!))
                    holder.binding.moreTv.visibility = View.GONE
                }
            }
        } else {
            // Resets every view that the item branch sets, so a recycled holder does not keep
            // another award's icon, stars or users.
            holder.binding.honorIv.loadUrlWithTransformation(null, R.drawable.icon_cover_default_bg)
            holder.binding.qualityTv.text = ""
            holder.binding.honorUsersRv.adapter = null
            holder.binding.moreTv.visibility = View.GONE
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemHonorRuleLayoutBinding> =
        DataBindingViewHolder(
            ItemHonorRuleLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
}
