/*
 * Feeds a RecyclerView of home-screen course cards, choosing one of four data-bound layouts for
 * each item from its courseType and, for type 3, its curtName. addCourses appends and notifies
 * only the inserted range, while clearCourses empties the list and refreshes everything. Every
 * view holder puts the item into its binding variable, sends root clicks to one shared onItemClick
 * callback, then runs executePendingBindings. The Beyer card also tints its content background and
 * switches a purchased tip, and startShakeAnimation is a separate helper that loops rotation and
 * scale on any view.
 */
package cn.ixdalia.pianist.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemHomeBeyerCourseLayoutBinding
import cn.ixdalia.pianist.databinding.ItemHomeCourseLayoutBinding
import cn.ixdalia.pianist.databinding.ItemHomeTopCourseLayoutBinding
import cn.ixdalia.pianist.databinding.ItemZeroBaseLayoutBinding
import cn.ixdalia.pianist.pojo.HomeCourseItem
import app.util.dpToPx
import app.util.loadUrlRounded
import app.util.runSafely
import app.util.setCornerBackground

class HomeCourseListAdapter : RecyclerView.Adapter<HomeCourseListAdapter.AbsCourseVH>() {

    /**
     * The constants only need to be distinct: getItemViewType returns them and onCreateViewHolder
     * switches on them to pick a layout.
     */
    companion object {
        /**
         * 用于区分top发现
         */
        private const val VIEW_TYPE_TOP = 0x201

        /**
         * 用于区分 课程
         */
        private const val VIEW_TYPE_COURSE = 0x302

        /**
         *用于区分贝叶课程
         */
        private const val VIEW_TYPE_BEYER = 0x303

        /**
         *用于区分零基础
         */
        private const val VIEW_TYPE_ZERO_BASE = 0x304
    }

    /**
     * Holders read this at click time, not at bind time, so a listener set after rows are bound
     * still takes effect.
     */
    private var onItemClick: ((HomeCourseItem) -> Unit)? = null

    private val courses = arrayListOf<HomeCourseItem>()

    /**
     * A null list is ignored, and startPos is read before addAll so the insert is reported at the
     * old end: with 5 items and 3 new ones, notifyItemRangeInserted(5, 3).
     */
    fun addCourses(coursesList: List<HomeCourseItem>?) {
        val startPos = courses.size
        coursesList?.let {
            courses.addAll(it)
            notifyItemRangeInserted(startPos, it.size)
        }
    }

    fun clearCourses() {
        courses.clear()
        // Every position is gone at once, so a full data-set refresh is reported instead of a
        // range.
        notifyDataSetChanged()
    }

    /**
     * GradientDrawable reads cornerRadii as eight values, an x and y radius per corner, starting
     * top-left and going clockwise.
     */
    fun createRoundedBackground(radius: FloatArray, @ColorInt color: Int): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadii = radius
            setColor(color)
        }
    }

    override fun onBindViewHolder(holder: AbsCourseVH, position: Int) {
        val course = courses[position]
        holder.bind(course, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCourseVH {
        return when (viewType) {
            VIEW_TYPE_TOP -> TopCourseVH(ItemHomeTopCourseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_COURSE -> CourseVH(ItemHomeCourseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // VIEW_TYPE_BEYER has no branch of its own and is served by else.
            VIEW_TYPE_ZERO_BASE -> ZeroBaseVH(ItemZeroBaseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> BeyerCourseVH(ItemHomeBeyerCourseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount() = courses.size

    /**
     * For example, courseType 3 with curtName "ZERO" gives the zero-base layout, and courseType 3
     * with any other name gives the Beyer layout. Types other than 1, 2 and 3 fall back to the
     * plain course layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (courses[position].courseType) {
            1 -> VIEW_TYPE_COURSE
            2 -> VIEW_TYPE_TOP
            3 -> {
                if (courses[position].curtName == "ZERO")
                    VIEW_TYPE_ZERO_BASE
                else
                    VIEW_TYPE_BEYER
            }
            else -> VIEW_TYPE_COURSE
        }
    }

    /**
     * The binding is kept as the base type, so each subclass casts it back with as?, and a
     * mismatched binding makes bind do nothing.
     */
    abstract class AbsCourseVH(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(course: HomeCourseItem, position: Int)
    }

    inner class TopCourseVH(binding: ItemHomeTopCourseLayoutBinding) : AbsCourseVH(binding) {

        override fun bind(course: HomeCourseItem, position: Int) {

            (binding as? ItemHomeTopCourseLayoutBinding)?.run {
                homeCourseItem = course

                root.setOnClickListener {
                    onItemClick?.invoke(course)
                }

                courseIv.loadUrlRounded(course.bgImage, R.drawable.icon_cover_default_bg, 16)

                // Applies the new binding values now, so a recycled row does not show the previous
                // item for a frame.
                executePendingBindings()
            }
        }
    }


    inner class CourseVH(binding: ItemHomeCourseLayoutBinding) : AbsCourseVH(binding) {

        override fun bind(course: HomeCourseItem, position: Int) {

            (binding as? ItemHomeCourseLayoutBinding)?.run {
                courseItem = course

                root.setOnClickListener {
                    onItemClick?.invoke(course)
                }

                courseIv.loadUrlRounded(course.bgImage, R.drawable.icon_cover_default_bg, 16)

                executePendingBindings()
            }
        }
    }

    fun startShakeAnimation(view: View) {

        // The seven rotation values in degrees are spread evenly over each 500 ms cycle, giving a
        // tilt left, a hold, a tilt right and a return.
        ObjectAnimator.ofFloat(
            view, "rotation", 0f, -10f,
            -10f, 0f, 10f, 10f, 0f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }.let { rotationAnimator ->

            ObjectAnimator().apply {
                // The scale animator has no target, so the listener copies each value to scaleX
                // and scaleY: 1 to 1.2, hold, back to 1 over 1000 ms, running on its own beside
                // the rotation.
                setFloatValues(1f, 1.2f, 1.2f, 1f)
                addUpdateListener {
                    view.scaleX = it.animatedValue as Float
                    view.scaleY = it.animatedValue as Float
                }
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = 1000
            }.let {
                it.start()
            }

            mutableListOf<android.animation.Animator>(
                rotationAnimator
            ).let { animatorList ->

                AnimatorSet().apply {
                    playTogether(animatorList)
                }.setDuration(500).start()
            }
        }
    }

    fun setOnItemClickListener(listener: ((HomeCourseItem) -> Unit)?) {
        onItemClick = listener
    }

    inner class BeyerCourseVH(binding: ItemHomeBeyerCourseLayoutBinding) : AbsCourseVH(binding) {

        override fun bind(course: HomeCourseItem, position: Int) {
            (binding as? ItemHomeBeyerCourseLayoutBinding)?.run {
                courseItem = course
                root.setOnClickListener {
                    onItemClick?.invoke(course)
                }

                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, which is why the call runs inside runSafely.
                runSafely {

                   // All eight radii are 16 dp, so every corner is rounded equally on both axes.
                   contentLayout.setCornerBackground(floatArrayOf(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx()), Color.parseColor(course.bgColor))
                }

                // Both labels count as purchased. Each branch sets both views, because a recycled
                // holder keeps the visibility left by its previous item.
                if (course.rightTipUpon == "已购" || course.rightTipUpon == "Paid") {
                    rewardIv.visibility = View.GONE
                    rightTipTv.visibility = View.VISIBLE
                } else {
                    rewardIv.visibility = View.VISIBLE
                    rightTipTv.visibility = View.GONE
                }

                executePendingBindings()
            }
        }
    }

    inner class ZeroBaseVH(binding: ItemZeroBaseLayoutBinding) : AbsCourseVH(binding) {
        override fun bind(course: HomeCourseItem, position: Int) {
            (binding as? ItemZeroBaseLayoutBinding)?.run {
                courseItem = course

                courseIv.loadUrlRounded(course.bgImage, R.drawable.icon_cover_default_bg, 16)

                root.setOnClickListener {
                    onItemClick?.invoke(course)
                }
                executePendingBindings()

            }
        }

    }

}
