/*
 * Supplies the indicator and title views for a pager-style stage navigator. Each title shows a
 * stage's name, plus an icon chosen from indicatorType, the stage type and its locked or finished
 * state. Type, focusability and the click listener should be set before titles are built, because
 * getTitleView reads them when it creates each view. Each icon view it builds is recorded in
 * indicatorViews, so startIconAnimation can shake an icon by position. updateStages clears those
 * records but appends to the stage list rather than replacing it.
 */
package app.stage

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.dialog.NavigatorAdapter
import app.dialog.PagerIndicator
import app.dialog.TitleView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.Stage
import cn.ixdalia.pianist.widget.CommonPagerTitleView
import cn.ixdalia.pianist.widget.WrapPagerIndicator

class StageIndicatorAdapter(private var context: Context) : NavigatorAdapter() {
    /**
     * Icon ImageViews in the order getTitleView created them; they line up with stage positions
     * only when titles are built in index order.
     */
    private val indicatorViews = ArrayList<View>()
    /**
     * Selects the icon table in getTitleView: null or empty behaves like "default", and an
     * unmatched value leaves the layout's own image in place.
     */
    private var indicatorType: String? = "default"
    private var focusable = false

    /**
     * Indexed [row][0 = unlocked, 1 = locked]. Rows 0 to 2 are picked by stage position for
     * stageType 0, row 3 serves stageType 1, and row 4 serves stageType 2.
     */
    private val stageIcons = arrayOf(
        arrayOf(
            R.drawable.icon_player_step0,
            R.drawable.icon_player_step0,
        ),
        arrayOf(
            R.drawable.icon_player_step1,
            R.drawable.icon_player_step1_locked,
        ),
        arrayOf(
            R.drawable.icon_player_step2,
            R.drawable.icon_player_step2_locked,
        ),
        arrayOf(
            R.drawable.icon_player_notation,
            R.drawable.icon_player_notation,
        ),
        arrayOf(
            R.drawable.icon_player_sing,
            R.drawable.icon_player_sing,
        ),
    )

    /**
     * Shared by the "yaya", "lize" and "beyer" types and indexed by stage position, with [0] for
     * unlocked and [1] for locked.
     */
    private val yayaIcons = arrayOf(
        arrayOf(
            R.drawable.icon_yaya_step0,
            R.drawable.icon_yaya_step0,
        ),
        arrayOf(
            R.drawable.icon_yaya_step1,
            R.drawable.icon_yaya_step1,
        ),
        arrayOf(
            R.drawable.icon_player_notation,
            R.drawable.icon_player_notation,
        ),
    )

    /**
     * Indexed by stage position: [0] is the normal icon, [1] the finished icon, and [2], where
     * present, the locked icon.
     */
    private val gameIcons = arrayOf(
        arrayOf(
            R.drawable.icon_game_step0,
            R.drawable.icon_game_step0_finished,
        ),
        arrayOf(
            R.drawable.icon_game_step1,
            R.drawable.icon_game_step1_finished,
            R.drawable.icon_game_step1_locked,
        ),
        arrayOf(
            R.drawable.icon_game_step2,
            R.drawable.icon_game_step2_finished,
            R.drawable.icon_game_step2_locked,
        ),
    )

    /**
     * Each call builds a fresh indicator from the stage list and indicatorType held at that
     * moment, so a later setIndicatorType only affects indicators created afterwards.
     */
    override fun getIndicator(context: Context?): PagerIndicator {
        return WrapPagerIndicator(context).run {
            setData(stages)
            setIndicatorType(indicatorType)
            setFillColor(Color.parseColor("#ebe4e3"))
            this
        }
    }

    override fun getTitleView(context: Context?, index: Int): TitleView {
        val titleView = CommonPagerTitleView(context)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout's root layout_ attributes are not applied here.
        val view: ViewGroup = inflater.inflate(R.layout.stages_title_layout, null) as ViewGroup
        val titleImg: ImageView = view.findViewById(R.id.title_img)
        val titleText: TextView = view.findViewById(R.id.title_text)
        // Title and icon lookups share one try, so an icon row missing for a position is logged
        // and the title is still returned, just without that content.
        try {
            when {
                // Two specific titles are replaced with localized strings; every other title is
                // shown exactly as given.
                stages[index].title == "五线谱" -> titleText.text = context?.resources?.getString(R.string.notation_title)
                stages[index].title == "弹唱" -> titleText.text = context?.resources?.getString(R.string.play_sing)
                else -> titleText.text = stages[index].title
            }

            titleText.setTextColor(
                if (!stages[index].locked) {
                    PNApp.instance.getColor(R.color.white)
                } else {
                    PNApp.instance.getColor(R.color.player_locked_stage_text_color)
                }
            )
            // Null/empty and "default" pick icons the same way, and stageType values other than 0,
            // 1 and 2 set no image. Example: a locked type-0 stage at index 1 gets
            // stageIcons[1][1], icon_player_step1_locked.
            when {
                indicatorType.isNullOrEmpty() -> when (stages[index].stageType) {
                    0 -> {
                        titleImg.setImageResource(
                            if (!stages[index].locked) stageIcons[index][0] else stageIcons[index][1]
                        )
                    }
                    1 -> {
                        titleImg.setImageResource(
                            if (!stages[index].locked) stageIcons[3][0] else stageIcons[3][1]
                        )
                    }
                    2 -> {
                        titleImg.setImageResource(
                            if (!stages[index].locked) stageIcons[4][0] else stageIcons[4][1]
                        )
                    }
                }
                "default" == indicatorType -> {
                    when (stages[index].stageType) {
                        0 -> {
                            titleImg.setImageResource(
                                if (!stages[index].locked) stageIcons[index][0] else stageIcons[index][1]
                            )
                        }
                        1 -> {
                            titleImg.setImageResource(
                                if (!stages[index].locked) stageIcons[3][0] else stageIcons[3][1]
                            )
                        }
                        2 -> {
                            titleImg.setImageResource(
                                if (!stages[index].locked) stageIcons[4][0] else stageIcons[4][1]
                            )
                        }
                    }
                }
                "yaya" == indicatorType -> {
                    // The yaya-family types ignore stageType and choose the icon by position and
                    // locked state alone.
                    titleImg.setImageResource(
                        if (!stages[index].locked) yayaIcons[index][0] else yayaIcons[index][1]
                    )
                }
                "lize" == indicatorType -> {
                    titleImg.setImageResource(
                        if (!stages[index].locked) yayaIcons[index][0] else yayaIcons[index][1]
                    )
                }
                "beyer" == indicatorType -> {
                    titleImg.setImageResource(
                        if (!stages[index].locked) yayaIcons[index][0] else yayaIcons[index][1]
                    )
                }
                "game" == indicatorType -> {
                    // Locked wins over finished: a locked stage always gets [2]; otherwise a
                    // finished stage gets [1], and any other stage [0]. Example: an unlocked,
                    // finished stage at index 2 shows icon_game_step2_finished.
                    val img = if (stages[index].finished) gameIcons[index][1] else gameIcons[index][0]
                    titleImg.setImageResource(if (stages[index].locked) gameIcons[index][2] else img)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only unlocked stages become focusable with the focus background. Only they get the click
        // listener below, so taps on locked titles do nothing.
        if (focusable && !stages[index].locked) {
            view.isFocusable = focusable
            view.isFocusableInTouchMode = focusable
            view.setBackgroundResource(R.drawable.bg_app_focus_selector)
        }
        view.tag = index
        titleView.setContentView(view)
        // Recorded even when the icon lookup failed, which keeps this list in step with the order
        // titles were created.
        indicatorViews.add(titleImg)
        if (!stages[index].locked) view.setOnClickListener {
            // The listener field is read at click time, so a listener set after this title was
            // built still receives the index.
            itemClickListener?.invoke(index)
        }
        return titleView
    }

    override fun getCount(): Int {
        return stages.size
    }

    /**
     * Drops recorded icons, because titles will be rebuilt, and adds the given stages after any
     * already held.
     */
    fun updateStages(stages: List<Stage>) {
        indicatorViews.clear()
        this.stages.addAll(stages)
    }

    fun setFocusable(focusable: Boolean) {
        this.focusable = focusable
    }

    fun setIndicatorType(indicatorType: String?) {
        this.indicatorType = indicatorType
    }

    fun setItemClickListener(itemClickListener: ((Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Loads a new animation on each call and plays it on the icon recorded at that position; does
     * nothing when no icon has been recorded there yet.
     */
    fun startIconAnimation(index: Int) {
        if (indicatorViews.size > 0 && indicatorViews.size > index) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.stage_icon_anim)
            indicatorViews[index].startAnimation(shake)
        }
    }

    /**
     * Read by getCount, getIndicator and getTitleView; it changes only through updateStages.
     */
    private var stages: ArrayList<Stage> = ArrayList()
    private var itemClickListener: ((Int) -> Unit)? = null
}
