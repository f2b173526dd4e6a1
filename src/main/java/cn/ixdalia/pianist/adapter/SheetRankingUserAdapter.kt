/*
 * Shows a list of ranking users in a RecyclerView, picking one of two row layouts per entry based
 * on whether it has a bar icon. Callers fill the shared mList through appendItems or clearItems,
 * which also send the matching change notification. Each view holder binds the user into its
 * data-binding layout and colours the rank badge from the entry's colour strings. The blue or pink
 * style flag is read only by top rows when they bind.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemSheetRankingTopUserLayoutBinding
import cn.ixdalia.pianist.databinding.ItemSheetRankingUserLayoutBinding
import cn.ixdalia.pianist.pojo.RankingUserInfo

class SheetRankingUserAdapter : RecyclerView.Adapter<SheetRankingUserAdapter.AbsRankingUserVH>() {

    private var blueStyle: Boolean = true
    /**
     * Only appendItems and clearItems send change notifications; changing this list in any other
     * way leaves the adapter out of step.
     */
    val mList = ArrayList<RankingUserInfo>()

    fun appendItems(list: List<RankingUserInfo>?) {
        // The start is read before the add so the insert range begins at the old end: with 10
        // rows, appending 5 notifies positions 10 to 14.
        val startPosition = mList.size
        // A null list changes nothing and sends no notification.
        if (list == null) return
        mList.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    fun clearItems() {
        mList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AbsRankingUserVH, position: Int) {
        holder.bind(mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsRankingUserVH {
        // Any view type other than TYPE_TOP gets the normal layout.
        return if (viewType == TYPE_TOP) {
            val binding = ItemSheetRankingTopUserLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            TopVH(binding)
        } else {
            val binding = ItemSheetRankingUserLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            NormalVH(binding)
        }
    }

    /**
     * No notification is sent, so rows already on screen keep their old background until they are
     * bound again.
     */
    fun setBlueStyle(b: Boolean) {
        this.blueStyle = b
    }

    override fun getItemCount(): Int = mList.size

    // Entries with a bar icon use the top-ranked layout
    override fun getItemViewType(position: Int): Int {
        // isEmpty is true for both null and "", so either gives a normal row.
        return if (TextUtils.isEmpty(mList[position].barIcon)) {
            TYPE_NORMAL
        } else {
            TYPE_TOP
        }
    }

    /**
     * The binding is held as the base type, so each subclass casts it back and skips binding if
     * the cast fails.
     */
    abstract class AbsRankingUserVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(userInfo: RankingUserInfo)
    }

    inner class NormalVH(binding: ItemSheetRankingUserLayoutBinding) : AbsRankingUserVH(binding) {

        override fun bind(userInfo: RankingUserInfo) {
            (binding as? ItemSheetRankingUserLayoutBinding)?.let {
                it.user = userInfo

                runSafely {
                    // Color.parseColor accepts hex forms such as "#FF5500" and some colour names,
                    // but not rgba(...) strings. Any value containing "rgba" therefore gets
                    // textColor66 instead of being parsed. Parsing runs inside runSafely, since
                    // parseColor throws on input it cannot read.
                    if (userInfo.rank.bg.contains("rgba")) {
                        it.numTvBg.setCardBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context, R.color.textColor66
                            )
                        )
                    } else {
                        it.numTvBg.setCardBackgroundColor(
                            Color.parseColor(userInfo.rank.bg)
                        )
                    }

                    if (userInfo.rank.text.contains("rgba")) {
                        it.numTv.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context, R.color.textColor66
                            )
                        )
                    } else {
                        it.numTv.setTextColor(
                            Color.parseColor(userInfo.rank.text)
                        )
                    }
                }

                // Applies the new user to the views now rather than on the next frame, so a
                // recycled row does not briefly show the previous entry.
                it.executePendingBindings()
            }
        }
    }

    /**
     * Declared inner so bind can read the adapter's blueStyle flag.
     */
    inner class TopVH(binding: ItemSheetRankingTopUserLayoutBinding) : AbsRankingUserVH(binding) {

        override fun bind(userInfo: RankingUserInfo) {
            (binding as? ItemSheetRankingTopUserLayoutBinding)?.let {
                it.user = userInfo
                runSafely {
                    // Uses the same rgba fallback as the normal row for both the badge background
                    // and the text colour.
                    if (userInfo.rank.bg.contains("rgba")) {
                        it.numTvBg.setCardBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.textColor66
                            )
                        )
                    } else {
                        it.numTvBg.setCardBackgroundColor(
                            Color.parseColor(userInfo.rank.bg)
                        )
                    }

                    if (userInfo.rank.text.contains("rgba")) {
                        it.numTv.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.textColor66
                            )
                        )
                    } else {
                        it.numTv.setTextColor(
                            Color.parseColor(userInfo.rank.text)
                        )
                    }
                }

                // The background is set on every bind, so a recycled row always matches the
                // current flag.
                if (blueStyle) {
                    it.playLogRl.setBackgroundResource(R.drawable.shape_blue_corners_bg)
                } else {
                    it.playLogRl.setBackgroundResource(R.drawable.shape_pink_corners_bg)
                }

                it.playLogRl.setOnClickListener(this::onCardClick)

                it.executePendingBindings()
            }
        }

        fun onCardClick(view: View) {}
    }

    companion object {
        /**
         * The two values only need to differ from each other, since onCreateViewHolder tests for
         * TYPE_TOP alone.
         */
        private const val TYPE_TOP = 0x0101
        private const val TYPE_NORMAL = 0x0202
    }
}
