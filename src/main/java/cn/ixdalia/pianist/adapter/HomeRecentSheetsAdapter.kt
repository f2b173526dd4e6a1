/*
 * Binds recent-sheet rows and shows each sheet's right-hand and both-hands results. A row with no
 * process shows the no-record views. Otherwise bindProcess picks a display state for each hand,
 * wires the share areas to the callback from setOnShareClickCallback, and pulses a share icon for
 * a high score in the first three rows. Pulsing views are tracked in animatingViews, which all
 * rows share, so a rebind or a share tap can stop them.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRecentSheetsLayoutBinding
import cn.ixdalia.pianist.pojo.RecentSheetsItem
import cn.ixdalia.pianist.pojo.ShareCard

class HomeRecentSheetsAdapter : BaseBindingAdapter<RecentSheetsItem, ItemRecentSheetsLayoutBinding>() {

    /**
     * Receives the hand's log id and the matching ShareCard. It stays null until
     * setOnShareClickCallback is called, and until then a share tap only clears animations.
     */
    private var shareClickCallback: ((logId: String, card: ShareCard) -> Unit)? =
        null

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRecentSheetsLayoutBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.binding.recentSheetsItem = item
        // Even with a process present, bindProcess can hide playProcessLl and show noRecordView
        // again when the right-hand values fit no state.
        if (item.process != null) {
            holder.binding.noRecordView.visibility = View.GONE
            holder.binding.noRecordTipView.visibility = View.GONE
            holder.binding.playProcessLl.visibility = View.VISIBLE
            bindProcess(position, holder.binding, item)
            // likeNumTv gets its text here, but bindProcess decides whether it is visible.
            holder.binding.likeNumTv.text = item.like
        } else {
            holder.binding.noRecordView.visibility = View.VISIBLE
            holder.binding.noRecordTipView.visibility = View.VISIBLE
            holder.binding.playProcessLl.visibility = View.GONE
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemRecentSheetsLayoutBinding> {
        return DataBindingViewHolder(
            ItemRecentSheetsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setOnShareClickCallback(onShareClickCallback: (logId: String, card: ShareCard) -> Unit) {
        shareClickCallback = onShareClickCallback
    }

    @SuppressLint("SetTextI18n")
    fun bindProcess(
        position: Int, binding: ItemRecentSheetsLayoutBinding, item: RecentSheetsItem,
    ) {
        // Both bars only display values and cannot be dragged.
        binding.rightHandSb.isEnabled = false
        binding.bothHandSb.isEnabled = false
        val process = item.process
        if (process != null) {
            // Right-hand states work as follows. Progress with no score shows the percentage. A
            // score with zero progress and a log id shows the score and share. Zero progress
            // otherwise shows the score and 0%. Any other mix hides playProcessLl and shows
            // noRecordView.
            if (process.right_hand_process > 0 && process.right_hand_score.toDouble() == 0.0) {
                binding.playProcessLl.visibility = View.VISIBLE
                binding.rightHandSb.visibility = View.VISIBLE
                binding.rightHandTv.visibility = View.GONE
                binding.rightShareIv.visibility = View.GONE
                binding.rightLl.visibility = View.GONE
                binding.bothLl.visibility = View.GONE
                binding.likeNumTv.visibility = View.GONE
                binding.bothHandSb.visibility = View.GONE

                binding.rightHandSb.text = "${process.right_hand_process.toInt()}%"

            } else if (process.right_hand_process == 0.0 && process.right_hand_score > 0 && !TextUtils.isEmpty(
                    process.right_hand_log_id
                )
            ) {
                binding.playProcessLl.visibility = View.VISIBLE
                binding.rightHandSb.visibility = View.GONE
                binding.rightHandTv.visibility = View.VISIBLE
                binding.rightShareIv.visibility = View.VISIBLE
                binding.rightLl.visibility = View.VISIBLE
                binding.bothLl.visibility = View.GONE
                binding.likeNumTv.visibility = View.VISIBLE
                binding.bothHandSb.visibility = View.GONE

                binding.rightHandTv.text = process.right_hand_score.toString()
                // A tap takes the first share card with hand 2 and calls the callback only when
                // the log id is non-empty and such a card exists; every running pulse stops either
                // way.
                binding.rightLl.setOnClickListener { view ->
                    val share =
                        item.shareCards?.firstOrNull { it.hand == 2 }
                    if (!TextUtils.isEmpty(process.right_hand_log_id)
                        && share != null
                    ) {
                        shareClickCallback?.invoke(process.right_hand_log_id, share.card)
                    }
                    this.clearAnimations()
                }
            } else if (process.right_hand_process == 0.0) {
                binding.playProcessLl.visibility = View.VISIBLE
                binding.rightHandSb.visibility = View.VISIBLE
                binding.rightHandTv.visibility = View.VISIBLE
                binding.rightShareIv.visibility = View.VISIBLE
                binding.rightLl.visibility = View.GONE
                binding.bothLl.visibility = View.GONE
                binding.likeNumTv.visibility = View.GONE
                binding.bothHandSb.visibility = View.GONE

                binding.rightHandTv.text = process.right_hand_score.toString()
                binding.rightLl.setOnClickListener { view ->
                    val share =
                        item.shareCards?.firstOrNull { it.hand == 2 }
                    if (!TextUtils.isEmpty(process.right_hand_log_id) && share != null) {
                        shareClickCallback?.invoke(process.right_hand_log_id, share.card)
                    }
                    this.clearAnimations()
                }
                binding.rightHandSb.text = "${process.right_hand_process.toInt()}%"
            } else {
                binding.playProcessLl.visibility = View.GONE
                binding.noRecordView.visibility = View.VISIBLE
            }

            // This runs after the right-hand block. A both-hands match therefore shows
            // playProcessLl again and hides noRecordView, even where the right-hand branch hid it.
            if (process.both_hand_process > 0 && process.both_hand_score.toDouble() == 0.0) {
                binding.playProcessLl.visibility = View.VISIBLE
                binding.bothLl.visibility = View.GONE
                binding.noRecordView.visibility = View.GONE
                binding.bothHandSb.visibility = View.VISIBLE
                binding.bothHandSb.text = "${process.both_hand_process.toInt()}%"
            } else if (process.both_hand_process == 0.0 && process.both_hand_score > 0
                && !TextUtils.isEmpty(process.both_hand_log_id)
            ) {
                binding.playProcessLl.visibility = View.VISIBLE
                binding.bothLl.visibility = View.VISIBLE
                binding.noRecordView.visibility = View.GONE
                binding.bothHandSb.visibility = View.GONE

                binding.bothHandTv.text = process.both_hand_score.toString()
                // Uses the first share card with hand 0, with the same guard as the right-hand
                // share.
                binding.bothLl.setOnClickListener { view ->
                    val share =
                        item.shareCards?.firstOrNull { it.hand == 0 }
                    if (!TextUtils.isEmpty(process.both_hand_log_id) && share != null) {
                        shareClickCallback?.invoke(process.both_hand_log_id, share.card)
                    }
                    this.clearAnimations()
                }
            }

            // Pulses and share icons from an earlier bind of these recycled views are undone
            // first. The views are also dropped from animatingViews, so clearAnimations no longer
            // reaches them through this row's old state.
            binding.bothShareIv.clearAnimation()
            binding.rightShareIv.clearAnimation()
            animatingViews.remove(binding.bothShareIv)
            animatingViews.remove(binding.rightShareIv)
            binding.bothShareIv.setImageResource(R.drawable.icon_both_hands_thum)
            binding.rightShareIv.setImageResource(R.drawable.icon_right_hand_thum)

            // Only the first items highlight a shareable score.
            if (position <= 2) {
                // Positions 0 to 2 qualify, and the both-hand check wins. At position 1 with both
                // score 75 and right score 95, only the both-hand icon pulses; with both score 60
                // and right score 90, the right-hand icon pulses instead.
                if (process.both_hand_score >= 70) {
                    playScoreAnimation(binding.bothShareIv)
                    binding.bothShareIv.setImageResource(R.drawable.icon_share_thum)
                } else if (process.right_hand_score >= 90) {
                    playScoreAnimation(binding.rightShareIv)
                    binding.rightShareIv.setImageResource(R.drawable.icon_share_thum)
                }
            }
        }

    }

    /**
     * Views stay listed until their row is bound again or clearAnimations runs.
     */
    private val animatingViews = arrayListOf<View>()

    /**
     * Each call records the view before starting the pulse so clearAnimations can stop it later;
     * because bindProcess removes the row's icons first, one bind adds a view at most once.
     */
    fun playScoreAnimation(view: View) {
        val scaleAnimation = AnimationUtils.loadAnimation(
            view.context,
            R.anim.share_play_score_scale_anim
        )
        animatingViews += view
        view.startAnimation(scaleAnimation)
    }

    /**
     * Stops every recorded view across all rows, not only the tapped one, then empties the list.
     */
    fun clearAnimations() {
        for (it in animatingViews) {
            it.clearAnimation()
        }
        animatingViews.clear()
    }

}
