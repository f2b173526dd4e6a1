/*
 * Shows one top player per row: it sets the row's playerItem binding variable, then sets the VIP
 * tag icon and the nickname colour directly on the views. Rows are recycled, so each bind sets the
 * tag's visibility and the nickname's colour again rather than relying on what the view held
 * before.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemTimelineTopPlayerLayoutBinding
import cn.ixdalia.pianist.pojo.TopPlayersItem

class TimelineTopPlayerAdapter : BaseBindingAdapter<TopPlayersItem, ItemTimelineTopPlayerLayoutBinding>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemTimelineTopPlayerLayoutBinding> {
        return DataBindingViewHolder(
            ItemTimelineTopPlayerLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemTimelineTopPlayerLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.playerItem = items[position]
        holder.binding.run {
            //vip级别，1-普通vip，2-超级vip
            if (items[position].vip_level <= 0) {
                vipTagIv.visibility = View.GONE
            } else {
                vipTagIv.visibility = View.VISIBLE
                if (items[position].vip_level == 1) {
                    vipTagIv.setImageResource(R.drawable.icon_vip)
                } else if (items[position].vip_level == 2) {
                    vipTagIv.setImageResource(R.drawable.icon_svip)
                }
            }

            //昵称颜色
            if (!TextUtils.isEmpty(items[position].nickname_color)) {
                //设置颜色
                nicknameTv.setTextColor(
                    Color.parseColor(
                        items[position].nickname_color))
            } else {
                // An empty or null colour falls back to the gray resource. Resetting it here keeps
                // a recycled row from showing the previous player's parsed colour. A non-empty
                // value goes through Color.parseColor, which throws on strings it cannot parse.
                nicknameTv.setTextColor(ContextCompat.getColor(root.context, R.color.textFontColorGray))
            }
        }
        // Applies the playerItem binding right away instead of on the next frame, so the row is
        // laid out with its data.
        holder.binding.executePendingBindings()
    }
}
