/*
 * Feeds a timeline list to a RecyclerView with two row layouts: entries whose type is -3 use the
 * PK binding and all others use the moment binding. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the item to that
 * holder's bind. A moment row fills a tag panel from a medal, or from sheet data when there is no
 * medal, and styles the nickname from the user's VIP level and colour. Tapping an avatar opens a
 * user timeline screen through ARouter, and the adapter stores the tag and medal callbacks that
 * the inner holders read when clicked.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemAllMomentLayoutBinding
import cn.ixdalia.pianist.databinding.ItemTimelinePkLayoutBinding
import cn.ixdalia.pianist.pojo.TimelineItem
import com.alibaba.android.arouter.launcher.ARouter
import app.util.loadUrl

class AllMomentAdapter : RecyclerView.Adapter<AllMomentAdapter.AbsTimelineVH>() {
    companion object {
        /**
         * View-type ids. onCreateViewHolder compares only against TYPE_PK, so any other value gets
         * a moment holder.
         */
        private const val TYPE_PK = 514
        private const val TYPE_MOMENT = 771
    }

    /**
     * Set through setTagClickListener and setShowMedalListener, and left null until then, so a tap
     * on the tag panel does nothing. The holders read these fields when a tap happens, so a
     * listener set after binding still takes effect.
     */
    private var tagClickListener: ((TimelineItem) -> Unit)? = null
    private var showMedalListener: ((TimelineItem) -> Unit)? = null

    val items = ArrayList<TimelineItem>()

    /**
     * Appends and reports only the new range: with 5 items and 3 added, rows 5 to 7 are announced
     * as inserted. A null list changes nothing.
     */
    fun addItems(list: List<TimelineItem>?) {
        val begin = items.size
        list ?: return
        items.addAll(list)
        notifyItemRangeInserted(begin, list.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsTimelineVH {
        return if (viewType == TYPE_PK) {
            PkViewHolder(
                ItemTimelinePkLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            MomentViewHolder(
                ItemAllMomentLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val timeline = items[position]
        // Timeline entries of type -3 use the PK layout
        return if (timeline.type == -3) TYPE_PK else TYPE_MOMENT
    }

    override fun onBindViewHolder(holder: AbsTimelineVH, position: Int) {
        holder.bind(items[position], position)
    }

    fun setTagClickListener(onTagClickCallback: ((TimelineItem) -> Unit)) {
        tagClickListener = onTagClickCallback
    }

    fun setShowMedalListener(onShowMedalCallback: ((TimelineItem) -> Unit)) {
        showMedalListener = onShowMedalCallback
    }

    /**
     * The binding is held as the general ViewDataBinding type, so each subclass checks its
     * concrete binding with `is` before it reaches layout fields.
     */
    abstract class AbsTimelineVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(timeline: TimelineItem, position: Int)

    }

    inner class PkViewHolder(binding: ItemTimelinePkLayoutBinding) : AbsTimelineVH(binding) {
        override fun bind(timeline: TimelineItem, position: Int) {
            if (binding is ItemTimelinePkLayoutBinding) {
                binding.timeline = timeline
                binding.executePendingBindings()
            }
        }
    }

    inner class MomentViewHolder(binding: ItemAllMomentLayoutBinding) : AbsTimelineVH(binding) {
        override fun bind(timeline: TimelineItem, position: Int) {
            if (binding is ItemAllMomentLayoutBinding) {
                binding.timelineItem = timeline
                // Listeners are set again on every bind because holders are recycled and must
                // point at the current item.
                binding.headImage.setOnClickListener {
                    openUserTimeline(
                        timeline,
                        it
                    )
                }
                binding.partnerHeadImage.setOnClickListener {
                    openPartnerTimeline(
                        timeline,
                        it
                    )
                }
                // With a medal, the tag panel shows the medal's titles and icon and the star count
                // is hidden. `let` returns the Unit from the listener call, so the `?:` branch
                // runs only when medal is null.
                timeline.medal?.let {
                    binding.tagLayout.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                    binding.starNumText.visibility = View.GONE
                    binding.tagTitleText.text = it.topTitle
                    binding.tagSubTitleText.text = it.title
                    binding.tagImage.loadUrl(
                        it.icon,
                        placeholder = R.drawable.icon_cover_default_bg
                    )
                    binding.tagLayout.setOnClickListener { view ->
                        showMedalListener?.invoke(timeline)
                    }
                } ?: binding.run {
                    // Without a medal, the panel shows the timeline's own title and icon, plus the
                    // sheet title and star count when a sheet exists.
                    tagLayout.visibility = View.VISIBLE
                    titleText.visibility = View.GONE
                    starNumText.visibility = View.VISIBLE
                    timeline.sheet?.let {
                        tagTitleText.text = it.title ?: ""
                        starNumText.text = "${it.star}"
                    }
                    tagSubTitleText.text = timeline.title
                    tagImage.loadUrl(
                        timeline.icon,
                        placeholder = R.drawable.icon_cover_default_bg
                    )
                    tagLayout.setOnClickListener {
                        tagClickListener?.invoke(timeline)
                    }
                }

                binding.run {
                    timeline.user?.let { user ->
                        if (user.vip_level > 0) {
                            // Level 1 gets the VIP icon and level 2 the SVIP icon; a level such as
                            // 3 yields null, which clears the end drawable.
                            val drawable = if (user.vip_level == 1) {
                                ContextCompat.getDrawable(nicknameText.context, R.drawable.icon_vip)
                            } else if (user.vip_level == 2) {
                                ContextCompat.getDrawable(
                                    nicknameText.context,
                                    R.drawable.icon_svip
                                )
                            } else {
                                null
                            }
                            // setCompoundDrawables draws with the drawable's own bounds, so they
                            // are set to its minimum size here; without bounds it would draw at
                            // zero size.
                            drawable?.setBounds(
                                0,
                                0,
                                drawable.minimumWidth,
                                drawable.minimumHeight
                            )

                            nicknameText.setCompoundDrawables(null, null, drawable, null)
                        } else {
                            nicknameText.setCompoundDrawables(null, null, null, null)
                        }
                        // A non-empty colour string goes to Color.parseColor, which accepts forms
                        // like #RRGGBB and throws on text it cannot parse; an empty one falls back
                        // to the gray theme colour.
                        if (!TextUtils.isEmpty(user.nickname_color)) {
                            nicknameText.setTextColor(Color.parseColor(user.nickname_color))
                        } else {
                            nicknameText.setTextColor(
                                ContextCompat.getColor(
                                    nicknameText.context,
                                    R.color.textFontColorGray
                                )
                            )
                        }
                    }
                    // The partner avatar area is hidden when the partner is null or has no avatar
                    // URL.
                    if (timeline.partner?.avatar.isNullOrEmpty()) {
                        partnerHeadLayout.visibility = View.GONE
                    } else {
                        partnerHeadLayout.visibility = View.VISIBLE
                    }
                }
                binding.executePendingBindings()
            }
        }

        /**
         * Opens the user timeline route with the poster's id under the key userId; with a null
         * user the tap does nothing.
         */
        private fun openUserTimeline(timeline: TimelineItem, view: View) {
            timeline.user?.let {
                val postcard = ARouter.getInstance().build("/pop/UserTimeline")
                val bundle = Bundle()
                bundle.putString("userId", it.id)
                postcard.with(bundle).navigation()
            }
        }

        /**
         * Same route as openUserTimeline, but it passes the partner's id.
         */
        private fun openPartnerTimeline(timeline: TimelineItem, view: View) {
            timeline.partner?.let {
                val postcard = ARouter.getInstance().build("/pop/UserTimeline")
                val bundle = Bundle()
                bundle.putString("userId", it.id)
                postcard.with(bundle).navigation()
            }
        }
    }
}
