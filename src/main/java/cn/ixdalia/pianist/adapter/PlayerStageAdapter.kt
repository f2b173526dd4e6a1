/*
 * Binds each StageItem into a stage node view. The item's style string, star counts, icon and
 * displayable flag pick the node's background, size, play icon, stars, prompt or lock icon and
 * focus behaviour. onBindViewHolder makes several passes over the same binding in a fixed order:
 * the style layout, then the icon override, then the notation/playSing override, then the status
 * row, then collapse. Each later pass overwrites what an earlier one set. Node sizes come from
 * four LayoutParams objects built once per adapter, sized by whether the device counts as a large
 * screen. The click listener, the focus listener and the focus flag are supplied by the host
 * through the setters at the end.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.StageItemNormalLayoutBinding
import cn.ixdalia.pianist.pojo.StageItem
import com.bumptech.glide.Glide
import device.DeviceUtils
import app.util.dpToPx
import app.util.runSafely
import log.Logger

class PlayerStageAdapter : BaseBindingAdapter<StageItem, StageItemNormalLayoutBinding>() {
    /**
     * Size for currentLarge and purpleLarge nodes: 120dp square on large screens, 100dp otherwise.
     */
    val largeParams =
        if (DeviceUtils.isLargeScreen(PNApp.appContext())) {
            FrameLayout.LayoutParams(
                dpToPx(120).toInt(),
                dpToPx(120).toInt()
            )
        } else {
            FrameLayout.LayoutParams(
                dpToPx(100).toInt(),
                dpToPx(100).toInt()
            )
        }

    /**
     * Size for currentNoProgress, currentNormal, playAgain and plain nodes: 100dp on large
     * screens, 80dp otherwise.
     */
    val normalParams =
        if (DeviceUtils.isLargeScreen(PNApp.appContext())) {
            FrameLayout.LayoutParams(
                dpToPx(100).toInt(),
                dpToPx(100).toInt()
            )
        } else {
            FrameLayout.LayoutParams(
                dpToPx(80).toInt(),
                dpToPx(80).toInt()
            )
        }

    /**
     * Used only for notation and playSing nodes: 100dp square on large screens, 85dp otherwise.
     */
    private val shareParams =
        if (DeviceUtils.isLargeScreen(PNApp.appContext())) {
            FrameLayout.LayoutParams(
                dpToPx(100).toInt(),
                dpToPx(100).toInt()
            )
        } else {
            FrameLayout.LayoutParams(
                dpToPx(85).toInt(),
                dpToPx(85).toInt()
            )
        }

    /**
     * Zero-size params applied when an item is not displayable, so the collapsed node takes no
     * space.
     */
    private val hiddenParams = FrameLayout.LayoutParams(
        dpToPx(0).toInt(),
        dpToPx(0).toInt()
    )

    /**
     * Invoked on click only for items that have stars or a current/playAgain style; see the click
     * handler.
     */
    private var stageClickListener: ((StageItem) -> Unit)? = null

    /**
     * Receives the stage number and root view of the item whose index is 0, on every bind of that
     * item while it is focusable.
     */
    private var focusStageListener: ((stage: Int, v: View) -> Unit)? = null

    /**
     * Off by default; while false no item becomes focusable, whatever its style or stars.
     */
    private var focusEnabled: Boolean = false

    /**
     * Holders are recycled, so each branch below sets visibility, background and size explicitly
     * rather than relying on what the previous item left behind.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder<out StageItemNormalLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.stageItem = mList[position]

        val item = mList[position]
        // 累加 stack 中各项的 forward 成功次数
        var totalSuccess = 0
        runSafely {
            item.stack?.takeIf { it.isNotEmpty() }?.let {
                totalSuccess = it.map { item ->
                    item.forward?.totalSuccess ?: 0
                }.reduce { acc, i ->
                    acc + i
                }
            }
        }

        // Styles that count as a current or replay node; these stay clickable and focusable even
        // with zero earned stars.
        val displayStar = "currentLarge" == item.style
                || "currentNoProgress" == item.style
                || "currentNormal" == item.style
                || "playAgain" == item.style

        val notStar = item.star == 0
        val dailyChallengePurple = "purpleLarge" == item.style
        val notation = "notation" == item.style
        val shareStyleStyle = "playSing" == item.style
        Logger.log("playSing style : ${item.style}")
        // Reset because the plain-node branch below may dim this to 0.4 for an earlier item bound
        // to the same holder.
        holder.binding.stageTitleLayout.alpha = 1f
        // Reads as (displayStar or has stars) and focusEnabled; example: star 0, style playAgain,
        // focusEnabled true gives a focusable node, while the same item with focusEnabled false
        // does not.
        if (displayStar.or(notStar.not()).and(focusEnabled)) {
            holder.binding.stageLl.isFocusable = true
            holder.binding.stageLl.isFocusableInTouchMode = true
            // Children are blocked from taking focus so the whole node is the focus target, and
            // the focus listener mirrors focus into isActivated.
            holder.binding.stageLl.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            holder.binding.stageFocusFl.setBackgroundResource(R.drawable.selector_oval_blue_focus_bg)
            holder.binding.stageLl.setOnFocusChangeListener { v, hasFocus ->
                v.isActivated = hasFocus
            }
            if (item.index == 0) {
                focusStageListener?.invoke(item.stage, holder.binding.stageLl)
            }
        } else {
            holder.binding.stageLl.isFocusable = false
            holder.binding.stageLl.isFocusableInTouchMode = false
        }
        // Set on every item, but it forwards only under the focus condition above without the
        // focusEnabled check, so nodes with no stars and a non-current style ignore taps.
        holder.binding.stageLl.setOnClickListener {
            if (notStar.not().or(displayStar)) {
                stageClickListener?.invoke(item)
            }
        }
        // Current styles use the big current background and show the title. currentLarge gets
        // largeParams and the other two get normalParams. currentNormal hides the play icon, and
        // currentNoProgress keeps it visible with its image cleared.
        if ("currentLarge" == item.style || "currentNoProgress" == item.style || "currentNormal" == item.style) {
            holder.binding.stageTitleLayout.setBackgroundResource(R.drawable.shape_stage_current_big_size_bg)
            holder.binding.playIv.setImageResource(R.drawable.icon_stage_node_play)

            holder.binding.titleTv.visibility = View.VISIBLE

            if ("currentLarge" == item.style) {
                holder.binding.stageTitleLayout.layoutParams = largeParams
            } else {
                holder.binding.stageTitleLayout.layoutParams = normalParams
            }

            if (("currentNormal" == item.style).not()) {
                holder.binding.playIv.visibility = View.VISIBLE
            } else {
                holder.binding.playIv.visibility = View.GONE
            }
            holder.binding.stageIconIv.visibility = View.GONE
            if ("currentNoProgress" == item.style) {
                holder.binding.playIv.setImageResource(0)
            }
        } else if ("playAgain" == item.style) {
            // playAgain: purple background at normal size, with the play icon and with the title
            // and progress view hidden.
            holder.binding.playIv.setImageResource(R.drawable.icon_stage_node_play)
            holder.binding.stageTitleLayout.setBackgroundResource(R.drawable.shape_stage_current_purple_bg)
            holder.binding.stageTitleLayout.layoutParams = normalParams
            holder.binding.playIv.visibility = View.VISIBLE
            holder.binding.pv.visibility = View.GONE
            holder.binding.titleTv.visibility = View.GONE
        } else {
            // Remaining styles: purpleLarge gets the large purple node with the play icon. Any
            // other style is a plain node without the play icon, dimmed to 40% alpha when it has
            // no stars.
            holder.binding.playIv.setImageResource(R.drawable.icon_stage_node_play)
            holder.binding.pv.visibility = View.GONE
            if (dailyChallengePurple) {
                holder.binding.stageTitleLayout.layoutParams = largeParams
                holder.binding.stageTitleLayout.setBackgroundResource(R.drawable.shape_stage_current_purple_bg)
                holder.binding.playIv.visibility = View.VISIBLE
            } else {
                holder.binding.stageTitleLayout.layoutParams = normalParams
                holder.binding.stageTitleLayout.setBackgroundResource(R.drawable.shape_stage_normal_bg)
                holder.binding.stageTitleLayout.alpha = if (notStar) 0.4f else 1f
                holder.binding.playIv.visibility = View.GONE
            }
        }

        // A non-empty icon URL replaces the title and progress view with an image loaded by Glide.
        // It also forces the plain background, overriding any style background set above.
        if (item.icon.isNullOrEmpty().not()) {
            holder.binding.stageIconIv.visibility = View.VISIBLE
            holder.binding.titleTv.visibility = View.GONE
            holder.binding.pv.visibility = View.GONE
            Glide.with(holder.binding.stageIconIv.context)
                    .load(item.icon)
                    .into(holder.binding.stageIconIv)
            holder.binding.stageTitleLayout.setBackgroundResource(R.drawable.shape_stage_normal_bg)
        } else {
            holder.binding.stageIconIv.visibility = View.GONE
            holder.binding.titleTv.visibility = View.VISIBLE
        }

        // Total and earned stars go to the rating view whatever its visibility; displayType below
        // decides whether it is shown.
        holder.binding.stageRb.setTotal(item.stars)
        holder.binding.stageRb.setStar(item.star)

        // notation and playSing override everything above: fixed share size and background, the
        // share-card image, and only the icon view visible.
        if (notation || shareStyleStyle) {
            holder.binding.stageTitleLayout.setBackgroundResource(R.drawable.shape_stage_current_big_size_bg)
            holder.binding.titleTv.visibility = View.GONE
            holder.binding.playIv.visibility = View.GONE
            holder.binding.stageTitleLayout.layoutParams = shareParams
            holder.binding.pv.visibility = View.GONE
            holder.binding.stageIconIv.visibility = View.VISIBLE
            holder.binding.stageIv.setImageResource(R.drawable.icon_play_share_card)
        }

        // The status row is picked in priority order: a prompt wins, then a positive star total,
        // then zero earned stars shows the lock. Example: prompt null, stars 3, star 0 gives 2, so
        // the rating shows instead of the lock. Type 0 arises only when stars is 0 or less and
        // star is non-zero.
        val displayType = when {
            item.prompt.isNullOrEmpty().not() -> 1
            item.stars > 0 -> 2
            item.star == 0 -> 3
            else -> 0
        }
        when (displayType) {
            1 -> {
                holder.binding.stageStateTv.visibility = View.VISIBLE
                holder.binding.stageRb.visibility = View.GONE
                holder.binding.stageLockedIv.visibility = View.GONE
            }
            2 -> {
                holder.binding.stageStateTv.visibility = View.GONE
                holder.binding.stageRb.visibility = View.VISIBLE
                holder.binding.stageLockedIv.visibility = View.GONE
                holder.binding.stageLockedIv.visibility = View.GONE
            }
            3 -> {
                holder.binding.stageStateTv.visibility = View.GONE
                holder.binding.stageRb.visibility = View.GONE
                Logger.log("playSing: $shareStyleStyle | notation: $notation")
                // The lock stays hidden for notation and playSing nodes even when they have no
                // stars.
                holder.binding.stageLockedIv.visibility =
                    if (shareStyleStyle || notation || item.style == "") View.GONE else View.VISIBLE
            }
            else -> {
                holder.binding.stageStateTv.visibility = View.GONE
                holder.binding.stageRb.visibility = View.GONE
                holder.binding.stageLockedIv.visibility = View.GONE
            }
        }

        // Displayable items get a 40dp start margin. Other items collapse: view gone, margin 0 and
        // zero-size title layout. The margin is touched only when the row's params are
        // RecyclerView.LayoutParams.
        if (item.displayable) {
            holder.binding.stageLl.visibility = View.VISIBLE
            if (holder.binding.stageLl.layoutParams is RecyclerView.LayoutParams) {
                val marginStart: Int = dpToPx(40).toInt()
                (holder.binding.stageLl.layoutParams as RecyclerView.LayoutParams).marginStart = marginStart
            }
        } else {
            holder.binding.stageLl.visibility = View.GONE
            if (holder.binding.stageLl.layoutParams is RecyclerView.LayoutParams) {
                (holder.binding.stageLl.layoutParams as RecyclerView.LayoutParams).marginStart = 0
            }
            holder.binding.stageTitleLayout.layoutParams = hiddenParams
        }

        // Turns escaped newline sequences in the prompt into real line breaks; a null prompt sets
        // null text.
        holder.binding.stageStateTv.text = mList[position].prompt?.replace("\\n", "\n")
        // Applies the stageItem data binding now rather than on the next frame, before the play
        // icon is resized below.
        holder.binding.executePendingBindings()

        // A visible play icon is given MATCH_PARENT params and center-cropped, so it fills its
        // parent at whichever node size was chosen above.
        if (holder.binding.playIv.visibility == View.VISIBLE) {
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            holder.binding.playIv.layoutParams = layoutParams
            holder.binding.playIv.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Every row inflates the same layout; viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<StageItemNormalLayoutBinding> {
        return DataBindingViewHolder(StageItemNormalLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setFocusStageListener(onFocusStageViewListener: (stage: Int, v: View) -> Unit) {
        this.focusStageListener = onFocusStageViewListener
    }

    fun setOnStageClickListener(listener: (item: StageItem) -> Unit) {
        stageClickListener = listener
    }

    /**
     * Only stores the flag without notifying, so rows already bound keep their focus setup until
     * they are rebound.
     */
    fun setFocusEnabled(enabled: Boolean) {
        this.focusEnabled = enabled
    }
}
