/*
 * Feeds a RecyclerView with a paged list of rhythm ranking entries plus one trailing footer row.
 * appendItems and clear change the items list, and getItemCount and getItemViewType read it to
 * place the footer at index items.size only while the list is non-empty. onBindViewHolder passes
 * each common holder its entry and the footer null. The common row shows the two-digit rank, medal
 * and play icons for the top three, the VIP tag and the nickname color.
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
import cn.ixdalia.pianist.databinding.ItemSheetNewsRhythmCommonRankingUserLayout20Binding
import cn.ixdalia.pianist.databinding.ItemSheetNewsRhythmRankingUserLayout20Binding
import cn.ixdalia.pianist.databinding.LayoutBaseSheetFooterBinding
import cn.ixdalia.pianist.pojo.RhythmRank

class SheetNewRhythmRankingUserAdapter2_0 :
    RecyclerView.Adapter<SheetNewRhythmRankingUserAdapter2_0.AbsRankingUserVH>() {
    /**
     * Ranked rhythm entries; a list index equals the adapter position, and the footer sits one
     * past the end.
     */
    private val items: ArrayList<RhythmRank> = arrayListOf()

    private val backgroundColors = arrayOf(R.color.white, R.color.appBackground)

    /**
     * Each holds the latest lambda registered by the host and stays null until set.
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
     * Clearing also drops the footer, since the count becomes 0, so a full refresh is posted.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
    /**
     * The inserted count is the change in itemCount, which includes the footer when the first page
     * arrives: from empty, appending 5 moves itemCount from 0 to 6 and notifies (0, 6); from 5
     * rows, appending 3 moves it from 6 to 9 and notifies (5, 3). oldCount must be read before
     * addAll because getItemCount derives from items.
     */
    fun appendItems(items: List<RhythmRank>?) {
        val oldSize = this.items.size
        val oldCount = itemCount
        if (items == null) return
        this.items.addAll(items)
        notifyItemRangeInserted(oldSize, itemCount - oldCount)
    }

    /**
     * The footer has no entry, so it is bound with null; other positions index items directly.
     */
    override fun onBindViewHolder(holder: AbsRankingUserVH, position: Int) {
        val rhythmRank = if(holder is RhythmFooterVH) null else items[position]
        holder.bind(rhythmRank, position)
    }

    /**
     * Any unrecognised view type falls back to the common row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsRankingUserVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType){
            TYPE_TOP->RhythmTopVH(ItemSheetNewsRhythmRankingUserLayout20Binding.inflate(layoutInflater, parent, false))
            TYPE_COMMON->RhythmCommonVH(
                ItemSheetNewsRhythmCommonRankingUserLayout20Binding.inflate(layoutInflater,parent,false)
            )
            TYPE_FOOTER->RhythmFooterVH(LayoutBaseSheetFooterBinding.inflate(layoutInflater, parent, false))
            else->RhythmCommonVH(
                ItemSheetNewsRhythmCommonRankingUserLayout20Binding.inflate(layoutInflater,parent,false)
            )
        }
    }

    /**
     * The footer adds one row only when there is data.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0
        else items.size+1
    }

    /**
     * The footer sits at position items.size; all data rows use the common layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when{
            items.isNotEmpty() && position == items.size -> TYPE_FOOTER
            else -> TYPE_COMMON
        }
    }

    /**
     * Same rank styling as the user ranking rows, but this holder sets no click listeners.
     */
    inner class RhythmCommonVH(private val dataBinding:ItemSheetNewsRhythmCommonRankingUserLayout20Binding) : AbsRankingUserVH(dataBinding) {
        override fun bind(rhythmRank: RhythmRank?, position: Int) {
            if (dataBinding is ItemSheetNewsRhythmCommonRankingUserLayout20Binding && rhythmRank != null) {
                dataBinding.rhythmRank = rhythmRank
                if (rhythmRank.nicknameColor != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    dataBinding.nicknameTv.setTextColor(Color.parseColor(rhythmRank.nicknameColor))
                } else {
                    // Reset explicitly because a recycled holder may still show another entry's
                    // color.
                    dataBinding.nicknameTv.setTextColor(ContextCompat.getColor(dataBinding.nicknameTv.context,
                        R.color.textFontColorGray))
                }
                // Position 0 shows "01", position 11 shows "12"; ranks from 10 up are not padded.
                dataBinding.tvSeq.text = (position + 1).let { if (it < 10) "0$it" else it.toString() }
                // Made visible up front; only the else branch below hides it, so ranks 1 to 3 keep
                // the play icon.
                dataBinding.rightPlayIv.visibility = View.VISIBLE
                // Each branch sets the medal's visibility so a recycled holder doesn't keep a
                // stale medal.
                when (position) {
                    0 -> {
                        dataBinding.imgSeq.visibility = View.VISIBLE
                        dataBinding.imgSeq.setImageResource(R.drawable.icon_ranking_gold)
                    }
                    1 -> {
                        dataBinding.imgSeq.visibility = View.VISIBLE
                        dataBinding.imgSeq.setImageResource(R.drawable.icon_ranking_silver)
                    }
                    2 -> {
                        dataBinding.imgSeq.visibility = View.VISIBLE
                        dataBinding.imgSeq.setImageResource(R.drawable.icon_ranking_copper)
                    }
                    else -> {
                        dataBinding.imgSeq.visibility = View.GONE
                        dataBinding.rightPlayIv.visibility = View.GONE
                    }
                }
                //vip
                if (rhythmRank.vipLevel > 0) {
                    dataBinding.rightVipTagIv.visibility = View.VISIBLE
                    if (rhythmRank.vipLevel ==1) {
                        dataBinding.rightVipTagIv
                            .setImageResource(R.drawable.icon_vip)
                    } else if(rhythmRank.vipLevel==2)
                    {
                        dataBinding.rightVipTagIv
                            .setImageResource(R.drawable.icon_svip)
                    }
                } else {
                    dataBinding.rightVipTagIv.visibility = View.GONE
                }
                // Applies the bound entry immediately so the row is measured with the new data.
                dataBinding.executePendingBindings()
            }
        }
    }

    inner class RhythmTopVH(private val dataBinding: ItemSheetNewsRhythmRankingUserLayout20Binding) : AbsRankingUserVH(dataBinding) {
        override fun bind(rhythmRank: RhythmRank?, position: Int) {
            if (dataBinding is ItemSheetNewsRhythmRankingUserLayout20Binding && rhythmRank != null) {
                dataBinding.executePendingBindings()
            }
        }

    }

    /**
     * The footer shows no per-row data, so binding does nothing.
     */
    inner class RhythmFooterVH(private val dataBinding: LayoutBaseSheetFooterBinding) : AbsRankingUserVH(dataBinding) {
        override fun bind(rhythmRank: RhythmRank?, position: Int) {
        }
    }

    /**
     * A shared base lets the adapter hold different layouts; the entry is nullable because the
     * footer is bound with null.
     */
    abstract class AbsRankingUserVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(rhythmRank: RhythmRank?, position: Int)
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
