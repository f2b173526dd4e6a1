/*
 * Shows a list of ZeroBasedItemsBean entries in a RecyclerView, with one data-bound card per
 * entry. setItems replaces the whole list with a copy of the given entries and redraws every row.
 * onCreateViewHolder inflates the card, and onBindViewHolder passes the entry at that position to
 * the holder. The holder fills in the titles, shows a fixed label only when showFreeTip is set,
 * shows a lock icon on locked entries, and passes clicks on unlocked cards to the listener from
 * setOnCourseClickListener.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.databinding.ZeroBasedItemLayoutBinding
import cn.ixdalia.pianist.pojo.ZeroBasedItemsBean

class ZeroBasedAdapter : RecyclerView.Adapter<ZeroBasedAdapter.AbsCourseVH>() {

    /**
     * The adapter keeps its own copy of the entries, so later changes to the caller's list do not
     * reach the adapter until setItems is called again.
     */
    private val items = ArrayList<ZeroBasedItemsBean>()
    private var clickListener: ((course: ZeroBasedItemsBean) -> Unit)? = null

    /**
     * A null list leaves the adapter empty. notifyDataSetChanged redraws every row because no
     * per-item difference is worked out.
     */
    fun setItems(list: List<ZeroBasedItemsBean>?) {
        items.clear()
        if (list != null) {
            val newList = ArrayList<ZeroBasedItemsBean>()
            newList.addAll(list)
            items.addAll(newList)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AbsCourseVH, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCourseVH {
        val binding = ZeroBasedItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ZeroBasedItemViewHolder(binding)
    }

    fun setOnCourseClickListener(listener: ((course: ZeroBasedItemsBean) -> Unit)?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position returns the same constant, so all rows share one view pool and
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    abstract class AbsCourseVH(dataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {
        val binding: ViewDataBinding = dataBinding

        abstract fun bind(course: ZeroBasedItemsBean, position: Int)
    }

    inner class ZeroBasedItemViewHolder(binding: ZeroBasedItemLayoutBinding) :
        AbsCourseVH(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(course: ZeroBasedItemsBean, position: Int) {
            // binding is declared as the base ViewDataBinding, so this check is needed to reach
            // the layout's views; if it fails, nothing is bound.
            if (binding is ZeroBasedItemLayoutBinding) {
                binding.item = course
                binding.titleTv.text = course.title
                // A non-empty sheet title is written to courseTv; otherwise courseTv is cleared.
                if (course.sheetTitle.isNullOrEmpty().not()) {
                    binding.courseTv.text = course.sheetTitle
                } else {
                    binding.courseTv.text = ""
                }
                val text = "免费"
                binding.coursePoint.text = text
                if (course.showFreeTip) {
                    binding.coursePoint.visibility = View.VISIBLE
                } else {
                    binding.coursePoint.visibility = View.GONE
                }
                // Locked courses ignore clicks
                binding.cardZeroBased.setOnClickListener {
                    if (course.lock.not()) {
                        clickListener?.invoke(course)
                    }
                }

                if (course.lock) {
                    binding.ivRightIcon.visibility = View.VISIBLE
                    binding.lockIv.visibility = View.VISIBLE
                } else {
                    binding.rlZeroBasedTitle.visibility = View.VISIBLE
                    binding.lockIv.visibility = View.GONE
                }
                // Runs the pending binding expressions for item now instead of on the next frame,
                // so the row is filled before RecyclerView measures it.
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        private const val VIEW_TYPE = 770
    }
}
