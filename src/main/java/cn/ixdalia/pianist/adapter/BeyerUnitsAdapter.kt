/*
 * Builds the Beyer course list. setCourseData flattens a BeyerCourseBean into one list, with the
 * optional free-play item first and flagged isFree, followed by the charged items. getItemViewType
 * turns that flag into TYPE_TOP or TYPE_COURSE, and onCreateViewHolder inflates a top card or a
 * course card to match. Each holder's bindItem fills its layout and wires clicks to the callbacks
 * set through setOnItemClickListener and setOnLockClickListener, which are read when a click
 * happens.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.BeyerCourseItemLayoutBinding
import cn.ixdalia.pianist.databinding.BeyerTopItemLayoutBinding
import cn.ixdalia.pianist.pojo.BeyerCourseBean
import cn.ixdalia.pianist.pojo.CourseItem

class BeyerUnitsAdapter : RecyclerView.Adapter<BeyerUnitsAdapter.AbsCourseVH>() {

    private var itemClickListener: ((CourseItem, Int) -> Unit)? = null
    private var lockClickListener: ((CourseItem) -> Unit)? = null
    private val items = ArrayList<CourseItem>()

    /**
     * Clears first, so a null bean leaves the list empty after the refresh. For example, a
     * free_play item plus three charged items gives four rows, with the free item at position 0 as
     * a top card. Setting isFree changes the free_play object inside the bean itself.
     */
    fun setCourseData(beyerCourseBean: BeyerCourseBean?) {
        this.items.clear()
        if (beyerCourseBean != null) {
            val data: MutableList<CourseItem> = java.util.ArrayList()
            val freePlay = beyerCourseBean.free_play
            if (freePlay != null) {
                freePlay.isFree = true
                data.add(freePlay)
            }
            data.addAll(beyerCourseBean.charge_play.items)
            this.items.addAll(data)
        }
        notifyDataSetChanged()
    }


    abstract class AbsCourseVH(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bindItem(course: CourseItem, position: Int)
    }

    override fun onBindViewHolder(holder: AbsCourseVH, position: Int) {
        val item = items[position]
        holder.bindItem(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCourseVH {
        return when (viewType) {
            TYPE_TOP -> {
                val binding =
                    BeyerTopItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopCourseVH(binding)
            }
            else -> {
                val binding =
                    BeyerCourseItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CourseVH(binding)
            }
        }
    }

    fun setOnItemClickListener(listener: ((CourseItem, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun setOnLockClickListener(listener: ((CourseItem) -> Unit)?) {
        lockClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isFree) TYPE_TOP else TYPE_COURSE
    }


    inner class TopCourseVH(binding: BeyerTopItemLayoutBinding) : AbsCourseVH(binding) {
        override fun bindItem(course: CourseItem, position: Int) {
            if (binding is BeyerTopItemLayoutBinding) {
                binding.course = course
                // The click reports the position captured when the row was bound.
                binding.root.setOnClickListener {
                    itemClickListener?.invoke(course, position)
                }
                // Turns each literal backslash-n pair in the title into a real line break, so the
                // title wraps at fixed points.
                binding.titleTv.text = course.title.replace("\\n", "\n")

                binding.executePendingBindings()
            }
        }
    }

    inner class CourseVH(binding: BeyerCourseItemLayoutBinding) : AbsCourseVH(binding) {

        @SuppressLint("SetTextI18n")
        override fun bindItem(course: CourseItem, position: Int) {
            if (binding is BeyerCourseItemLayoutBinding) {
                binding.course = course

                binding.root.setOnClickListener {
                    itemClickListener?.invoke(course, position)
                }

                binding.titleTv.text = course.title.replace("\\n", "\n")

                // Taps on the recommendation sheet go to the lock callback, separate from the
                // whole-row click.
                binding.recommendSheetFl.setOnClickListener {
                    lockClickListener?.invoke(course)
                }
                // Each star value is prefixed with ★ and joined with no separator, so tipTitle
                // "Tip" with star [3, 5] gives "Tip ★3★5".
                binding.recommendSheetTv.text = "${course.tipTitle} ${course.star?.joinToString(separator = "") { "★$it" }}"

                // Locked courses get a grey title and the lock icon in place of the stage text;
                // unlocked courses get a blue title and the stage text.
                binding.titleTv.setTextColor(ContextCompat.getColor(binding.root.context, if (course.islock) R.color.course_text_gray else R.color.course_text_blue))

                if (course.islock) {
                    binding.courseStageTv.visibility = View.GONE
                    binding.lockIv.visibility = View.VISIBLE
                } else {
                    binding.courseStageTv.visibility = View.VISIBLE
                    binding.lockIv.visibility = View.GONE
                }

                // The section title appears only at position 1, which is the first charged course
                // when a free-play item fills position 0.
                if (position == 1) {
                    binding.courseTypeTitleTv.visibility = View.VISIBLE
                    binding.layoutTitle.visibility = View.VISIBLE
                } else {
                    binding.courseTypeTitleTv.visibility = View.GONE
                    binding.layoutTitle.visibility = View.GONE
                }

                binding.executePendingBindings()
            }
        }
    }

    /**
     * View-type keys returned by getItemViewType; onCreateViewHolder builds a top card only for
     * TYPE_TOP.
     */
    private companion object {
        const val TYPE_TOP = 0x201
        const val TYPE_COURSE = 0x302
    }

}
