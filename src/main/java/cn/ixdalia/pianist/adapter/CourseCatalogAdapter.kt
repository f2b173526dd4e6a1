/*
 * Lists course units with a checkbox each, in single- or multi-select mode as isMultiSelect says,
 * and reports every checkbox change through checkedChangeListener. Selection lives in each item's
 * checked flag, not in the views. count counts binds since the last clear, and getBgResource uses
 * it to rotate through a background array.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.dpToPx
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemCourseCatalogLayoutBinding
import cn.ixdalia.pianist.pojo.CourseUnit

class CourseCatalogAdapter : BaseBindingAdapter<CourseUnit, ItemCourseCatalogLayoutBinding>() {
    var isMultiSelect = false
    var checkedChangeListener: (() -> Unit)? = null
    var count = 0

    override fun clear() {
        super.clear()
        count = 0
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemCourseCatalogLayoutBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.course = items[position]
        // The listener is detached before the box state is restored; otherwise setting isChecked
        // on a recycled row would fire the previous row's listener and rewrite item data.
        holder.binding.catalogCb.setOnCheckedChangeListener(null)
        holder.binding.catalogCb.isChecked = items[position].checked
        holder.binding.catalogCb.setOnCheckedChangeListener { compoundButton, b ->
            if (isMultiSelect) {
                items[position].checked = b
            } else {
                // In single-select mode, checking a box clears every item's flag first and then
                // sets this one; unchecking only clears this item. Only the flags change here, so
                // other rows' boxes show the new state once they are bound again.
                if (b) {
                    items.forEach {
                        it.checked = false
                    }
                }
                items[position].checked = b
            }
            checkedChangeListener?.invoke()
        }

        if (!TextUtils.isEmpty(items[position].title)) {
            // Titles carry line breaks as the two characters backslash and n, and these are
            // replaced with real newlines before display.
            val title =
                items[position].title.replace("\\n", "\n")
            holder.binding.titleTv.text = title
        }
        if (!items[position].isBought
        ) {
            holder.binding.tagTv.setBackgroundResource(R.drawable.shape_game_course_tag_bg)
            holder.binding.priceTv.visibility = View.VISIBLE
        } else {
            holder.binding.progressBar.visibility = View.GONE
            holder.binding.tagTv.setBackgroundResource(R.drawable.shape_game_course_buyed_tag_bg)
            holder.binding.priceTv.visibility = View.GONE
        }

        if (items[position].process > 0) {
            holder.binding.progressBar.visibility = View.VISIBLE
        } else {
            holder.binding.progressBar.visibility = View.GONE
        }

        if (!items[position].processTitle.isNullOrEmpty()) {
            holder.binding.processTitleTv.visibility = View.VISIBLE
        } else {
            holder.binding.processTitleTv.visibility = View.GONE
        }

        holder.binding.progressBar.setBarHeight(7.dpToPx())
        holder.binding.progressBar.setReachedBarColor(Color.parseColor("#FF4994FF"))
        holder.binding.progressBar.setUnreachedBarColor(Color.parseColor("#FF58595A"))
        holder.binding.progressBar.setProgress(items[position].process)


        holder.binding.executePendingBindings()
        count++
    }

    /**
     * Returns resArray[count % bgDrawables.size]: with three bgDrawables and count 4, it returns
     * resArray[1]. Because count grows with each bind, the result depends on how many rows have
     * been bound since clear.
     */
    fun getBgResource(resArray: Array<Int>): Int {
        return resArray[count % bgDrawables.size]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemCourseCatalogLayoutBinding> {
        val inflate = ItemCourseCatalogLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DataBindingViewHolder(inflate)
    }

    private val bgDrawables = arrayOf(
        R.drawable.course_smb1_bg, R.drawable.course_smb2_bg, R.drawable.course_smb3_bg
    )
}
