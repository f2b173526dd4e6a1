/*
 * Binds a timeline entry for a player's performance: the score display, a solo or duet layout, and
 * the player's VIP tag and nickname. Solo entries show a hand icon and take one of the two ring
 * backgrounds in quanDrawables, chosen by the hand value. Duet entries show the together icon and
 * the partner avatar area on a separate ring background. pickQuanDrawable and getQuanDrawables
 * expose the same two-entry array to callers outside the bind path.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemTimelinePlayerTrendsLayoutBinding
import cn.ixdalia.pianist.pojo.TopPlayTrendsItem

class TimelinePlayerTrendsAdapter : BaseBindingAdapter<TopPlayTrendsItem, ItemTimelinePlayerTrendsLayoutBinding>() {

    /**
     * Index 0 is the blue ring and index 1 is the red ring. Both the bind code and
     * pickQuanDrawable index into this array directly.
     */
    private val quanDrawables = intArrayOf(R.drawable.img_quan_blue, R.drawable.img_quan_red)

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemTimelinePlayerTrendsLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.trendsItem = items[position]
        // Scores of 95 or above use the highlighted score layout, so 95.0 is highlighted while
        // 94.9 shows the plain score text.
        if (items[position].score >= 95f) {
            holder.binding.highLightScoreLl.visibility = View.VISIBLE
            holder.binding.scoreTv.visibility = View.GONE
        } else {
            holder.binding.highLightScoreLl.visibility = View.GONE
            holder.binding.scoreTv.visibility = View.VISIBLE
        }
        // A null partner, or a partner whose avatar is null or empty, counts as a solo entry,
        // which keeps the nickname visible.
        if (items[position].partner?.avatar.isNullOrEmpty()) {
            holder.binding.handIv.visibility = View.VISIBLE
            holder.binding.togetherIv.visibility = View.GONE
            holder.binding.togetherAvatarRl.visibility = View.GONE
            holder.binding.tvTimelineNickname.visibility = View.VISIBLE
            // Hand 0 gets the both-hands icon with ring index 1. Hand 2, and any other value, gets
            // the right-hand icon with ring index 0.
            when (items[position].hand) {
                0 -> {
                    holder.binding.handIv.setImageResource(R.drawable.icon_both_hands_thum)
                    holder.binding.rlTimelineBg.setBackgroundResource(quanDrawables[1])
                }
                2 -> {
                    holder.binding.handIv.setImageResource(R.drawable.icon_right_hand_thum)
                    holder.binding.rlTimelineBg.setBackgroundResource(quanDrawables[0])
                }
                else -> {
                    holder.binding.handIv.setImageResource(R.drawable.icon_right_hand_thum)
                    holder.binding.rlTimelineBg.setBackgroundResource(quanDrawables[0])
                }
            }
        } else {
            holder.binding.handIv.visibility = View.GONE
            holder.binding.togetherIv.visibility = View.VISIBLE
            holder.binding.togetherAvatarRl.visibility = View.VISIBLE
            holder.binding.togetherIv.setImageResource(R.drawable.home_together_icon)
            holder.binding.tvTimelineNickname.visibility = View.GONE
            holder.binding.rlTimelineBg.setBackgroundResource(R.drawable.img_quan_zi)
        }
        val user = items[position].user
        if (user != null) {
            // vip_level 1 shows icon_vip and level 2 shows icon_svip. Zero or negative levels hide
            // the tag.
            if (user.vip_level > 0) {
                holder.binding.vipTagIv.visibility = View.VISIBLE
                if (user.vip_level == 1) {
                    holder.binding.vipTagIv.setImageResource(R.drawable.icon_vip)
                } else if (user.vip_level == 2) {
                    holder.binding.vipTagIv.setImageResource(R.drawable.icon_svip)
                }
            } else {
                holder.binding.vipTagIv.visibility = View.GONE
            }
            holder.binding.tvTimelineNickname.text = user.nickname
            // A non-empty nickname_color must be a string that Color.parseColor accepts, such as
            // #RRGGBB, or the call throws. A null or empty value uses the textFontColorGray
            // resource instead.
            if (!TextUtils.isEmpty(user.nickname_color)) {
                holder.binding.tvTimelineNickname.setTextColor(Color.parseColor(user.nickname_color))
            } else {
                holder.binding.tvTimelineNickname.setTextColor(ContextCompat.getColor(holder.binding.tvTimelineNickname.context,
                    R.color.textFontColorGray
                ))
            }
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Cycles in groups of four: remainders 0 and 3 give index 0, and remainders 1 and 2 give index
     * 1, so positions 0 to 7 yield 0,1,1,0,0,1,1,0. Kotlin's % keeps the sign of the dividend, so
     * a negative position such as -1 falls through to index 1.
     */
    fun pickQuanDrawable(position: Int): Int {
        when (position % 4) {
            0 -> {
                return quanDrawables[0]
            }
            3 -> {
                return quanDrawables[0]
            }
        }
        return quanDrawables[1]
    }

    /**
     * Returns the adapter's own array, not a copy, so any change a caller makes to it also changes
     * what later binds use.
     */
    fun getQuanDrawables(): IntArray {
        return quanDrawables
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemTimelinePlayerTrendsLayoutBinding> {
        return DataBindingViewHolder(
            ItemTimelinePlayerTrendsLayoutBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        )
    }
}
