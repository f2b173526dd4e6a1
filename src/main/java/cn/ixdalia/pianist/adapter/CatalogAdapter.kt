/*
 * Shows catalog entries in two layouts, unlocked and locked, chosen per item from its unLock flag.
 * getItemViewType maps the flag to a view type, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder delegates to the holder's bind. Both holders are inner classes so their
 * click handlers can read the adapter's single item click listener. Items are appended through
 * addItems and removed all at once by clear.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemCatalogLockLayoutBinding
import cn.ixdalia.pianist.databinding.ItemCatalogUnlockLayoutBinding
import cn.ixdalia.pianist.pojo.CatalogItem

class CatalogAdapter : RecyclerView.Adapter<CatalogAdapter.AbsCatalogVH>() {

    /**
     * The listener is read when a row is clicked, not when it is bound, so setting or replacing it
     * later also applies to rows already on screen.
     */
    private var itemClickListener: ((CatalogItem) -> Unit)? = null

    private val items = arrayListOf<CatalogItem>()

    override fun getItemCount(): Int = items.size

    /**
     * The old size is recorded before appending so the insert notice starts at the old end: with 3
     * items, adding 2 reports an inserted range at positions 3 and 4. A null list changes nothing.
     */
    fun addItems(items: List<CatalogItem>?) {
        val size = this.items.size
        if (items == null) return
        this.items.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((CatalogItem) -> Unit)?) {
        itemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int = if (items[position].unLock) {
        viewTypeUnlock
    } else {
        viewTypeLock
    }

    /**
     * Any view type other than viewTypeUnlock gets the lock layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCatalogVH {
        val viewHolder = if (viewType == viewTypeUnlock) {
            UnlockViewHolder(
                ItemCatalogUnlockLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            LockViewHolder(
                ItemCatalogLockLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: AbsCatalogVH, position: Int) {
        val item = items[position]
        holder.bind(item, position)
    }

    /**
     * Holds the binding as the common ViewDataBinding. Each subclass checks its concrete type in
     * bind, which smart-casts it and skips all binding if the type differs.
     */
    abstract class AbsCatalogVH(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(catalog: CatalogItem, position: Int)
    }

    inner class UnlockViewHolder(binding: ItemCatalogUnlockLayoutBinding) : AbsCatalogVH(binding) {
        @SuppressLint("SetTextI18n")
        override fun bind(catalog: CatalogItem, position: Int) {
            if (binding is ItemCatalogUnlockLayoutBinding) {
                binding.catalogItem = catalog
                binding.root.setOnClickListener {
                    itemClickListener?.invoke(catalog)
                }
                // Shows the item count as stuffNum followed directly by the course_items string
                // resource.
                binding.durationTv.text =
                    "${catalog.stuffNum}${binding.root.context.getString(R.string.course_items)}"
                // Both branches set visibility, so a recycled row does not keep the tag from a
                // previous item.
                if (catalog.showLockTip) {
                    binding.tagTv.visibility = View.VISIBLE
                } else {
                    binding.tagTv.visibility = View.GONE
                }
                binding.executePendingBindings()
            }
        }
    }

    inner class LockViewHolder(binding: ItemCatalogLockLayoutBinding) : AbsCatalogVH(binding) {
        @SuppressLint("SetTextI18n")
        override fun bind(catalog: CatalogItem, position: Int) {
            if (binding is ItemCatalogLockLayoutBinding) {
                binding.catalogItem = catalog
                binding.root.setOnClickListener {
                    itemClickListener?.invoke(catalog)
                }
                binding.durationTv.text =
                    "${catalog.stuffNum}${binding.root.context.getString(R.string.course_items)}"
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        private const val viewTypeUnlock = 0x201
        private const val viewTypeLock = 0x302
    }
}
