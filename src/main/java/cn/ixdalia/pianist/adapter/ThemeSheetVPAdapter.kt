/*
 * Each page row hosts its own horizontal list of sheets. Binding creates a fresh
 * HomeSheetHotAdapter, attaches it with a horizontal LinearLayoutManager, and fills it from the
 * page item's sheets.items. Taps on inner sheets are passed to sheetClickListener along with the
 * inner index and the SheetItem.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.databinding.ItemThemeSheetVpLayoutBinding
import cn.ixdalia.pianist.pojo.SheetItem

class ThemeSheetVPAdapter : BaseBindingAdapter<SheetItem, ItemThemeSheetVpLayoutBinding>() {

    private var sheetClickListener: ((Int, SheetItem) -> Unit)? = null

    fun setSheetClickListener(onSheetClickListener: (Int, SheetItem) -> Unit) {
        this.sheetClickListener = onSheetClickListener
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemThemeSheetVpLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val adapter = HomeSheetHotAdapter()
        holder.binding.themeSheetRv.adapter = adapter
        holder.binding.themeSheetRv.layoutManager =
            LinearLayoutManager(holder.binding.root.context, RecyclerView.HORIZONTAL, false)
        holder.binding.themeSheetRv.setHasFixedSize(true)
        // The forwarding lambda is attached only if a listener already exists at bind time. It
        // reads sheetClickListener again at click time, so a listener set later as a replacement
        // is still the one called.
        if (sheetClickListener != null) {
            adapter.setItemClickListener { i, item ->
                sheetClickListener?.invoke(i, item)
            }
        }
        // After this step the inner list holds exactly this page's sheets, in their given order.
        adapter.clear()
        adapter.addAll(items[position].sheets?.items)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemThemeSheetVpLayoutBinding> {
        return DataBindingViewHolder(
            ItemThemeSheetVpLayoutBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        )
    }
}
