/*
 * Feeds a RecyclerView with a paged list of ranked users followed by a single footer row. Pages
 * arrive through appendItems and are dropped by clear. getItemCount and getItemViewType both
 * derive the footer's slot from the items list, so the footer exists only while there is data and
 * sits at index items.size. onCreateViewHolder turns the view type into a holder, and
 * onBindViewHolder hands it either the user at that position or null for the footer. The common
 * row draws rank, medal, VIP tag and nickname color, and routes avatar and top-three clicks to the
 * callbacks the host registers.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemSheetNewsCommonRankingUserLayout20Binding
import cn.ixdalia.pianist.databinding.ItemSheetNewsRankingUserLayout20Binding
import cn.ixdalia.pianist.databinding.LayoutBaseSheetFooterBinding
import cn.ixdalia.pianist.pojo.RankingUserInfo

class SheetNewRankingUserAdapter2_0:
    RecyclerView.Adapter<SheetNewRankingUserAdapter2_0.AbsRankingUserVH>(){
    /**
     * Ranked users in display order; a list index equals the adapter position, and the footer sits
     * one past the end.
     */
    private val items: ArrayList<RankingUserInfo> = arrayListOf()

    private val backgroundColors = arrayOf(R.color.white, R.color.appBackground)

    /**
     * Each holds the latest lambda registered by the host; while null, the matching click does
     * nothing.
     */
    private var avatarClickCallback: ((String) -> Unit)? = null
    private var handClickCallback: ((String)->Unit)? = null

    fun setOnAvatarClickCallback(mOnAvatarClickCallback: (String) -> Unit) {
        avatarClickCallback = mOnAvatarClickCallback
    }

    fun setOnHandClickCallback(mOnHandClickCallback: (String) -> Unit) {
        handClickCallback = mOnHandClickCallback
    }

    /**
     * getItemCount returns 0 once the list is empty, so the footer disappears too, which is why a
     * full data-set change is posted rather than a range.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The new rows start at oldSize, where the footer was, pushing the footer down. On the first
     * non-empty page the footer appears as well, so one extra row is reported: from empty,
     * appending 5 notifies (0, 6); from 5 rows, appending 3 notifies (5, 3). A null list returns
     * before anything changes.
     */
    fun appendItems(items: List<RankingUserInfo>?) {
        val oldSize = this.items.size
        if (items == null) return
        this.items.addAll(items)
        notifyItemRangeInserted(oldSize, items.size + if (oldSize == 0 && items.isNotEmpty()) 1 else 0)
    }

    /**
     * The footer has no user, so it is bound with null; every other position indexes items
     * directly.
     */
    override fun onBindViewHolder(holder: AbsRankingUserVH, position: Int) {
        val rankingUserInfo = if(holder is SheetNewRankingUserAdapter2_0.FooterVH){
            null
        }else{
            items[position]
        }
        holder.bind(rankingUserInfo, position)
    }

    /**
     * Any unrecognised view type falls back to the common row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsRankingUserVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType){
            TYPE_TOP->TopVH(ItemSheetNewsRankingUserLayout20Binding.inflate(layoutInflater, parent, false))
            TYPE_COMMON->CommonVH(
                ItemSheetNewsCommonRankingUserLayout20Binding.inflate(layoutInflater,parent,false)
            )
            TYPE_FOOTER->FooterVH(LayoutBaseSheetFooterBinding.inflate(layoutInflater, parent, false))
            else->CommonVH(
                ItemSheetNewsCommonRankingUserLayout20Binding.inflate(layoutInflater,parent,false)
            )
        }
    }

    /**
     * One extra row for the footer whenever there is data; with no items, neither rows nor footer
     * show.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0
        else items.size+1
    }

    /**
     * Position items.size is the footer; every data row, including ranks 1 to 3, uses the common
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when{
            items.isNotEmpty() && position == items.size -> TYPE_FOOTER
            else -> TYPE_COMMON
        }
    }

    /**
     * The top three positions differ from other rows only in the medal icon, the play icon and
     * whether the row click is forwarded.
     */
    inner class CommonVH(private val dataBinding:ItemSheetNewsCommonRankingUserLayout20Binding) : AbsRankingUserVH(dataBinding) {
        override fun bind(rankingUserInfo: RankingUserInfo?, position: Int) {
            if (dataBinding is ItemSheetNewsCommonRankingUserLayout20Binding && rankingUserInfo != null) {
                dataBinding.rankingUserInfo = rankingUserInfo
                if (rankingUserInfo.nicknameColor != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    dataBinding.nicknameTv.setTextColor(Color.parseColor(rankingUserInfo.nicknameColor))
                } else {
                    // The default is set explicitly because a recycled holder may still carry
                    // another user's nickname color.
                    dataBinding.nicknameTv.setTextColor(ContextCompat.getColor(dataBinding.nicknameTv.context,
                        R.color.textFontColorGray))
                }

                // The shown rank is position plus one, zero-padded below 10: position 0 shows
                // "01", position 9 shows "10", position 99 shows "100".
                dataBinding.tvSeq.text = (position + 1).let { if (it < 10) "0$it" else it.toString() }
                // Every branch sets both icons' visibility so a holder recycled from a top-three
                // row doesn't keep its medal or play icon.
                when (position) {
                    0 -> {
                        dataBinding.imgSeq.visibility = View.VISIBLE
                        dataBinding.imgSeq.setImageResource(R.drawable.icon_ranking_gold)
                        dataBinding.rightPlayIv.visibility = View.VISIBLE
                    }
                    1 -> {
                        dataBinding.imgSeq.visibility = View.VISIBLE
                        dataBinding.imgSeq.setImageResource(R.drawable.icon_ranking_silver)
                        dataBinding.rightPlayIv.visibility = View.VISIBLE
                    }
                    2 -> {
                        dataBinding.imgSeq.visibility = View.VISIBLE
                        dataBinding.imgSeq.setImageResource(R.drawable.icon_ranking_copper)
                        dataBinding.rightPlayIv.visibility = View.VISIBLE
                    }
                    else -> {
                        dataBinding.imgSeq.visibility = View.GONE
                        dataBinding.rightPlayIv.visibility = View.GONE
                    }
                }
                // The listener captures the position at bind time; onTopThreeClick forwards only
                // for positions 0 to 2.
                dataBinding.rightUserLl.setOnClickListener {
                    onTopThreeClick(position,rankingUserInfo)
                }
                //vip
                if (rankingUserInfo.vipLevel > 0) {
                    dataBinding.rightVipTagIv.visibility = View.VISIBLE
                    if (rankingUserInfo.vipLevel ==1) {
                        dataBinding.rightVipTagIv
                            .setImageResource(R.drawable.icon_vip)
                    } else if (rankingUserInfo.vipLevel==2){
                        dataBinding.rightVipTagIv
                            .setImageResource(R.drawable.icon_svip)
                    }
                } else {
                    dataBinding.rightVipTagIv.visibility = View.GONE
                }
                // Reports the user's id, or an empty string when the id is null.
                dataBinding.avatarIv.setOnClickListener {
                    onAvatarClick(rankingUserInfo)
                }
                // Applies the bound variable immediately instead of on the next frame, so the row
                // is measured with the new user's data.
                dataBinding.executePendingBindings()
            }
        }
        /**
         * Only idx 0 to 2 (ranks 1 to 3) invoke the hand callback with the user's uri; lower rows
         * ignore the click.
         */
        private fun onTopThreeClick(idx:Int,rankingUserInfo: RankingUserInfo){
            if(idx<3){
                handClickCallback?.invoke(rankingUserInfo.uri)
            }
        }
        private fun onAvatarClick(rankingUserInfo: RankingUserInfo){
            avatarClickCallback?.invoke(rankingUserInfo.userId ?:"")
        }
    }

    inner class TopVH(private val dataBinding: ItemSheetNewsRankingUserLayout20Binding) : AbsRankingUserVH(dataBinding) {
        override fun bind(rankingUserInfo: RankingUserInfo?, position: Int) {
            if (dataBinding is ItemSheetNewsRankingUserLayout20Binding && rankingUserInfo != null) {
                dataBinding.executePendingBindings()
            }
        }

    }

    /**
     * The footer shows no per-row data, so binding does nothing.
     */
    inner class FooterVH(private val dataBinding: LayoutBaseSheetFooterBinding) : AbsRankingUserVH(dataBinding) {
        override fun bind(rankingUserInfo: RankingUserInfo?, position: Int) {

        }

    }

    /**
     * A shared base lets the adapter hold different layouts; the data argument is nullable because
     * the footer is bound with null.
     */
    abstract class AbsRankingUserVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(rankingUserInfo: RankingUserInfo?, position: Int)
    }

    /**
     * View type ids; they only need to differ from one another.
     */
    companion object{
        private const val TYPE_TOP = 0x101
        private const val TYPE_COMMON = 0x202
        private const val TYPE_FOOTER = 0x303
    }
}
