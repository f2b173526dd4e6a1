/*
 * Fills the home screen's top entry tiles from TopEntry items. Each tile gets a title (on the
 * first tile the trailing unit is drawn smaller), an icon, a badge background and an optional
 * countdown that takes the title's place. Taps go through onEntryClick. It passes the entry's uri
 * and subTitle to the callback registered with setEntryClickCallback and may hide the last tile's
 * badge. Views are recycled, so some views are reset on every bind while others keep their earlier
 * state when no branch touches them.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.dpToPx
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemHomeTopEntriesLayoutBinding
import cn.ixdalia.pianist.pojo.TopEntry
import com.bumptech.glide.Glide

class TopEntriesAdapter : BaseBindingAdapter<TopEntry, ItemHomeTopEntriesLayoutBinding>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemHomeTopEntriesLayoutBinding> {
        return DataBindingViewHolder(
            ItemHomeTopEntriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Stays null until setEntryClickCallback runs. Taps then skip the callback but still run the
     * badge check.
     */
    private var clickCallback: ((uri: String, subTitle: String) -> Unit)? = null
    /**
     * Only the last tile with a nonzero badge has its badge view hidden. The item's badge value
     * itself is not changed.
     */
    private fun onEntryClick(position: Int, holder: DataBindingViewHolder<out ItemHomeTopEntriesLayoutBinding>, it: View) {
        clickCallback?.invoke(items[position].uri, items[position].subTitle)
        if (position == items.size - 1 && items.last().badge != 0) {
            holder.binding.badge.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemHomeTopEntriesLayoutBinding>, position: Int) {
        holder.binding.topEntry = items[position]
        // The position is captured at bind time, so the listener must be reattached on every bind,
        // which this line does.
        holder.binding.root.setOnClickListener { onEntryClick(position, holder, it) }
        with(items[position]) {
            // The value "circle" uses the red point shape. Otherwise a non-empty badgeColor must
            // be a string Color.parseColor accepts. When neither applies, the badge keeps whatever
            // background it already had.
            if (badgeType == "circle") {
                holder.binding.badge.setBackgroundResource(R.drawable.shape_red_point_bg)
            } else if (!TextUtils.isEmpty(badgeColor)) {
                holder.binding.badge.setBackgroundColor(Color.parseColor(badgeColor))
            }
        }
        // Reset first, because the branch below may have hidden the icon on a recycled tile.
        holder.binding.iconIv.visibility = View.VISIBLE
        // Only the first tile gets spans. The last two characters are shrunk to 13dp and set to
        // normal style, or the last three if the title ends in "min" or "hrs". For example, with
        // "12hrs" the span covers indices 2 to 5, which is "hrs".
        if (position == 0 && items[position].title.length >= 2) {
            val proportionSpan = AbsoluteSizeSpan((13.dpToPx()).toInt())
            val proportionStyleSpan = StyleSpan(Typeface.NORMAL)
            val ss = SpannableStringBuilder()
            ss.append(items[position].title)
            if (!items[position].title.endsWith("min") && !items[position].title.endsWith("hrs")) {
                ss.setSpan(proportionSpan, ss.length - 2, ss.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ss.setSpan(proportionStyleSpan, ss.length - 2, ss.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            } else {
                ss.setSpan(proportionSpan, ss.length - 3, ss.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ss.setSpan(proportionStyleSpan, ss.length - 3, ss.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            holder.binding.titleTv.text = ss
        } else {
            holder.binding.titleTv.text = items[position].title
        }

        // With no icon name, a nonzero iconRes is loaded through Glide and a zero one hides the
        // icon. Names other than "right" or "both" leave the recycled image unchanged.
        if (TextUtils.isEmpty(items[position].icon)) {
            if (items[position].iconRes != 0) {
                Glide.with(holder.binding.iconIv.context).load(items[position].iconRes).into(holder.binding.iconIv)
            } else {
                holder.binding.iconIv.visibility = View.GONE
            }
        } else {
            when (items[position].icon) {
                "right" -> {
                    holder.binding.iconIv.setImageResource(R.drawable.icon_right_hand_thum)
                }
                "both" -> {
                    holder.binding.iconIv.setImageResource(R.drawable.icon_both_hands_thum)
                }
            }
        }
        // Zero counts as active, so a value of 0 still shows the countdown. The title row becomes
        // INVISIBLE rather than GONE, so it keeps its space and the tile does not change size.
        if (items[position].newRechargeTime >= 0) {
            holder.binding.countdownTv.visibility = View.VISIBLE
            holder.binding.titleLl.visibility = View.INVISIBLE
            holder.binding.countdownTv.text = String.format(holder.binding.root.context.getString(R.string.countdown_days),
                items[position].newRechargeTime)
        } else {
            holder.binding.countdownTv.visibility = View.GONE
            holder.binding.titleLl.visibility = View.VISIBLE
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Replaces any earlier callback. Only one receiver is held.
     */
    fun setEntryClickCallback(mHistoryClickCallback: (String, String) -> Unit) {
        clickCallback = mHistoryClickCallback
    }
}
