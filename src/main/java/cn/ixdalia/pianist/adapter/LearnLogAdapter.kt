/*
 * Draws a learning log as a vertical timeline. Each row shows a month and day split from dateNode,
 * an optional year, and a point marker: an icon when the log has one, otherwise a plain stroke
 * point. The last row ends the timeline by hiding the connecting line. For entries with an icon,
 * it also shows the end marker instead of the stroke point.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemLearnLogLayoutBinding
import cn.ixdalia.pianist.pojo.LearnLog

class LearnLogAdapter : BaseBindingAdapter<LearnLog, ItemLearnLogLayoutBinding>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemLearnLogLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.learnLog = mList[position]

        val log = mList[position]
        // dateNode is split on dots. With "M.D", the first part is the month, shown as "/M", and
        // the last part is the day. A string without a dot gives a single part and falls to the
        // else branch, which clears both texts.
        val list = log.dateNode.split(".")

        if (list.isNotEmpty() && list.size > 1) {
            val month = list.first()
            val day = list.last()
            // Month and day are written only when the log asks for its date or its year. The year
            // view is shown only when displayYear is true.
            if (log.displayYear || log.displayDate) {
                holder.binding.timeMonthView.text = "/" + month
                holder.binding.timeDayView.text = day
                if (log.displayYear) {
                    holder.binding.yearView.text = log.year
                    holder.binding.yearView.visibility = View.VISIBLE
                } else {
                    holder.binding.yearView.visibility = View.GONE
                }
            }
        } else {
            holder.binding.timeMonthView.text = ""
            holder.binding.timeDayView.text = ""
        }
        if (!TextUtils.isEmpty(log.icon)) {
            holder.binding.pointIcon.visibility = View.VISIBLE
            // mList.size - 1 == position marks the last entry. For 5 logs, position 4 gets the end
            // icon and no stroke point, and positions 0 to 3 get the reverse.
            if (mList.size - 1 == position) {
                holder.binding.pointEndIcon.visibility = View.VISIBLE
                holder.binding.strokePointView.visibility = View.GONE
            } else {
                holder.binding.pointEndIcon.visibility = View.GONE
                holder.binding.strokePointView.visibility = View.VISIBLE
            }
            holder.binding.pointIcon.loadUrlWithTransformation(
                log.icon,
                R.drawable.icon_cover_default_bg
            )
        } else {
            holder.binding.strokePointView.visibility = View.VISIBLE
            holder.binding.pointIcon.visibility = View.GONE
            holder.binding.pointEndIcon.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the line's space in the layout. The last row therefore
        // has the same geometry as the others, with no line running past the final point.
        if (mList.size - 1 == position) {
            holder.binding.pointLineView.visibility = View.INVISIBLE
        } else {
            holder.binding.pointLineView.visibility = View.VISIBLE
        }

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemLearnLogLayoutBinding> {
        return DataBindingViewHolder(
            ItemLearnLogLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
