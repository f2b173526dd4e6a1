/*
 * Shows a ranking list in a RecyclerView where each row, a MergeRankingUser, pairs a right-hand
 * score with a both-hands score. Rows whose ranking position is below 4 use the top-rank layout
 * with medal icons and play entries. All other rows use the common layout with a numeric rank.
 * Callers append pages with addItems, reset with clearItems, and register two callbacks that
 * top-rank holders call with a user id on avatar taps or a sheet uri on score taps. Holders set
 * listeners and visibilities again on each bind because RecyclerView reuses their views for other
 * rows.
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
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemSheetNewsCommonRankingUserLayoutBinding
import cn.ixdalia.pianist.databinding.ItemSheetNewsRankingUserLayoutBinding
import cn.ixdalia.pianist.pojo.MergeRankingUser

class SheetNewRankingUserAdapter : RecyclerView.Adapter<SheetNewRankingUserAdapter.AbsRankingUserVH>() {

    companion object {
        @Deprecated("")
        protected const val TOP_RANK_VIEW_TYPE = 257

        @Deprecated("")
        protected const val COMMON_RANK_VIEW_TYPE = 514
    }

    /**
     * Both callbacks stay null until their setters run. Taps invoke them through a safe call, so
     * earlier taps do nothing.
     */
    private var onAvatarClickCallback: ((String) -> Unit)? = null
    private var onHandClickCallback: ((String) -> Unit)? = null

    private val items: ArrayList<MergeRankingUser> = arrayListOf()

    /**
     * Row backgrounds alternate by ranking position. Position 1 picks index 0 (white), 2 picks
     * index 1 (appBackground), and 3 wraps back to white.
     */
    private val backgroundColors = arrayOf(R.color.white, R.color.appBackground)

    /**
     * The old size is read before appending so it becomes the first inserted index. For example,
     * with 10 items and a list of 5, rows 10 to 14 are reported as inserted. A null list is
     * ignored.
     */
    fun addItems(list: List<MergeRankingUser>?) {
        val size = items.size
        if (list == null) return
        items.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    /**
     * Every row goes away at once, so a full data-set change is reported rather than a range.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The shared base lets onBindViewHolder call bind without knowing which layout the holder
     * inflated.
     */
    abstract class AbsRankingUserVH(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(user: MergeRankingUser?, index: Int)
    }

    override fun onBindViewHolder(holder: AbsRankingUserVH, position: Int) {
        // The adapter position is passed as index. Top-rank holders use it to allow sheet taps
        // only in the first three rows.
        holder.bind(items[position], position)
    }

    /**
     * Only TOP_RANK_VIEW_TYPE gets the top-rank layout. Any other value falls through to the
     * common layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsRankingUserVH {
        return if (viewType == TOP_RANK_VIEW_TYPE) {
            val binding = ItemSheetNewsRankingUserLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            RankingVH(binding)
        } else {
            val binding = ItemSheetNewsCommonRankingUserLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            CommonRankingVH(binding)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This checks the item's ranking position, not the adapter index. An item with position 3
        // gets the top layout, one with position 4 gets the common layout.
        return if (items[position].position < 4) TOP_RANK_VIEW_TYPE else COMMON_RANK_VIEW_TYPE
    }

    fun setOnAvatarClickCallback(mOnAvatarClickCallback: (String) -> Unit) {
        this.onAvatarClickCallback = mOnAvatarClickCallback
    }

    fun setOnHandClickCallback(mOnHandClickCallback: (String) -> Unit) {
        this.onHandClickCallback = mOnHandClickCallback
    }

    inner class RankingVH(binding: ItemSheetNewsRankingUserLayoutBinding) : AbsRankingUserVH(binding) {

        fun onRightHandUserClick(
            adapter: SheetNewRankingUserAdapter,
            user: MergeRankingUser,
            view: View
        ) {
            // A missing right-hand user sends an empty string instead of skipping the callback.
            adapter.onAvatarClickCallback?.invoke(user.rightHandUser?.userId ?: "")
        }

        fun onBothHandsUserClick(
            adapter: SheetNewRankingUserAdapter,
            user: MergeRankingUser,
            view: View
        ) {
            adapter.onAvatarClickCallback?.invoke(user.bothHandsUser?.userId ?: "")
        }

        fun onRightHandSheetClick(
            index: Int,
            adapter: SheetNewRankingUserAdapter,
            user: MergeRankingUser,
            view: View
        ) {
            // Only holders bound at adapter positions 0 to 2 forward the sheet uri. Taps in other
            // rows reach this method but call nothing.
            if (index < 3) adapter.onHandClickCallback?.invoke(user.rightHandUser?.uri!!)
        }

        fun onBothHandsSheetClick(
            index: Int,
            adapter: SheetNewRankingUserAdapter,
            user: MergeRankingUser,
            view: View
        ) {
            if (index < 3) adapter.onHandClickCallback?.invoke(user.bothHandsUser?.uri!!)
        }

        override fun bind(user: MergeRankingUser?, index: Int) {
            // The is-check smart-casts the generic binding to this layout's type so its views can
            // be used. A null user leaves the row as it was.
            if (binding is ItemSheetNewsRankingUserLayoutBinding && user != null) {
                binding.mergeRankingUser = user
                // View-type routing sends only positions below 4 here, so 1 to 3 pick the gold,
                // silver and copper icons. Any other value leaves the icon from the last bind.
                when (user.position) {
                    1 -> {
                        binding.rankingTagIv.setImageResource(R.drawable.icon_ranking_gold)
                    }

                    2 -> {
                        binding.rankingTagIv.setImageResource(R.drawable.icon_ranking_silver)
                    }

                    3 -> {
                        binding.rankingTagIv.setImageResource(R.drawable.icon_ranking_copper)
                    }
                }
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        backgroundColors[(user.position - 1) % backgroundColors.size]
                    )
                )
                // Each avatar reports the user id of its own column through the shared avatar
                // callback.
                binding.avatarIv.setOnClickListener { view ->
                    onRightHandUserClick(this@SheetNewRankingUserAdapter, user, view)
                }
                binding.bothHandsAvatarIv.setOnClickListener { view ->
                    onBothHandsUserClick(this@SheetNewRankingUserAdapter, user, view)
                }
                // subTitle holds the score as text and toFloat throws NumberFormatException if it
                // is not numeric. "85.5" enables the play entry; "80" does not.
                user.rightHandUser?.let { userScore ->
                    // Only scores above 80 show the play entry and make it clickable
                    if (userScore.subTitle.toFloat() > 80f) {
                        binding.rightPlayIv.visibility = View.VISIBLE
                        binding.rightUserLl.setOnClickListener { view ->
                            onRightHandSheetClick(index, this@SheetNewRankingUserAdapter, user, view)
                        }
                    } else {
                        // The listener is cleared so a reused view does not keep a previous row's
                        // sheet click.
                        binding.rightUserLl.setOnClickListener(null)
                        binding.rightPlayIv.visibility = View.GONE
                    }

                    if (userScore.vipLevel > 0) {
                        binding.rightVipTagIv.visibility = View.VISIBLE
                        // vipLevel 1 shows the vip icon and 2 shows the svip icon. Higher levels
                        // make the tag visible but keep whatever image it already had.
                        when (userScore.vipLevel) {
                            1 -> {
                                binding.rightVipTagIv.setImageResource(R.drawable.icon_vip)
                            }

                            2 -> {
                                binding.rightVipTagIv.setImageResource(R.drawable.icon_svip)
                            }
                        }
                    } else {
                        binding.rightVipTagIv.visibility = View.GONE
                    }
                }

                user.bothHandsUser?.let { userScore ->
                    if (userScore.subTitle.toFloat() > 80f) {
                        binding.bothUserLl.setOnClickListener { view ->
                            onBothHandsSheetClick(
                                index,
                                this@SheetNewRankingUserAdapter,
                                user,
                                view
                            )
                        }
                        binding.bothPlayIv.visibility = View.VISIBLE
                    } else {
                        binding.bothUserLl.setOnClickListener(null)
                        binding.bothPlayIv.visibility = View.GONE
                    }
                    if (userScore.vipLevel > 0) {
                        binding.bothVipTagIv.visibility = View.VISIBLE
                        when (userScore.vipLevel) {
                            1 -> {
                                binding.bothVipTagIv.setImageResource(R.drawable.icon_vip)
                            }

                            2 -> {
                                binding.bothVipTagIv.setImageResource(R.drawable.icon_svip)
                            }
                        }
                    } else {
                        binding.bothVipTagIv.visibility = View.GONE
                    }
                }

                // A column with no user is swapped for its empty placeholder. The row keeps its
                // height and the placeholder marks the gap.
                if (user.rightHandUser != null) {
                    binding.rightUserLl.visibility = View.VISIBLE
                    binding.rightEmptyView.visibility = View.GONE
                } else {
                    binding.rightUserLl.visibility = View.GONE
                    binding.rightEmptyView.visibility = View.VISIBLE
                }

                if (user.bothHandsUser != null) {
                    binding.bothUserLl.visibility = View.VISIBLE
                    binding.bothEmptyView.visibility = View.GONE
                } else {
                    binding.bothUserLl.visibility = View.GONE
                    binding.bothEmptyView.visibility = View.VISIBLE
                }

                // nicknameColor must be a string Color.parseColor accepts, such as "#FF8800", or
                // the call throws. Empty or null text falls back to fontDarkGray.
                user.rightHandUser?.let { userScore ->
                    if (!TextUtils.isEmpty(userScore.nicknameColor)) {
                        binding.nicknameTv.setTextColor(Color.parseColor(userScore.nicknameColor))
                    } else {
                        binding.nicknameTv.setTextColor(
                            ContextCompat.getColor(
                                binding.nicknameTv.context,
                                R.color.fontDarkGray
                            )
                        )
                    }
                }
                user.bothHandsUser?.let { userScore ->
                    if (!TextUtils.isEmpty(userScore.nicknameColor)) {
                        binding.bothHandsNicknameTv.setTextColor(Color.parseColor(userScore.nicknameColor))
                    } else {
                        binding.bothHandsNicknameTv.setTextColor(
                            ContextCompat.getColor(
                                binding.bothHandsNicknameTv.context,
                                R.color.fontDarkGray
                            )
                        )
                    }
                }
                // Applies the new mergeRankingUser to the layout's bound expressions now, before
                // RecyclerView measures the row, instead of on the next frame.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Holder for rows ranked 4 and below. It shows the rank as text and wires taps to the empty
     * handlers below instead of to the adapter's callbacks.
     */
    inner class CommonRankingVH(binding: ItemSheetNewsCommonRankingUserLayoutBinding) :
        AbsRankingUserVH(binding) {

        // The click handlers below intentionally do nothing
        fun onLeftClick(view: View) {

        }

        fun onRightHandClick(view: View) {

        }

        fun onBothHandsClick(view: View) {

        }

        fun onItemClick(view: View) {

        }

        override fun bind(user: MergeRankingUser?, index: Int) {
            if (binding is ItemSheetNewsCommonRankingUserLayoutBinding && user != null) {
                binding.mergeRankingUser = user
                // The rank number replaces the medal icon used by top rows, for example "7" for
                // position 7.
                binding.rankingTagTv.text = user.position.toString()
                // Same alternation as top rows: an even position such as 4 picks appBackground, an
                // odd one such as 5 picks white.
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        backgroundColors[(user.position - 1) % backgroundColors.size]
                    )
                )
                binding.avatarIv.setOnClickListener { view ->
                    onItemClick(view)
                }
                binding.bothHandsAvatarIv.setOnClickListener { view ->
                    onLeftClick(view)
                }
                // The column listeners are set only when that user exists. A missing user's column
                // is hidden below, so no tap reaches it.
                user.rightHandUser?.let { userScore ->
                    binding.rightUserLl.setOnClickListener { view ->
                        onRightHandClick(view)
                    }
                    if (userScore.vipLevel > 0) {
                        binding.rightVipTagIv.visibility = View.VISIBLE
                        when (userScore.vipLevel) {
                            1 -> {
                                binding.rightVipTagIv.setImageResource(R.drawable.icon_vip)
                            }

                            2 -> {
                                binding.rightVipTagIv.setImageResource(R.drawable.icon_svip)
                            }
                        }
                    } else {
                        binding.rightVipTagIv.visibility = View.GONE
                    }
                }
                user.bothHandsUser?.let { userScore ->
                    binding.bothUserLl.setOnClickListener { view ->
                        onBothHandsClick(view)
                    }
                    if (userScore.vipLevel > 0) {
                        binding.bothVipTagIv.visibility = View.VISIBLE
                        when (userScore.vipLevel) {
                            1 -> {
                                binding.bothVipTagIv.setImageResource(R.drawable.icon_vip)
                            }

                            2 -> {
                                binding.bothVipTagIv.setImageResource(R.drawable.icon_svip)
                            }
                        }
                    } else {
                        binding.bothVipTagIv.visibility = View.GONE
                    }
                }

                if (user.rightHandUser != null) {
                    binding.rightUserLl.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the empty column's space in the layout. The top-rank holder
                    // instead uses GONE plus a placeholder view.
                    binding.rightUserLl.visibility = View.INVISIBLE
                }
                if (user.bothHandsUser != null) {
                    binding.bothUserLl.visibility = View.VISIBLE
                } else {
                    binding.bothUserLl.visibility = View.INVISIBLE
                }
                user.rightHandUser?.let { userScore ->
                    if (!TextUtils.isEmpty(userScore.nicknameColor)) {
                        binding.nicknameTv.setTextColor(Color.parseColor(userScore.nicknameColor))
                    } else {
                        binding.nicknameTv.setTextColor(
                            ContextCompat.getColor(
                                binding.nicknameTv.context,
                                R.color.fontDarkGray
                            )
                        )
                    }
                }
                user.bothHandsUser?.let { userScore ->
                    if (!TextUtils.isEmpty(userScore.nicknameColor)) {
                        binding.bothHandsNicknameTv
                            .setTextColor(Color.parseColor(userScore.nicknameColor))
                    } else {
                        binding.bothHandsNicknameTv.setTextColor(
                            ContextCompat.getColor(
                                binding.bothHandsNicknameTv.context,
                                R.color.fontDarkGray
                            )
                        )
                    }
                }
                // As in the top-rank holder, this applies pending binding changes at once so the
                // reused row never shows the previous user.
                binding.executePendingBindings()
            }
        }
    }
}
