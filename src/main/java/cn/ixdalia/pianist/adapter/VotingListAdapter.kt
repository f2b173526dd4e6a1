/*
 * Binds each VotingBean into a voting row: a vote button styled by is_vote, the vote count, a
 * reward-days badge, an edit area chosen by edit_status, and the editor's nickname. Taps on the
 * vote and edit buttons go to callbacks set through the two setters, and a vote tap restyles the
 * row at once before calling back. The list and the holder class come from BaseBindingAdapter,
 * whose onBindViewHolder runs first on every bind.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.dpToPx
import app.util.loadUrl
import app.util.setCornerBackground
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemVotingLayoutBinding
import cn.ixdalia.pianist.pojo.VotingBean
import java.math.BigDecimal

/**
 * 投票列表的适配器
 */
class VotingListAdapter : BaseBindingAdapter<VotingBean, ItemVotingLayoutBinding>() {
    /**
     * Both callbacks are read at tap time, so setting them after rows are bound still takes
     * effect.
     */
    private var voteClickCallback: ((votingBean: VotingBean) -> Unit)? = null
    private var editClickCallback: ((votingBean: VotingBean) -> Unit)? = null



    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemVotingLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val votingBean = items[position]
        holder.binding.voting = votingBean
        holder.binding.apply {
            editAvatarIv.loadUrl(votingBean.avatar, placeholder = R.drawable.shape_avatar_gray_corners_bg)
            //是否可以投票
            if (votingBean.is_vote == 0) {
                // The eight radii round the first two and last two entries by 30 dp and leave the
                // middle four square; editTv uses the opposite pattern.
                voteTv.setCornerBackground(
                    floatArrayOf(
                        dpToPx(30).toFloat(),
                        dpToPx(30).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(30).toFloat(),
                        dpToPx(30).toFloat()
                    ),
                    Color.parseColor("#FF986BFF")
                )
                voteTv.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                voteTv.setText(R.string.vote)
            } else {
                // Voted style: a translucent white fill and gray text, the same look the click
                // handler applies.
                voteTv.setCornerBackground(
                    floatArrayOf(
                        dpToPx(30).toFloat(),
                        dpToPx(30).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(30).toFloat(),
                        dpToPx(30).toFloat()
                    ),
                    Color.parseColor("#4DFFFFFF")
                )
                voteTv.setTextColor(Color.parseColor("#FF8C8C90"))
                voteTv.setText(R.string.edit_voted)
            }
            // The row switches to the voted look and shows vote_count + 1 at once, so 41 becomes
            // 42, but votingBean itself is not changed, so binding this position again with the
            // same bean shows 41 and the vote button again. The listener is set for both is_vote
            // states.
            voteTv.setOnClickListener {
                voteTv.setCornerBackground(
                    floatArrayOf(
                        dpToPx(30).toFloat(),
                        dpToPx(30).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(0).toFloat(),
                        dpToPx(30).toFloat(),
                        dpToPx(30).toFloat()
                    ),
                    Color.parseColor("#4DFFFFFF")
                )
                voteTv.setTextColor(Color.parseColor("#FF8C8C90"))
                voteNumTv.text =
                    holder.binding.root.context.getString(R.string.vote_mid_getnum)
                        .format(votingBean.vote_count + 1)
                voteTv.setText(R.string.edit_voted)
                voteClickCallback?.invoke(votingBean)
            }

            // Set on every bind whatever edit_status is; in state 1 editTv is gone, so no tap
            // reaches it.
            holder.binding.editTv.setOnClickListener {
                editClickCallback?.invoke(votingBean)
            }
            voteNumTv.text = holder.binding.root.context.getString(R.string.vote_mid_getnum)
                .format(votingBean.vote_count)

            //设置展示一共铺了几天奖励
            val color: Int
            // Only 3, 5 and 8 have their own colour and icon. Any other value takes the last
            // style, while rewardDayTv still shows the real number.
            val bg = when (votingBean.reward_days) {
                3 -> {
                    color = Color.parseColor("#FFAFD91D")
                    R.drawable.icon_edit_reward_3_day
                }
                5 -> {
                    color = Color.parseColor("#FFFFA710")
                    R.drawable.icon_edit_reward_5_day
                }
                8 -> {
                    color = Color.parseColor("#FFFF7122")
                    R.drawable.icon_edit_reward_8_day
                }
                else -> {
                    color = Color.parseColor("#FFEF2D30")
                    R.drawable.icon_edit_reward_10_day
                }
            }
            // The badge is rounded by 20 dp on all corners and filled with the colour picked
            // above.
            rewardDayTv.setCornerBackground(floatArrayOf(dpToPx(20).toFloat(), dpToPx(20).toFloat(),dpToPx(20).toFloat(),dpToPx(20).toFloat(),dpToPx(20).toFloat(),dpToPx(20).toFloat(),dpToPx(20).toFloat(),dpToPx(20).toFloat()),color)
            rewardIv.setImageResource(bg)
            // R.string.day is a format string filled with the raw reward_days, for example 10 or
            // 7.
            rewardDayTv.text = holder.binding.root.context.getString(R.string.day)
                .format(votingBean.reward_days)

            // 识谱状态：0-未开始 1-识谱中 2-识谱审核中
            when (votingBean.edit_status) {
                // Any edit_status outside 0 to 2 touches none of the edit views, so a recycled row
                // keeps whatever its last item set. Not started (0): editTv shows the award label
                // and the progress frame is hidden.
                0 -> {
                    val backGroundColor = if (votingBean.editable) {
                        Color.parseColor("#4DFFFFFF")
                    } else {
                        Color.parseColor("#4DFFFFFF")
                    }
                    val textColor = if (votingBean.editable) {
                        Color.parseColor("#FF8C8C90")
                    } else {
                        Color.parseColor("#FF8C8C90")
                    }
                    // Rounded on the middle four radii, the reverse of voteTv.
                    editTv.setCornerBackground(
                        floatArrayOf(
                            dpToPx(0).toFloat(),
                            dpToPx(0).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(0).toFloat(),
                            dpToPx(0).toFloat()
                        ),
                        backGroundColor
                    )
                    editTv.setText(R.string.edit_award_vip)
                    editTv.setTextColor(textColor)
                    editTv.visibility = View.VISIBLE
                    editProgressFl.visibility = View.GONE
                }
                // In progress: editTv is hidden, and the bar and percent text take its place.
                1 -> {
                    editTv.visibility = View.GONE
                    editProgressFl.visibility = View.VISIBLE
                    try {
                        // marked_note over total_note is rounded to two places (half-down) and
                        // then scaled to a whole percent: 37 of 120 gives 0.31 and so 31 %. A
                        // total of zero makes divide throw, and the catch turns that into 0 %.
                        var current = BigDecimal(votingBean.marked_note)
                            .divide(BigDecimal(votingBean.total_note), 2, BigDecimal.ROUND_HALF_DOWN)
                            .toFloat()
                        current *= 100
                        val cycProgress = current.toInt()
                        var progress = cycProgress
                        // A nonzero progress of 10 or less is drawn at 10 while the text keeps the
                        // true figure: 5 of 100 gives a bar at 10 and the text 5 %.
                        if (cycProgress != 0 && cycProgress <= 10) {
                            progress = 10
                        }
                        editPb.progress = progress
                        editProgressTv.text =
                            holder.binding.root.context.getString(R.string.edit_progress)
                                .format(cycProgress) + "%"
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                        editPb.progress = 0
                        editProgressTv.text =
                            holder.binding.root.context.getString(R.string.edit_progress)
                                .format(0) + "%"
                    }

                }
                // Under review: editTv shows the auditing label in gray and the progress frame is
                // hidden.
                2 -> {
                    editTv.setCornerBackground(
                        floatArrayOf(
                            dpToPx(0).toFloat(),
                            dpToPx(0).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(30).toFloat(),
                            dpToPx(0).toFloat(),
                            dpToPx(0).toFloat()
                        ),
                        Color.parseColor("#4DFFFFFF")
                    )
                    editTv.setText(R.string.mid_auditing)
                    editTv.setTextColor(Color.parseColor("#FF8C8C90"))
                    editTv.visibility = View.VISIBLE
                    editProgressFl.visibility = View.GONE
                }

            }
            // isEmpty is true for both null and an empty string, and either case shows the
            // nobody-edited text.
            if (!TextUtils.isEmpty(votingBean.edit_user)) {
                editNicknameTv.text = votingBean.edit_user
            } else {
                editNicknameTv.setText(R.string.nobody_edit)
            }
        }
        // Pushes the voting variable into the layout now, after the manual view changes above.
        holder.binding.executePendingBindings()
    }

    /**
     * One layout serves every position, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemVotingLayoutBinding> {

        return DataBindingViewHolder(
            ItemVotingLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * Replaces any earlier callback; it is called after the row has already been restyled.
     */
    fun setOnVoteClickCallback(callback: (votingBean: VotingBean) -> Unit) {
        voteClickCallback = callback
    }

    fun setOnEditClickCallback(callback: (votingBean: VotingBean) -> Unit) {
        editClickCallback = callback
    }
}
