/*
 * A generic RecyclerView adapter that owns a list of T and renders rows through binding B.
 * Subclasses inflate B in onCreateViewHolder and call super.onBindViewHolder to get click and
 * long-click handlers. The add, clear and remove methods change the list and notify the view.
 * Listeners must be set before rows are bound for those rows to get handlers.
 */
package cn.ixdalia.pianist.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.runSafely

abstract class BaseBindingAdapter<T, B : ViewDataBinding> :
        RecyclerView.Adapter<DataBindingViewHolder<out B>>() {
    val items = ArrayList<T>()

    /** The same list as [items], under the name many adapters read. */
    val mList: ArrayList<T> get() = items

    /**
     * Called with the row position and its item; while null, bound rows get no handler.
     */
    var clickListener: ((Int, T) -> Unit)? = null
    var longClickListener: ((Int, T) -> Unit)? = null

    open fun setItemClickListener(listener: (Int, T) -> Unit) {
        clickListener = listener
    }

    open fun setItemLongClickListener(listener: (Int, T) -> Unit) {
        longClickListener = listener
    }

    override fun getItemCount() = items.size

    open fun addData(data: T?) {
        val begin = items.size
        data ?: return
        items.add(data)
        notifyItemRangeInserted(begin, 1)
    }

    open fun addAll(list: List<T>?) {
        val begin = items.size
        list ?: return
        items.addAll(list)
        notifyItemRangeInserted(begin, list.size)
    }

    open fun addItems(list: List<T>?) = addAll(list)

    /**
     * Inserting at 0 shifts existing rows down: with 4 items, adding 2 moves the old first row to
     * position 2.
     */
    open fun addAllAtStart(list: List<T>?) {
        list ?: return
        items.addAll(0, list)
        notifyItemRangeInserted(0, list.size)
    }

    /**
     * Position and item are read from adapterPosition when the tap happens rather than at bind
     * time, so rows shifted by later inserts report their current index.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder<out B>, position: Int) {
        clickListener?.let {
            holder.binding.root.setOnClickListener { view ->
                runSafely {
                    it.invoke(
                        holder.adapterPosition, items[holder.adapterPosition]
                    )
                }
            }
        }

        longClickListener?.let {
            holder.binding.root.setOnLongClickListener { view ->
                runSafely {
                    it.invoke(holder.adapterPosition, items[holder.adapterPosition])
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }

    open fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    open fun clearItems() = clear()

    /**
     * removeAt throws for an index outside the list; on success every row is rebound.
     */
    open fun remove(index: Int) {
        items.removeAt(index)
        notifyDataSetChanged()
    }
}
