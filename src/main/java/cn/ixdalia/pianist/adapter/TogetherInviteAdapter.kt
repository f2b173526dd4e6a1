/*
 * Lists invitation candidates, each shown with an avatar, a nickname and an invite button. Tapping
 * the button passes that row's bean to the listener set through setOnItemClickListener. setData
 * replaces the whole list and redraws it, while getItemCount shows at most the first three
 * entries. The listener is read when a tap happens, so setting it after rows are bound still takes
 * effect.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.loadUrl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.TogetherInviteItemLayoutBinding
import cn.ixdalia.pianist.pojo.TogetherListItemBean

class TogetherInviteAdapter : RecyclerView.Adapter<TogetherInviteAdapter.AbsCourseVH>() {
    /**
     * Public and mutable. Changing it directly, without setData, does not notify the RecyclerView.
     */
    val dataList: ArrayList<TogetherListItemBean> = ArrayList()
    private var itemClickListener: ((TogetherListItemBean) -> Unit)? = null

    fun setData(list: List<TogetherListItemBean>?) {
        // A null list leaves the adapter empty and still triggers a refresh.
        dataList.clear()
        if (list != null) {
            val temp: ArrayList<TogetherListItemBean> = ArrayList()
            temp.addAll(list)
            dataList.addAll(temp)

        }
        // Rebinds every visible row, because no finer-grained change is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AbsCourseVH, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCourseVH {
        val binding = TogetherInviteItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TogetherItemViewHolder(binding)
    }

    /**
     * Passing null turns off invite taps, and rows already bound also stop forwarding them.
     */
    fun setOnItemClickListener(listener: ((TogetherListItemBean) -> Unit)?) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int {
        // The cap is applied here only. With five entries the count is 3, rows 0 to 2 are bound,
        // and entries 3 and 4 stay in dataList unseen.
        if (dataList.size <= 3) {
            return dataList.size
        } else {
            return 3
        }
    }

    override fun getItemViewType(position: Int): Int {
        return DEFAULT_VIEW_TYPE
    }

    /**
     * The abstract holder lets onBindViewHolder call bind without knowing which layout binding a
     * row uses.
     */
    abstract class AbsCourseVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(data: TogetherListItemBean, position: Int)
    }

    inner class TogetherItemViewHolder(binding: TogetherInviteItemLayoutBinding) :
        AbsCourseVH(binding) {
        @SuppressLint("SetTextI18n")
        override fun bind(data: TogetherListItemBean, position: Int) {
            // If the binding is not the expected type, the row is left unbound instead of
            // crashing.
            val currentBinding = binding as? TogetherInviteItemLayoutBinding ?: return
            currentBinding.togetherInviteAvatar.loadUrl(data.avatar, R.drawable.icon_avatar_default)
            currentBinding.titleTv.text = data.nickname
            // As an inner class, the holder reads the adapter's current itemClickListener at click
            // time, not at bind time.
            currentBinding.tvInvite.setOnClickListener {
                itemClickListener?.invoke(data)
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        private const val DEFAULT_VIEW_TYPE = 0x0302
    }
}
