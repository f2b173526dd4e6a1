package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.util.dpToPx
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRhythmLetterLayoutBinding

/**
 * Keeps no fields of its own: the letters and the list size both come from mList, read from
 * BaseBindingAdapter, and every visual choice is recomputed from that list on each bind, so
 * nothing carries over between binds except the views held by the holder's binding.
 */
class RhythmLetterAdapter : BaseBindingAdapter<String, ItemRhythmLetterLayoutBinding>() {
    /**
     * The result of a bind is decided by three inputs only: the letter string picks the colour,
     * while mList.size and position together pick which corners round. The letters of neighbouring
     * rows are never consulted, so two adjacent B rows still get first, middle and last shapes by
     * position alone.
     */
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRhythmLetterLayoutBinding>,
        position: Int
    ) {
        // Sets the layout's letter variable from the same element used for the TextView below. An
        // empty mList would already fail on this lookup, so none of the size checks further down
        // can see a size of 0.
        holder.binding.letter = mList[position]
        mList[position].let {
            // A fresh TextView is built on each bind rather than kept in the holder. It is created
            // from the row root's context, which is also the context used for every colour lookup
            // below.
            val textView = TextView(holder.binding.root.context)
            // White text is set for every letter, including any that reach the empty else branch
            // and so receive no fill behind it.
            textView.setTextColor(Color.WHITE)
            textView.text = it
            // Top-left and bottom-right radii are 0 in every branch, so only the top-right and
            // bottom-left corners can ever round; each branch varies just those two corners and
            // the colour resource.
            when (it) {
                "A" -> {
                    // A is the only letter that ignores position: a list of one gives the
                    // two-corner shape here, and any longer list sends every A, whether first,
                    // middle or last, to the bottom-left-only shape below.
                    if (mList.size == 1) {
                        // Slots 2 and 3 and slots 6 and 7 hold 10 through dpToPx, rounding
                        // top-right and bottom-left; A's fill is rhythm_create_bg_1. For mList =
                        // [A] the single row shows this shape.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_1)
                        )
                    }else {
                        // Example with mList = [B, A, C]: A at position 1 would be a middle row
                        // for any other letter and stay square, but here it still gets this
                        // bottom-left-only rounding, since only slots 6 and 7 are nonzero.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_1)
                        )
                    }
                }

                "B" -> {
                    // B uses the full three-way split on list size, each branch filled with
                    // rhythm_create_bg_2. A list of one gives the same two-corner shape A uses
                    // when alone.
                    if (mList.size == 1) {
                        // Slots 2 and 3 and slots 6 and 7 are 10 through dpToPx, so a lone B
                        // rounds the diagonally opposite corners, top-right and bottom-left.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_2)
                        )
                    }else if (mList.size==2){
                        // With exactly two rows there is no middle, so position 0 is the first row
                        // and any other position, which can only be 1, is the last.
                        if (position == 0) {
                            // First of two: only the bottom-left pair, slots 6 and 7, is rounded.
                            // For mList = [B, B] this is the row at position 0.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_2)
                            )
                        }else {
                            // Last of two: only the top-right pair, slots 2 and 3, is rounded. The
                            // result equals what the general branch below gives position 1 of 2,
                            // so a two-row list looks the same whichever branch handles it.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_2)
                            )
                        }
                    } else {
                        // Reached for any size of 3 or more, since sizes 1 and 2 are caught above
                        // and size 0 cannot get this far; position then splits into first, middle
                        // or last.
                        if (position == 0) {
                            // First of several: bottom-left only. For mList = [B, C, D] this is
                            // the B row.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_2)
                            )
                        } else if (position < mList.size-1) {
                            // Middle rows, positions 1 through mList.size - 2, get all eight radii
                            // 0 and stay square. For a list of four, positions 1 and 2 land here;
                            // for a list of three only position 1 does.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_2)
                            )
                        }else{
                            // Only position mList.size - 1 can reach here, giving the
                            // top-right-only shape; for a list of five this is position 4.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_2)
                            )
                        }
                    }
                }

                "C" -> {
                    if (mList.size == 1) {
                        // Lone C: the two-corner diagonal shape, filled with rhythm_create_bg_3.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_3)
                        )
                    }else if (mList.size==2){
                        // Two-row list: the C row's shape depends only on whether it sits at
                        // position 0 or 1, not on the letter in the other row.
                        if (position == 0) {
                            // Example mList = [C, A]: C at 0 gets this bottom-left-only shape, and
                            // A at 1 also gets bottom-left only from A's own block, so neither row
                            // rounds top-right.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_3)
                            )
                        }else {
                            // Example mList = [A, C]: C at position 1 lands here and rounds only
                            // its top-right corner.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_3)
                            )
                        }
                    } else {
                        // Three or more rows: the C row can be first, last or in between, decided
                        // by comparing position with 0 and with mList.size - 1.
                        if (position == 0) {
                            // C at position 0 of three or more rows: bottom-left only, slots 6 and
                            // 7.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_3)
                            )
                        } else if (position < mList.size-1) {
                            // C between the ends stays square; with mList = [B, C, D] the C row
                            // takes this branch.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_3)
                            )
                        }else{
                            // C at the final index rounds only its top-right corner, for example
                            // position 2 of mList = [B, D, C].
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_3)
                            )
                        }
                    }
                }

                "D" -> {
                    // D: same corner rules as B and C with fill rhythm_create_bg_4; this check
                    // matches a list holding just this one D.
                    if (mList.size == 1) {
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_4)
                        )
                    }else if (mList.size==2){
                        // Two rows: first and last are the only positions, chosen by position ==
                        // 0.
                        if (position == 0) {
                            // D first of two, for example mList = [D, E]: rounds bottom-left only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_4)
                            )
                        }else {
                            // D second of two, for example mList = [E, D]: rounds top-right only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_4)
                            )
                        }
                    } else {
                        if (position == 0) {
                            // Example mList = [D, D, D]: the row at 0 takes this shape, the row at
                            // 1 the square one below, and the row at 2 the top-right shape, so the
                            // run has a rounded corner at each end and a square centre.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_4)
                            )
                        } else if (position < mList.size-1) {
                            // Since position is neither 0 nor the last index here, 0 < position <
                            // mList.size - 1 holds and the D row stays square.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_4)
                            )
                        }else{
                            // D at index mList.size - 1 of three or more rows: top-right only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_4)
                            )
                        }
                    }
                }

                "E" -> {
                    // E takes fill rhythm_create_bg_5 and the same lone, first, middle and last
                    // rules as B to D.
                    if (mList.size == 1) {
                        // Single E: for mList = [E] both diagonal corners, top-right and
                        // bottom-left, are rounded.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_5)
                        )
                    }else if (mList.size==2){
                        // E in a two-row list; no square middle shape can occur at this size.
                        if (position == 0) {
                            // E leading a pair, for example mList = [E, F]: bottom-left corner
                            // rounded.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_5)
                            )
                        }else {
                            // E trailing a pair, for example mList = [F, E]: top-right corner
                            // rounded.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_5)
                            )
                        }
                    } else {
                        if (position == 0) {
                            // E leading a longer list, for example position 0 of six rows, still
                            // gets only the bottom-left rounding.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_5)
                            )
                        } else if (position < mList.size-1) {
                            // Example with six rows: positions 1, 2, 3 and 4 satisfy position < 5
                            // and reach this all-zero array.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_5)
                            )
                        }else{
                            // E at position 5 of six rows, the last index, reaches here and rounds
                            // only top-right.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_5)
                            )
                        }
                    }
                }

                "F" -> {
                    // F: fill rhythm_create_bg_6, resolved in each branch from the row root's
                    // context through ContextCompat.getColor.
                    if (mList.size == 1) {
                        // Lone F, mList.size == 1: the two-corner diagonal shape.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_6)
                        )
                    }else if (mList.size==2){
                        // F in a pair: position 0 or 1 decides bottom-left or top-right.
                        if (position == 0) {
                            // F first of two: only slots 6 and 7 are nonzero.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_6)
                            )
                        }else {
                            // F second of two: only slots 2 and 3 are nonzero.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_6)
                            )
                        }
                    } else {
                        // F in a list of three or more; positions are split into 0, the interior
                        // and mList.size - 1.
                        if (position == 0) {
                            // Example mList = [F, G, H]: F at 0 takes this bottom-left-only shape.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_6)
                            )
                        } else if (position < mList.size-1) {
                            // Example mList = [A, F, B]: F at 1 is interior and stays square, even
                            // though the A beside it rounds its bottom-left corner.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_6)
                            )
                        }else{
                            // Example mList = [G, H, F]: F at 2 equals mList.size - 1 and rounds
                            // only its top-right corner.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_6)
                            )
                        }
                    }

                }

                "G" -> {
                    // G: fill rhythm_create_bg_7, with the same size-then-position decision as the
                    // letters above.
                    if (mList.size == 1) {
                        // Lone G rounds top-right and bottom-left.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_7)
                        )
                    }else if (mList.size==2){
                        // G in a two-row list, split on position == 0.
                        if (position == 0) {
                            // G first of two: bottom-left only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_7)
                            )
                        }else {
                            // G second of two: top-right only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_7)
                            )
                        }
                    } else {
                        if (position == 0) {
                            // G first of three or more rows: bottom-left only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_7)
                            )
                        } else if (position < mList.size-1) {
                            // G between the ends: no radius anywhere, so its edges are straight
                            // against both neighbours.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_7)
                            )
                        }else{
                            // G last of three or more rows: top-right only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_7)
                            )
                        }
                    }
                }

                "H" -> {
                    // H: fill rhythm_create_bg_8, same corner rules as B to G.
                    if (mList.size == 1) {
                        // Lone H: slots 2, 3, 6 and 7 set to 10 through dpToPx.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_8)
                        )
                    }else if (mList.size==2){
                        // H in a pair; the other row's letter has no influence on H's shape.
                        if (position == 0) {
                            // H first of two, for example mList = [H, I]: bottom-left only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_8)
                            )
                        }else {
                            // H second of two, for example mList = [I, H]: top-right only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_8)
                            )
                        }
                    } else {
                        if (position == 0) {
                            // H at position 0 of three or more rows: bottom-left only.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_8)
                            )
                        } else if (position < mList.size-1) {
                            // Example with mList.size == 7: H at any of positions 1 to 5 lands in
                            // this square branch.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_8)
                            )
                        }else{
                            // Example with mList.size == 7: H at position 6 lands here and rounds
                            // only top-right.
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_8)
                            )
                        }
                    }
                }

                "I" -> {
                    // I: fill rhythm_create_bg_9, the last of the letters given a colour; anything
                    // after it falls to the empty else branch with no background set.
                    if (mList.size == 1) {
                        // Lone I: the diagonal two-corner shape.
                        textView.background = createRoundedBackground(
                            floatArrayOf(
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(0).toFloat(),
                                dpToPx(10).toFloat(),
                                dpToPx(10).toFloat()
                            ),
                            ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_9)
                        )
                    }else if (mList.size==2){
                        if (position == 0) {
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_9)
                            )
                        }else {
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_9)
                            )
                        }
                    } else {
                        if (position == 0) {
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_9)
                            )
                        } else if (position < mList.size-1) {
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_9)
                            )
                        }else{
                            textView.background = createRoundedBackground(
                                floatArrayOf(
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(10).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat(),
                                    dpToPx(0).toFloat()
                                ),
                                ContextCompat.getColor(holder.binding.root.context,R.color.rhythm_create_bg_9)
                            )
                        }
                    }
                }
                else -> {

                }
            }
            // Text size uses COMPLEX_UNIT_DIP rather than sp, so the 16 is scaled by screen
            // density only and does not follow the user's font-size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // Bold is faked on the TextView's own Paint instead of choosing a bold typeface; it
            // affects only this new view, since each bind builds its own.
            textView.paint.isFakeBoldText = true
            // A fixed box of 22 by 22, each side passed through dpToPx and truncated with toInt;
            // the corner radii of 10 above pass through the same dpToPx, so radius and side are
            // measured alike.
            textView.layoutParams = LinearLayout.LayoutParams(
                dpToPx(22).toInt(),
                dpToPx(22).toInt()
            )
            // Centres the letter inside the fixed box; a TextView's default gravity would place
            // the glyph at the top start corner instead.
            textView.gravity = Gravity.CENTER
            // Each bind replaces the TextView in llLetter with this one.
            holder.binding.llLetter.removeAllViews()
            // Adding right after removeAllViews leaves exactly one child in llLetter, so a
            // recycled holder that once showed another letter never ends up with two stacked
            // TextViews.
            holder.binding.llLetter.addView(
                textView
            )
        }
        // Applies the letter variable set above now rather than on the next frame, so a recycled
        // row does not briefly show the previous letter in any view the layout binds to it.
        holder.binding.executePendingBindings()
    }

    // radius holds GradientDrawable corner radii: top-left, top-right, bottom-right, bottom-left (x, y each)
    fun createRoundedBackground(radius: FloatArray, @ColorInt color: Int): GradientDrawable {
        // A new drawable on every call, so no two TextViews share one; GradientDrawable's default
        // shape is a rectangle, which is the shape cornerRadii rounds.
        val gradientDrawable = GradientDrawable()
        // Per-corner radii take the place of a single radius; every caller in this adapter passes
        // eight values, one x and y pair for each corner.
        gradientDrawable.cornerRadii = radius
        // Takes a resolved colour int, not a resource id, which is why callers run
        // ContextCompat.getColor first. No stroke is set, so the shape has no border.
        gradientDrawable.setColor(color)
        // Returned unattached; the caller assigns it as the TextView background.
        return gradientDrawable
    }

    /**
     * Creates a holder for each new row; it sets nothing letter-specific, so all per-row content,
     * including the TextView, comes from onBindViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRhythmLetterLayoutBinding> {
        // Inflates against parent with attachToParent false: the item root's layout params are
        // resolved for the parent, while the list adds the view itself later, and attaching here
        // as well would give the view a parent twice.
        return DataBindingViewHolder(
            ItemRhythmLetterLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
