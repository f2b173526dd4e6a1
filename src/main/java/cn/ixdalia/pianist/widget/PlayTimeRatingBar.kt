/*
 * Shows a horizontal row of total star icons, the first star of them in the filled icon and the
 * rest in the normal one. Setting star rebuilds the row. setTotal resets star to 0, resetStars
 * fills every star, and addStar adds one but never goes past total.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.util.dpToPx
import cn.ixdalia.pianist.R

/**
 * 时间等级星星评分
 */
class PlayTimeRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    @DrawableRes
    private var starSuccessIcon: Int = R.drawable.icon_play_time_success
    @DrawableRes
    private var starIcon: Int = R.drawable.icon_play_time

    /**
     * Until setTotal is called, the row has three stars.
     */
    private var total: Int = 3

    fun getTotal(): Int = total

    fun setTotal(total: Int = 0) {
        this.total = total
        star = 0
    }

    var star: Int = 0
        set(value) {
            // A negative value is stored but does not rebuild the row, so the old icons stay.
            field = value
            if (value < 0) {
                return
            }
            this.removeAllViews()
            for (i in 1..total) {
                val imageView = ImageView(context)
                // For example, with total 3 and star 2, stars 1 and 2 get the filled icon and star
                // 3 the normal one.
                if (star >= i) {
                    imageView.setImageResource(starSuccessIcon)
                } else {
                    imageView.setImageResource(starIcon)
                }
                this.addView(imageView, starLayoutParams)
            }
        }

    /**
     * One params object is shared by every star, so the margins set in init apply to each of them.
     */
    private val starLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    init {
        orientation = HORIZONTAL

        //设置星星之间的边距
        starLayoutParams.rightMargin = 4.dpToPx().toInt()
        starLayoutParams.leftMargin = 4.dpToPx().toInt()
    }

    fun resetStars() {
        star = total
    }

    fun addStar() {
        if (star < total) {
            star += 1
        }
    }

    /**
     * The new icons appear only when star is next assigned.
     */
    fun setIcons(success: Int, normal: Int) {
        starSuccessIcon = success
        starIcon = normal
    }
}
