/*
 * Binds each CardRow to a medal card row through data binding. It shows an unread marker when
 * unread is positive, and styles the time text and progress area by the row's state.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.util.dpToPx
import app.util.runSafely

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemMedalCardRowLayoutBinding
import cn.ixdalia.pianist.pojo.CardRow

class MedalCardRowAdapter :
    BaseBindingAdapter<CardRow, ItemMedalCardRowLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemMedalCardRowLayoutBinding> {
        return DataBindingViewHolder(
            ItemMedalCardRowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemMedalCardRowLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // items is inherited from BaseBindingAdapter and indexed by the adapter position.
        val data = items[position]
        holder.binding.cardRow = data
        if (data.unread > 0) {
            holder.binding.unReadIcon.visibility = View.VISIBLE
        } else {
            holder.binding.unReadIcon.visibility = View.GONE
        }
        // States 0 and 2 hide the progress area with INVISIBLE, so it still takes space, and
        // differ only in time text color. State 1 shows the progress. Any other state leaves these
        // views as a recycled holder had them.
        when (data.state) {
            0 -> {
                holder.binding.progressLayout.visibility = View.INVISIBLE
                holder.binding.timeText.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.root.context, R.color.textColor66
                    )
                )
            }
            1 -> {
                holder.binding.progressLayout.visibility = View.VISIBLE
                holder.binding.progressText.text = data.progressText
                holder.binding.timeText.setTextColor(
                    ContextCompat.getColor(holder.binding.root.context, R.color.textColor66)
                )
                holder.binding.progressBar.setBarHeight(3.dpToPx())
                // Colors apply only when the list has at least two entries: the first becomes the
                // reached color and the last the unreached one. A one-entry list keeps the bar's
                // current colors. Color.parseColor throws on a malformed string, and the call runs
                // inside runSafely.
                if (!data.progressColor.isNullOrEmpty()) {
                    runSafely {
                        data.progressColor!!.let {
                            if (it.size > 1) {
                                holder.binding.progressBar.setReachedBarColor(
                                    Color.parseColor(it.first())
                                )
                                holder.binding.progressBar.setUnreachedBarColor(
                                    Color.parseColor(it.last())
                                )
                            }
                        }
                    }
                }
                // The progress value is multiplied by 100 before it is passed on, so 0.35 becomes
                // 35f.
                holder.binding.progressBar.setProgress((data.progress * 100).toFloat())
            }
            2 -> {
                holder.binding.progressLayout.visibility = View.INVISIBLE
                holder.binding.timeText.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.root.context, R.color.fontDarkGray
                    )
                )
            }
        }
        // Applies the cardRow binding now rather than on the next frame, so the row draws with
        // current data.
        holder.binding.executePendingBindings()
    }
}
