/*
 * Draws one coloured bar per RhythmLengthBean. A bar's width comes from its note-length label and
 * its colour from one character of the item's title. Widths scale with length: 56, 42, 28 and 14
 * dp for one, three-quarter, half and quarter beats, or 48, 36, 24 and 12 dp on small screens.
 * beatAccumulator is shared across binds and sums lengths until a full beat is reached, giving a 2
 * dp gap at beat boundaries and 0.5 dp within a beat. Because the sum is shared, the margins a
 * cell gets depend on the order in which rows are bound.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import device.DeviceUtils
import app.util.dpToPx
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRhythmLengthLayoutBinding
import cn.ixdalia.pianist.pojo.RhythmLengthBean

class RhythmLengthAdapter :
    BaseBindingAdapter<RhythmLengthBean, ItemRhythmLengthLayoutBinding>() {
    /**
     * Running beat total since the last boundary, always from 0 up to but below 1 after a bind;
     * quarters are exact in binary floating point, so == tests such as 0.25 + 0.5 == 0.75 match.
     */
    private var beatAccumulator = 0.0

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRhythmLengthLayoutBinding>,
        position: Int,
    ) {
        // Reset to VISIBLE because a recycled holder may have been hidden by the fallback branch
        // below.
        holder.binding.mine = mList[position]
        holder.binding.llLength.visibility = View.VISIBLE
        // params sizes the bar itself; llParams sets the container's margins and is applied only
        // when a margin case matches, so otherwise llLength keeps its current layout params.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val llParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The label must match exactly; any other string hides the cell and leaves beatAccumulator
        // unchanged.
        when (mList[position].lineLength) {
            "1拍" -> {
                // A whole beat always brings the total to at least 1.0, e.g. 0.25 + 1.0 = 1.25, so
                // this cell always gets 2 dp on both sides and resets the count.
                beatAccumulator += 1.0
                if (beatAccumulator  >= 1.0) {
                    llParams.marginStart = (dpToPx(2)).toInt()
                    llParams.marginEnd = (dpToPx(2)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                    beatAccumulator  = 0.0
                }
                if (DeviceUtils.isSmallScreen(holder.binding.root.context)){
                    params.width = dpToPx(48).toInt()
                } else {
                    params.width = dpToPx(56).toInt()
                }

                // The colour key is the title character at this row's index, so title must be at
                // least position + 1 characters long or substring throws
                // StringIndexOutOfBoundsException; B and S pick the one-beat colour variants, and
                // anything else is blank.
                if (mList[position].title.substring(position, position + 1) == "B"
                ) {
                    holder.binding.viewLength.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.rhythm_color_b4
                        )
                    )
                } else {
                    if (mList[position].title.substring(position, position + 1) == "S"
                    ) {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_s4
                            )
                        )
                    } else {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_blank
                            )
                        )
                    }
                }
            }

            "0.75拍" -> {
                // At the start of a beat, 0 + 0.75 = 0.75 gets a 2 dp start and a 0.5 dp end;
                // after a partial beat, e.g. 0.5 + 0.75 = 1.25, the cell closes the beat with a 2
                // dp end and resets.
                beatAccumulator += 0.75
                if (beatAccumulator >= 1.0) {
                    llParams.marginEnd = (dpToPx(2)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                    beatAccumulator = 0.0
                } else if (beatAccumulator == 0.75) {
                    llParams.marginStart = (dpToPx(2)).toInt()
                    llParams.marginEnd = (dpToPx(0.5)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                }
                if (DeviceUtils.isSmallScreen(holder.binding.root.context)){
                    params.width = dpToPx(36).toInt()
                } else {
                    params.width = dpToPx(42).toInt()
                }

                // Same title-character lookup, choosing the three-quarter-beat colour variants.
                if (mList[position].title.substring(position, position + 1) == "B"
                ) {
                    holder.binding.viewLength.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.rhythm_color_b3
                        )
                    )
                } else {
                    if (mList[position].title.substring(position, position + 1) == "S"
                    ) {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_s3
                            )
                        )
                    } else {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_blank
                            )
                        )
                    }
                }
            }

            "0.5拍" -> {
                // Traced: 0.5 then 0.5 gives 0.5 (2 dp start, 0.5 dp end), then 1.0 (2 dp end and
                // reset); 0.25 then 0.5 gives 0.75, which sets only a 0.5 dp end because the cell
                // is mid-beat.
                beatAccumulator += 0.5
                if (beatAccumulator >= 1.0) {
                    llParams.marginEnd = (dpToPx(2)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                    beatAccumulator = 0.0
                } else if (beatAccumulator == 0.5) {
                    llParams.marginStart = (dpToPx(2)).toInt()
                    llParams.marginEnd = (dpToPx(0.5)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                } else if (beatAccumulator == 0.75) {
                    llParams.marginEnd = (dpToPx(0.5)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                }
                if (DeviceUtils.isSmallScreen(holder.binding.root.context)){
                    params.width = dpToPx(24).toInt()
                } else {
                    params.width = dpToPx(28).toInt()
                }

                if (mList[position].title.substring(position, position + 1) == "B"
                ) {
                    holder.binding.viewLength.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.rhythm_color_b2
                        )
                    )
                } else {
                    if (mList[position].title.substring(position, position + 1) == "S"
                    ) {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_s2
                            )
                        )
                    } else {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_blank
                            )
                        )
                    }
                }
            }

            "0.25拍" -> {
                // Four quarters in a row step through 0.25, 0.5, 0.75 and 1.0: the first gets the
                // 2 dp start, the middle two a 0.5 dp end, and the fourth a 2 dp end that resets
                // the count.
                beatAccumulator += 0.25
                if (beatAccumulator >= 1.0) {
                    llParams.marginEnd = (dpToPx(2)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                    beatAccumulator = 0.0
                } else if (beatAccumulator == 0.25) {
                    llParams.marginStart = (dpToPx(2)).toInt()
                    llParams.marginEnd = (dpToPx(0.5)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                } else if (beatAccumulator == 0.5) {
                    llParams.marginEnd = (dpToPx(0.5)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                } else if (beatAccumulator == 0.75) {
                    llParams.marginEnd = (dpToPx(0.5)).toInt()
                    holder.binding.llLength.layoutParams = llParams
                }

                if (DeviceUtils.isSmallScreen(holder.binding.root.context)){
                    params.width = dpToPx(12).toInt()
                } else {
                    params.width = dpToPx(14).toInt()
                }

                if (mList[position].title.substring(position, position + 1) == "B"
                ) {
                    holder.binding.viewLength.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.rhythm_color_b1
                        )
                    )
                } else {
                    if (mList[position].title.substring(position, position + 1) == "S"
                    ) {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_s1
                            )
                        )
                    } else {
                        holder.binding.viewLength.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.rhythm_color_blank
                            )
                        )
                    }
                }
            }

            else -> {
                // GONE removes the cell from layout, so an unrecognised length leaves no gap
                // between its neighbours.
                holder.binding.llLength.visibility = View.GONE
                params.width = dpToPx(0).toInt()
            }
        }
        // Every bar is 10 dp tall whatever its length; only the width comes from the matched
        // branch.
        params.height = dpToPx(10).toInt()
        holder.binding.viewLength.layoutParams = params
        // Pushes the mine variable to the layout immediately, in the same pass as the manual
        // sizing above.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<ItemRhythmLengthLayoutBinding> =
        DataBindingViewHolder<ItemRhythmLengthLayoutBinding>(
            ItemRhythmLengthLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

}
