/*
 * Draws a horizontal row of star icons on a rounded background: setStar rebuilds the row with
 * totalStars icons, the first count of them full and the rest empty. setTotal and setStarIcons
 * only store values, so they show on the next setStar call. With three stars and a count of 2 the
 * row reads full, full, empty.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.dpToPx
import cn.ixdalia.pianist.R

class FlashRatingBar @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    //总分
    private var totalStars = 3

    //满星图标
    private var fullStarIcon = R.drawable.icon_flash_yellow

    //空星图标
    private var emptyStarIcon = R.drawable.icon_flash_gray
    // One params object shared by every star, set in init to 9 by 12dp with 3dp side and 1dp
    // vertical margins.
    private val starParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    private var starCount: Int = 0


    init {
        orientation = HORIZONTAL
        starParams.rightMargin = 3.dpToPx().toInt()
        starParams.leftMargin = 3.dpToPx().toInt()
        starParams.topMargin = 1.dpToPx().toInt()
        starParams.bottomMargin = 1.dpToPx().toInt()
        starParams.width = 9.dpToPx().toInt()
        starParams.height = 12.dpToPx().toInt()
        setBackgroundResource(R.drawable.shape_game_node_flash_corners_bg)
    }

    fun setStarIcons(fullStarIcon: Int, emptyStarIcon: Int) {
        this.fullStarIcon = fullStarIcon
        this.emptyStarIcon = emptyStarIcon
    }

    fun setStar(count: Int) {
        this.starCount = count
        // A negative count keeps the existing row; a count at or above the total fills every star.
        if (count < 0) return
        removeAllViews()

        for (i in 1..totalStars) {
            val starView = ImageView(context)
            if (starCount >= i) {
                // 设置满星图标
                starView.setImageResource(fullStarIcon)
            } else {
                // 设置空星图标
                starView.setImageResource(emptyStarIcon)
            }
            addView(starView, starParams)
        }
    }

    fun setTotal(count: Int) {
        totalStars = count
    }
}
