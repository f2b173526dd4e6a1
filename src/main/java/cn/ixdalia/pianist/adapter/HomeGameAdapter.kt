/*
 * Shows home-screen game entries in a RecyclerView with two row layouts: an item whose
 * rightTipUpon and rightTipDown are both non-empty gets the course layout, and any other item gets
 * the game layout. Callers fill the list with addItems or empty it with clear. Binding a game row
 * picks an icon, background, progress drawable and thumb by row position, from arrays chosen once
 * by gameType, and reads its progress out of the subtitle. Tapping a game row calls the listener
 * from setOnGameClickListener when DeviceUtils.isPad is true, and otherwise navigates with
 * PopRouter using the item's uri and title.
 */
package cn.ixdalia.pianist.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemHomeGameCourseLayoutBinding
import cn.ixdalia.pianist.databinding.ItemHomeGameLayoutBinding
import cn.ixdalia.pianist.pojo.GameItem
import device.DeviceUtils
import app.router.PopRouter
import java.math.BigDecimal

/**
 * gameType 0 selects the four-entry icon and background arrays and the five-entry thumb array, and
 * any other value selects the three-entry sets; progressDrawables is the same for both.
 */
class HomeGameAdapter(gameType: Int = 0) : RecyclerView.Adapter<HomeGameAdapter.AbsGameVH>() {

    /**
     * Null until setOnGameClickListener is called, so a pad tap before then does nothing.
     */
    private var gameClickListener: ((game: GameItem) -> Unit)? = null

    private val gameItems = ArrayList<GameItem>()

    override fun getItemCount() = gameItems.size

    private val icons = if (gameType == 0) {
        arrayOf(
            R.drawable.icon_game_piano,
            R.drawable.icon_game_drum,
            R.drawable.icon_game_hear,
            R.drawable.icon_game_tongue
        )
    } else {
        arrayOf(
            R.drawable.icon_game_right,
            R.drawable.icon_game_left,
            R.drawable.icon_game_hands
        )
    }

    private val backgrounds = if (gameType == 0) {
        arrayOf(
            R.drawable.img_game_piano_bg,
            R.drawable.img_game_orange_bg,
            R.drawable.img_game_purple_bg,
            R.drawable.img_game_tongue_bg
        )
    } else {
        arrayOf(
            R.drawable.img_game_blue_bg,
            R.drawable.img_game_red_bg,
            R.drawable.img_game_yeloow_bg
        )
    }
    private val progressDrawables = arrayOf(
        R.drawable.seek_bar_blue_progress,
        R.drawable.seek_bar_red_progress,
        R.drawable.seek_bar_yellow_progress,
        R.drawable.seek_bar_orange_progress,
        R.drawable.seek_bar_purple_progress
    )
    private val thumbs = if (gameType == 0) {
        arrayOf(
            R.drawable.icon_game_blue_thumb,
            R.drawable.icon_game_orange_thumb,
            R.drawable.icon_game_purple_thumb,
            R.drawable.icon_game_orange_thumb,
            R.drawable.icon_game_purple_thumb
        )
    } else {
        arrayOf(
            R.drawable.icon_game_blue_thumb,
            R.drawable.icon_game_red_thumb,
            R.drawable.icon_game_yellow_thumb
        )
    }

    override fun getItemViewType(position: Int): Int {
        val item = gameItems[position]
        return if (!TextUtils.isEmpty(item.rightTipUpon) && !TextUtils.isEmpty(item.rightTipDown)) {
            VIEW_TYPE_COURSE
        } else {
            VIEW_TYPE_GAME
        }
    }

    /**
     * A null list is ignored. New items go after the existing ones, so with 3 items present and 2
     * added, positions 3 and 4 are reported as inserted.
     */
    fun addItems(gameItems: List<GameItem>?) {
        val positionStart = this.gameItems.size
        gameItems?.let {
            this.gameItems.addAll(it)
            notifyItemRangeInserted(positionStart, it.size)
        }
    }

    fun clear() {
        this.gameItems.clear()
        notifyDataSetChanged()
    }

    // Cycles through the given resources by the position of the game item being bound, so a row
    // that is bound again gets the same artwork.
    private fun pickResource(resArray: Array<Int>, index: Int): Int {
        // With four icons and index 5 this picks icons[1]. The same index picks entry 0 of
        // the five progress drawables.
        return resArray[index % resArray.size]
    }

    override fun onBindViewHolder(holder: AbsGameVH, position: Int) {
        val item = gameItems[position]
        holder.bind(item, position)
    }

    /**
     * viewType comes from getItemViewType, so any value other than VIEW_TYPE_COURSE gets the game
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsGameVH {
        return if (viewType == VIEW_TYPE_COURSE) {
            val binding = ItemHomeGameCourseLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            CourseViewHolder(binding)
        } else {
            val binding = ItemHomeGameLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            GameViewHolder(binding)
        }
    }

    fun setOnGameClickListener(onGameClickListener: (game: GameItem) -> Unit) {
        gameClickListener = onGameClickListener
    }

    /**
     * Course rows take their content from the bound gameItem; the only direct setting is the tag
     * background, which switches to the bought style when buyStatus is above zero.
     */
    inner class CourseViewHolder(binding: ItemHomeGameCourseLayoutBinding) : AbsGameVH(binding) {
        override fun bind(game: GameItem, position: Int) {
            if (binding is ItemHomeGameCourseLayoutBinding) {
                binding.gameItem = game
                if (game.buyStatus > 0) {
                    binding.tagTv.setBackgroundResource(R.drawable.shape_game_course_buyed_tag_bg)
                } else {
                    binding.tagTv.setBackgroundResource(R.drawable.shape_game_course_tag_bg)
                }
                // executePendingBindings applies gameItem right away instead of on the next frame,
                // so a recycled row does not briefly show the previous item.
                binding.executePendingBindings()
            }
        }
    }

    inner class GameViewHolder(binding: ItemHomeGameLayoutBinding) : AbsGameVH(binding) {
        override fun bind(game: GameItem, position: Int) {
            if (binding is ItemHomeGameLayoutBinding) {
                binding.gameItem = game
                binding.gameIv.setImageResource(pickResource(icons, position))
                binding.layoutGameParent.setBackgroundResource(pickResource(backgrounds, position))
                // An empty countTitle clears countTv.
                if (!TextUtils.isEmpty(game.countTitle)) {
                    binding.countTv.text = game.countTitle
                } else {
                    binding.countTv.text = ""
                }
                // INVISIBLE rather than GONE keeps the seek bar's space in the layout.
                binding.seekBar.visibility = if (game.show_process == 1) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                // The last word of the subtitle holds the progress as "current/total".
                try {
                    // For subTitle "Level 3/10" the split gives ["Level", "3/10"], so max becomes
                    // 10 and progress 3. A one-word subtitle such as "3/10" is skipped, and so is
                    // a last word without a slash. With "1/2/3" the first and last parts are used,
                    // giving progress 1 of max 3.
                    val split = game.subTitle.split(" ")
                    if (split.size > 1) {
                        val progressBar = split.last()
                        val progress = progressBar.split("/")
                        if (progress.size > 1) {
                            val currentProcess = progress.first()
                            val totalProcess = progress.last()
                            // "2.5" gives 2 because toInt drops the fraction. A part that is not a
                            // number makes BigDecimal throw, and the catch below swallows it,
                            // leaving the seek bar with whatever max, progress and drawables it
                            // had from an earlier bind.
                            val processValue = BigDecimal(currentProcess)
                            val totalValue = BigDecimal(totalProcess)
                            binding.seekBar.max = totalValue.toInt()
                            binding.seekBar.progress = processValue.toInt()
                            // Disabled so the bar only displays progress and cannot be dragged.
                            binding.seekBar.isEnabled = false
                            binding.seekBar.progressDrawable = ContextCompat.getDrawable(
                                binding.root.context, pickResource(progressDrawables, position)
                            )
                            binding.seekBar.thumb = ContextCompat.getDrawable(
                                binding.root.context, pickResource(thumbs, position)
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                // The listener is set again on each bind so that it captures the current game
                // rather than one from an earlier use of this holder.
                binding.root.setOnClickListener { view -> onGameClick(this@HomeGameAdapter, game, view) }
                binding.executePendingBindings()
            }
        }

        /**
         * On a pad the registered listener gets the item and no navigation happens; otherwise
         * PopRouter.navigate gets the item's uri and title and the listener is not called.
         */
        private fun onGameClick(
            adapter: HomeGameAdapter, game: GameItem, view: View
        ) {
            val isPad = DeviceUtils.isPad(binding.root.context)
            if (isPad) {
                adapter.gameClickListener?.invoke(game)
            } else {
                PopRouter.navigate(game.uri, game.title)
            }
        }
    }

    /**
     * Holds the binding as ViewDataBinding so both row types share one holder type; each subclass
     * checks the binding's concrete type before touching its views.
     */
    abstract class AbsGameVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(game: GameItem, position: Int)
    }

    /**
     * getItemViewType returns one of these two values and onCreateViewHolder compares against
     * VIEW_TYPE_COURSE, so the two values only need to differ from each other.
     */
    companion object {
        @Deprecated("Type should not use")
        const val VIEW_TYPE_COURSE = 0x201

        @Deprecated("Type should not use")
        const val VIEW_TYPE_GAME = 0x302
    }
}
