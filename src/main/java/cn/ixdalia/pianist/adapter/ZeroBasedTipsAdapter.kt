/*
 * Shows plain tip strings in a RecyclerView, one data-bound text row per string. setItems copies
 * the given list, or leaves the adapter empty on null, and then redraws all rows. Each bound row
 * writes its string to tvTips after the literal backslash-n sequences are taken out.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.databinding.ZeroBasedItemTipsLayoutBinding

class ZeroBasedTipsAdapter : RecyclerView.Adapter<ZeroBasedTipsAdapter.AbsCourseVH>() {

    /**
     * The adapter keeps its own copy of the tips, so changes to the caller's list are not seen
     * until setItems runs again.
     */
    private val items = ArrayList<String>()

    fun setItems(list: List<String>?) {
        items.clear()
        if (list != null) {
            val newList = ArrayList<String>()
            newList.addAll(list)
            items.addAll(newList)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AbsCourseVH, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCourseVH {
        val binding = ZeroBasedItemTipsLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ZeroBasedTipsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * There is a single constant view type, so every row uses the same holder layout and view
     * pool.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    abstract class AbsCourseVH(dataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {
        val binding: ViewDataBinding = dataBinding

        abstract fun bind(course: String, position: Int)
    }

    inner class ZeroBasedTipsViewHolder(binding: ZeroBasedItemTipsLayoutBinding) :
        AbsCourseVH(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(course: String, position: Int) {
            // binding is typed as the base class, so this check is needed to reach tvTips. The
            // text is read from items by position.
            if (binding is ZeroBasedItemTipsLayoutBinding) {
                // Strip literal "\n" sequences from the tip text
                binding.tvTips.text = items[position].replace("\\n", "")
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        private const val VIEW_TYPE = 770
    }
}
