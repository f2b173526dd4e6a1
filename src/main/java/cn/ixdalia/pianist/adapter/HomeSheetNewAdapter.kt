/*
 * Binds SheetItem entries to newest-sheet rows, shows the right-hand and both-hands labels based
 * on their values, and routes taps. If the base class's clickListener is set, the base bind step
 * runs. Otherwise a root listener decides at tap time. On a tablet it passes the item's uri to
 * uriClickCallback, and on other devices it navigates with PopRouter.
 */
package cn.ixdalia.pianist.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.router.PopRouter
import cn.ixdalia.pianist.databinding.ItemSheetNewLayoutBinding
import cn.ixdalia.pianist.pojo.SheetItem
import device.DeviceUtils

/**
 * 最新曲谱
 */
class HomeSheetNewAdapter : BaseBindingAdapter<SheetItem, ItemSheetNewLayoutBinding>() {
    /**
     * Used only on tablets; if it is unset there, the tap does nothing.
     */
    private var uriClickCallback: ((uri: String) -> Unit)? = null
    private var interactive = true
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSheetNewLayoutBinding> {
        return DataBindingViewHolder(
            ItemSheetNewLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemSheetNewLayoutBinding>,
        position: Int
    ) {
        // Same choice as the other binding adapters: the base bind step runs only when
        // clickListener is non-null. Otherwise this adapter's own root listener is installed.
        if (clickListener != null){
            super.onBindViewHolder(holder, position)
        } else {
            holder.binding.root.setOnClickListener {
                // The tablet check runs on each tap. For example, on a tablet with a registered
                // callback, a tap calls the callback with the item's uri and skips PopRouter.
                if (DeviceUtils.isTablet(holder.binding.root.context)) {
                    uriClickCallback?.invoke(items[position].uri)
                } else {
                    PopRouter.navigate(items[position].uri)
                }
            }
        }
        holder.binding.setSheetItem(items[position])
        // Both checks must pass: TextUtils.isEmpty treats null as empty, and a raw rightHand of
        // "0" hides the label whatever getRightHandStr returns.
        if (!TextUtils.isEmpty(items[position].getRightHandStr()) && items[position].rightHand != "0") {
            holder.binding.rightHandsTv.visibility = View.VISIBLE
        } else {
            holder.binding.rightHandsTv.visibility = View.GONE
        }
        // Same rule for both hands: the label shows only when getBothHandStr is non-empty and
        // bothHand is not "0".
        if (!TextUtils.isEmpty(items[position].getBothHandStr()) && items[position].bothHand != "0") {
            holder.binding.bothHandsTv.visibility = View.VISIBLE
        } else {
            holder.binding.bothHandsTv.visibility = View.GONE
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Sets the callback used for tablet taps when no clickListener is present.
     */
    fun setOnUriClickCallback(mOnClickCallback: ((uri: String) -> Unit)) {
        this.uriClickCallback = mOnClickCallback
    }

    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }
}
