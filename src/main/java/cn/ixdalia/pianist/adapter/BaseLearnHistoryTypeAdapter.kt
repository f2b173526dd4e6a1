/*
 * Shows PlayHistory records in a RecyclerView, with every row inflated from
 * ItemBaseLearnHistoryTypeBinding. Callers add rows with appendItems, which grows the backing list
 * and announces only the inserted range, or remove them all with clearItems. onCreateViewHolder
 * picks a holder subclass by view type. onBindViewHolder passes the record at that position to the
 * holder's bindItem and, when itemClickListener is set, attaches a row click that reports the
 * row's current position and record.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemBaseLearnHistoryTypeBinding
import cn.ixdalia.pianist.pojo.PlayHistory
import app.util.loadUrlRounded
import app.util.runSafely

class BaseLearnHistoryTypeAdapter : RecyclerView.Adapter<BaseLearnHistoryTypeAdapter.AbsRankingUserVH>() {
    private var onAvatarClick: ((String) -> Unit)? = null
    private var onTitleClick: ((String) -> Unit)? = null
    var itemClickListener: ((Int, PlayHistory) -> Unit)? = null
    private val items = ArrayList<PlayHistory>()
    private val colors = arrayOf(R.color.white, R.color.appBackground)

    /**
     * Records the size before adding so the inserted range starts at the old end: with 5 rows and
     * a 3-item list it calls notifyItemRangeInserted(5, 3). A null list returns without adding
     * anything or notifying.
     */
    fun appendItems(list: List<PlayHistory>?) {
        val oldSize = items.size
        if (list == null) {
            return
        }
        items.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Common holder base whose bindItem takes a nullable record; each subclass smart-casts the
     * generic binding back to its own layout type before touching views.
     */
    abstract class AbsRankingUserVH(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bindItem(history: PlayHistory?, position: Int)
    }

    override fun onBindViewHolder(holder: AbsRankingUserVH, position: Int) {
        holder.bindItem(items[position], position)

        // The listener is read at bind time, so setting itemClickListener later only affects rows
        // bound after that. The index and record are looked up through holder.adapterPosition when
        // the click happens, so they follow rows that moved after binding.
        itemClickListener?.let { listener ->
            holder.binding.root.setOnClickListener {
                runSafely {
                    listener.invoke(holder.adapterPosition, items[holder.adapterPosition])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsRankingUserVH {
        // getItemViewType is not overridden here, so RecyclerView's default type 0 matches neither
        // constant and the else branch builds a HistoryVH.
        return when (viewType) {
            TYPE_TOP -> {
                val binding =
                    ItemBaseLearnHistoryTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopHistoryVH(binding)
            }
            TYPE_NORMAL -> {
                val binding =
                    ItemBaseLearnHistoryTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HistoryVH(binding)
            }
            else -> {
                val binding =
                    ItemBaseLearnHistoryTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HistoryVH(binding)
            }
        }
    }

    fun setOnAvatarClickCallback(mOnAvatarClickCallback: (String) -> Unit) {
        onAvatarClick = mOnAvatarClickCallback
    }

    inner class HistoryVH(binding: ItemBaseLearnHistoryTypeBinding) : AbsRankingUserVH(binding) {
        override fun bindItem(history: PlayHistory?, position: Int) {
            if (binding is ItemBaseLearnHistoryTypeBinding) {
                // A null record leaves the row's views unchanged.
                history?.let {
                    binding.coverImage.loadUrlRounded(it.cover, R.drawable.icon_cover_default_bg, 16)
                    binding.starText.text = "${it.star}"
                    binding.titleText.text = it.title
                    binding.rightHandsText.text = "${it.rightHandScore}"
                    binding.bothHandsText.text = "${it.bothHandScore}"
                    binding.likeNumText.text = "${it.likeCount}"
                    binding.executePendingBindings()
                }
            }
        }
    }

    inner class TopHistoryVH(binding: ItemBaseLearnHistoryTypeBinding) : AbsRankingUserVH(binding) {
        override fun bindItem(history: PlayHistory?, position: Int) {
            if (binding is ItemBaseLearnHistoryTypeBinding) {
                history?.let {
                    binding.executePendingBindings()
                }
            }
        }
    }

    private companion object {
        const val TYPE_TOP = 0x101
        const val TYPE_NORMAL = 0x202
        const val TYPE_SPECIAL = 0x303
    }
}
