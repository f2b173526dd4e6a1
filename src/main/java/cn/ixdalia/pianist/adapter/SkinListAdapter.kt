/*
 * Binds SkinItem rows for a skin picker. Each row shows a selection mark, an optional lock
 * overlay, and either the cover image or, when cover is empty, a rounded gradient built from the
 * item's colour strings. The hideLocks flag overrides every item's isLock. It is read only during
 * binding, so a change appears on each row the next time that row is bound.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemSkinLayoutBinding
import cn.ixdalia.pianist.pojo.SkinItem
import app.util.dpToPx
import app.util.runSafely

class SkinListAdapter : BaseBindingAdapter<SkinItem, ItemSkinLayoutBinding>() {

    private var hideLocks = false

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemSkinLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.skin = items[position]
        if (items[position].selected) {
            holder.binding.selectedIv.visibility = View.VISIBLE
        } else {
            holder.binding.selectedIv.visibility = View.GONE
        }
        // The lock background and lock icon are shown together, and only when locks are not hidden
        // and the item is locked.
        if (!hideLocks && items[position].isLock) {
            holder.binding.lockBg.visibility = View.VISIBLE
            holder.binding.lockIv.visibility = View.VISIBLE
        } else {
            holder.binding.lockBg.visibility = View.GONE
            holder.binding.lockIv.visibility = View.GONE
        }
        // The cover image and the gradient background never show together. A null or empty cover
        // falls back to the gradient.
        if (!TextUtils.isEmpty(items[position].cover)) {
            holder.binding.skinIv.visibility = View.VISIBLE
            holder.binding.skinBg.visibility = View.GONE
        } else {
            holder.binding.skinIv.visibility = View.GONE
            holder.binding.skinBg.visibility = View.VISIBLE
            holder.binding.skinBg.background = createGradientDrawable(floatArrayOf(
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx()
            ), items[position].colors)
        }

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSkinLayoutBinding> {
        return DataBindingViewHolder(
            ItemSkinLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setHideLocks(isHide: Boolean) {
        this.hideLocks = isHide
    }

    /**
     * Builds a drawable with the given eight corner radii. When colorList is not null, it adds one
     * gradient colour per string, in list order. Color.parseColor throws on a malformed string,
     * and colors is assigned only after the loop ends, so such a failure leaves the drawable with
     * radii but no colours. A null list also leaves it without colours.
     */
    fun createGradientDrawable(radius: FloatArray, colorList: List<String>?): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadii = radius
        runSafely {
            colorList?.apply {
                val intColors = IntArray(size)
                forEachIndexed { index, color ->
                    intColors[index] = Color.parseColor(color)
                }
                drawable.colors = intColors
            }
        }
        return drawable
    }
}
