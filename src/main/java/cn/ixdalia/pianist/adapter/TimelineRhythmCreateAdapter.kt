/*
 * Binds a user-created rhythm entry: the difficulty number, sheet title, creator nickname, a
 * rounded sheet cover and the creator avatar, with each image given its own default drawable. A
 * published badge is shown for every status except the exact string "0".
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemTimelineRhythmCreateLayoutBinding
import cn.ixdalia.pianist.pojo.UserCreateRhythm
import app.util.loadUrl
import app.util.loadUrlRounded

class TimelineRhythmCreateAdapter : BaseBindingAdapter<UserCreateRhythm, ItemTimelineRhythmCreateLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemTimelineRhythmCreateLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.rhythm = items[position]
        // Difficulty is shown through toString, with no formatting added.
        holder.binding.tvStar.text = items[position].difficulty.toString()
        holder.binding.tvTitle.text = items[position].sheet_title
        holder.binding.tvNickname.text = items[position].nickname
        // The cover uses a corner rounding of 12 and falls back to the default cover drawable. The
        // avatar is loaded without rounding and has its own default.
        holder.binding.ivCover.loadUrlRounded(items[position].sheet_cover, R.drawable.icon_cover_default_bg, 12)
        holder.binding.rhythmCreateAvatar.loadUrl(items[position].user_cover, R.drawable.icon_avatar_default)
        // The comparison is against the string "0", so any other value, such as "1", shows the
        // badge.
        if (items[position].status == "0") {
            holder.binding.ivCreatePublished.visibility = View.GONE
        } else {
            holder.binding.ivCreatePublished.visibility = View.VISIBLE
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemTimelineRhythmCreateLayoutBinding> {
        return DataBindingViewHolder(
            ItemTimelineRhythmCreateLayoutBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        )
    }
}
