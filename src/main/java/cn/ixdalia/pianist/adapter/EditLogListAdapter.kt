/*
 * Binds each VotingBean to a row of ItemEditLogLayoutBinding and sets which views are visible
 * based on the bean's isLog, end_status and edit_status. onBindViewHolder sets the reward badge
 * colour and icon from reward_days. Rows with isLog set use end_status to show the reward area and
 * an optional revise button. Other rows use edit_status, and when it is 1 they show a progress bar
 * worked out from marked_note over total_note. applyStatusStyle then colours the status label. The
 * two click callbacks are stored by their setters and called from listeners attached during
 * binding.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.util.dpToPx
import app.util.setCornerBackground
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemEditLogLayoutBinding
import cn.ixdalia.pianist.pojo.VotingBean
import java.math.BigDecimal

class EditLogListAdapter :
    BaseBindingAdapter<VotingBean, ItemEditLogLayoutBinding>() {
    /**
     * Both callbacks stay null until their setters run, and the listeners call them with ?.invoke,
     * so a click before that point does nothing.
     */
    private var onEditClickCallback: ((VotingBean) -> Unit)? = null
    private var onModifyClickCallback: ((VotingBean) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemEditLogLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val votingBean = items[position]
        // Sets the layout's data-binding variable; the explicit view changes below add to what the
        // layout binds itself.
        holder.binding.voting = votingBean

        // The listener captures this row's votingBean, so a recycled view reports the bean it was
        // last bound to.
        holder.binding.editTv.setOnClickListener {
            onEditClickCallback?.invoke(votingBean)
        }

        // Passes eight equal 15dp radius values with a fixed fill colour; this background does not
        // depend on the bean.
        holder.binding.reviseTv.setCornerBackground(
            floatArrayOf(
                15.dpToPx(), 15.dpToPx(), 15.dpToPx(), 15.dpToPx(), 15.dpToPx(),
                15.dpToPx(), 15.dpToPx(), 15.dpToPx()
            ), Color.parseColor("#FFF6F0FF")
        )

        var rewardStatusIv = 0
        var rewardDayBgColor = 0
        // Only 3, 5 and 8 have their own colour and icon. Any other value, such as 10 or 0, falls
        // into the else branch and gets the 10-day icon.
        when (votingBean.reward_days) {
            3 -> {
                rewardDayBgColor = Color.parseColor("#FFAFD91D")
                rewardStatusIv = R.drawable.icon_edit_reward_3_day
            }

            5 -> {
                rewardDayBgColor = Color.parseColor("#FFFFA710")
                rewardStatusIv = R.drawable.icon_edit_reward_5_day
            }

            8 -> {
                rewardDayBgColor = Color.parseColor("#FFFF7122")
                rewardStatusIv = R.drawable.icon_edit_reward_8_day
            }

            else -> {
                rewardDayBgColor = Color.parseColor("#FFEF2D30")
                rewardStatusIv = R.drawable.icon_edit_reward_10_day
            }
        }

        holder.binding.rewardDayTv.setCornerBackground(
            floatArrayOf(
                12.dpToPx(), 12.dpToPx(), 12.dpToPx(), 12.dpToPx(), 12.dpToPx(),
                12.dpToPx(), 12.dpToPx(), 12.dpToPx()
            ), rewardDayBgColor
        )

        holder.binding.rewardIv.setImageResource(rewardStatusIv)
        // The localized day string is formatted with reward_days, so the number shown on the badge
        // is always the raw value, even when the else branch picked the icon.
        holder.binding.rewardDayTv.text =
            holder.binding.root.context.getString(R.string.day).format(votingBean.reward_days)

        // Log rows never show the progress bar. Only non-log rows with edit_status 1 turn it on.
        if (votingBean.isLog) {
            holder.binding.progressLl.isVisible = false
            // end_status 1 is the only case that shows the reward-received icon and can offer the
            // revise button. Cases 8 and 9 are identical.
            when (votingBean.end_status) {
                1 -> {
                    holder.binding.rewardReceiveIv.isVisible = true
                    holder.binding.rewardRl.isVisible = true
                    // can_modify decides both whether the revise button is visible and whether a
                    // click listener is attached.
                    if (votingBean.can_modify) {
                        holder.binding.reviseLl.isVisible = true
                        holder.binding.reviseTv.setOnClickListener {
                            onModifyClickCallback?.invoke(votingBean)
                        }
                    } else {
                        holder.binding.reviseLl.isVisible = false
                        // Clearing the listener stops a recycled view from keeping the callback of
                        // a bean that allowed modification.
                        holder.binding.reviseTv.setOnClickListener(null)
                    }
                }

                8 -> {
                    holder.binding.rewardReceiveIv.isVisible = false
                    // INVISIBLE hides the reward area but keeps its space in the layout, unlike
                    // isVisible = false, which removes it (GONE).
                    holder.binding.rewardRl.visibility = View.INVISIBLE
                    holder.binding.reviseLl.isVisible = false
                }

                9 -> {
                    holder.binding.rewardReceiveIv.isVisible = false
                    holder.binding.rewardRl.visibility = View.INVISIBLE
                    holder.binding.reviseLl.isVisible = false
                }

                else -> {
                    holder.binding.rewardReceiveIv.isVisible = false
                    holder.binding.rewardRl.isVisible = true
                    holder.binding.reviseLl.isVisible = false
                }
            }
        } else {
            // Only edit_status 1 and 2 change visibility here. Other values leave the views as
            // they were.
            when (votingBean.edit_status) {
                1 -> {
                    holder.binding.rewardRl.isVisible = true
                    holder.binding.rewardReceiveIv.isVisible = false
                    holder.binding.progressLl.isVisible = true
                    //计算进度
                    try {
                        // The ratio is rounded to one decimal place with half-down rounding. For
                        // example, 3 marked of 10 gives 0.3, and 1 of 8 gives 0.125, which becomes
                        // 0.1.
                        val result = BigDecimal(votingBean.marked_note)
                            .divide(BigDecimal(votingBean.total_note), 1, BigDecimal.ROUND_HALF_DOWN)
                            .toFloat()
                        // Multiplying the one-decimal ratio by 100 and truncating gives a
                        // percentage in steps of 10. For example, 0.3 becomes 30.
                        val percentage = (result * 100).toInt()
                        // A non-zero progress is shown at least at 10 so the bar stays visible
                        var progress = percentage
                        if (percentage != 0 && percentage <= 10) {
                            progress = 10
                        }
                        holder.binding.editPb.progress = progress
                        holder.binding.editProgressTv.text =
                            holder.binding.root.context.getString(R.string.edit_progress)
                                .format(percentage) + "%"
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        holder.binding.editPb.progress = 0
                        holder.binding.editProgressTv.text =
                            holder.binding.root.context.getString(R.string.edit_progress)
                                .format(0) + "%"
                    }
                }

                2 -> {
                    holder.binding.rewardRl.isVisible = true
                    holder.binding.rewardReceiveIv.isVisible = false
                    holder.binding.progressLl.isVisible = false
                }
            }
        }

        holder.binding.stateTv.text = votingBean.status_title
        // The label text comes straight from status_title. Only its colour and background depend
        // on the status codes.
        applyStatusStyle(holder.binding.stateTv, votingBean)
        // Forces pending data-binding updates to run now, so the row is complete before it is laid
        // out rather than on the next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemEditLogLayoutBinding> {
        return DataBindingViewHolder(
            ItemEditLogLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setOnEditClickCallback(onEditClickCallback: (VotingBean) -> Unit) {
        this.onEditClickCallback = onEditClickCallback
    }

    fun setOnModifyClickCallback(onModifyClickCallback: (VotingBean) -> Unit) {
        this.onModifyClickCallback = onModifyClickCallback
    }

    /**
     * Picks a text and background colour pair from the same flags that onBindViewHolder uses and
     * applies it with 4dp corner radii on every branch.
     */
    fun applyStatusStyle(textView: TextView, votingBean: VotingBean) {
        if (!votingBean.isLog) {
            val textColor: Int
            val bgColor: Int
            // For non-log rows, only edit_status 2 uses the second text colour. Status 1 and any
            // other value share the same text colour and differ only in background.
            when (votingBean.edit_status) {
                1 -> {
                    textColor = Color.parseColor("#FFDE5300")
                    bgColor = Color.parseColor("#FFFFF6E7")
                }

                2 -> {
                    textColor = Color.parseColor("#FF119552")
                    bgColor = Color.parseColor("#FFEAF7ED")
                }

                else -> {
                    textColor = Color.parseColor("#FFDE5300")
                    bgColor = Color.parseColor("#FFEAF7ED")
                }
            }
            textView.setTextColor(textColor)
            textView.setCornerBackground(
                floatArrayOf(
                    4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx(),
                    4.dpToPx(), 4.dpToPx(), 4.dpToPx()
                ), bgColor
            )
        } else {
            val textColor: Int
            val bgColor: Int
            // For log rows, only end_status 1 has its own style. Cases 8, 9 and every other value
            // use the same colours.
            when (votingBean.end_status) {
                1 -> {
                    textColor = Color.parseColor("#FF5930E5")
                    bgColor = Color.parseColor("#FFF6F0FF")
                }

                8 -> {
                    textColor = Color.parseColor("#FFB60000")
                    bgColor = Color.parseColor("#FFFFF0E9")
                }

                9 -> {
                    textColor = Color.parseColor("#FFB60000")
                    bgColor = Color.parseColor("#FFFFF0E9")
                }

                else -> {
                    textColor = Color.parseColor("#FFB60000")
                    bgColor = Color.parseColor("#FFFFF0E9")
                }
            }
            textView.setTextColor(textColor)
            textView.setCornerBackground(
                floatArrayOf(
                    4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx(),
                    4.dpToPx(), 4.dpToPx(), 4.dpToPx()
                ), bgColor
            )
        }
    }
}
