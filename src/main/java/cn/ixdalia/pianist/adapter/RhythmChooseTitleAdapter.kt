/*
 * Binds rhythm titles, strings of up to four characters drawn from "0", "B" and "S", into a
 * RecyclerView row of four ImageViews, one slot per character. onBindViewHolder finds where the
 * row's entries start in the space-separated lineLength text by summing the lengths of the earlier
 * titles. It then compares up to three of those entries with fixed duration strings to decide
 * which slot is wider, and gives each slot a drawable named after its character and its width.
 * When isPad is true, each branch that writes slot widths uses 12dp steps that total 48dp, and
 * onCreateViewHolder inflates the same binding for every row, so all per-row variation happens
 * during binding.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRhythmChooseTitleLayoutBinding
import cn.ixdalia.pianist.pojo.RhythmTitleChooseBean
import android.content.Context
import app.util.dpToPx
import device.DeviceUtils

// The pad check under the name this adapter calls.
private fun Context.isPad() = DeviceUtils.isPad(this)

/**
 * items is not declared in this class and is read on every bind. Each row locates its entries from
 * the titles before it. So editing, inserting or removing one item changes what every later row
 * reads, and those later rows keep their old images and widths until the adapter binds them again.
 * RhythmTitleChooseBean supplies title and lineLength, and the binding supplies titleIv1 to
 * titleIv4 and the rhythmTitle variable.
 */
class RhythmChooseTitleAdapter : BaseBindingAdapter<RhythmTitleChooseBean, ItemRhythmChooseTitleLayoutBinding>() {
    // Position in the space-separated beat lengths; advanced by each bound title's length
    var beatIndex = 0
    /**
     * Each bind first sets beatIndex to the summed lengths (1 to 4) of the titles before this
     * position, then advances it by the title's length. So each title reads its own tokens in
     * whatever order rows are bound, and however often. For example, titles
     * "0", "BS", "SSB0" move the cursor 0 → 1 → 3 → 7, and "BS" reads token 1.
     */
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemRhythmChooseTitleLayoutBinding>,
        position: Int
    ) {
        // The bean goes into the layout's rhythmTitle variable before any view is touched in code.
        // Data binding normally applies a variable change on the next frame. The
        // executePendingBindings call at the end of this method applies it during the bind
        // instead, so the bound values and the image choices made below land together.
        holder.binding.rhythmTitle = items[position]
        // Tokens are picked by the cursor, derived from earlier titles. This item's lineLength must
        // therefore hold entries up to beatIndex plus the title's length. An index past the last
        // token throws IndexOutOfBoundsException. Splitting an empty string gives one empty token,
        // which matches none of the comparisons below.
        beatIndex = items.take(position).sumOf { if (it.title.length in 1..4) it.title.length else 0 }
        // split(" ") cuts at every single space, so two spaces in a row produce an empty token
        // between them, and every later index shifts by one. Tokens are compared by exact string
        // equality below. A token with surrounding whitespace or a different spelling of the same
        // number, such as "0.50拍", therefore matches none of the duration branches.
        val list = items[position].lineLength.split(" ")
        // The branch is chosen by title length alone. Empty titles and titles longer than four
        // characters match none of the four branches, so no visibility, width or image is written
        // and a recycled holder keeps the previous row's look. beatIndex is not advanced either,
        // which agrees with the 0 the sum above counts for such titles.
        if (items[position].title.length == 1) {
            // The one-character branch never indexes list, so neither lineLength nor the cursor
            // can make it throw. On pad its single slot takes the whole 48dp. The two-, three- and
            // four-slot branches divide the same 48dp between their notes, so every branch that
            // writes widths gives its row the same total image width.
            if (holder.binding.root.context.isPad()) {
                // The width is written into the existing layout params without a requestLayout
                // call, and it takes effect when the row is next measured, which RecyclerView does
                // after binding. On devices where isPad is false, no width is written anywhere in
                // this method, so the slot widths stay as the inflated layout declares them.
                holder.binding.titleIv1.layoutParams.width = 48.dpToPx().toInt()
            }
            // All four visibilities are written on every bind because holders are reused across
            // rows with different title lengths. A holder last used for a four-note title would
            // otherwise still show three extra slots. GONE rather than INVISIBLE keeps the hidden
            // slots from taking space next to the visible one.
            holder.binding.titleIv1.visibility = View.VISIBLE
            holder.binding.titleIv2.visibility = View.GONE
            holder.binding.titleIv3.visibility = View.GONE
            holder.binding.titleIv4.visibility = View.GONE
            // Only "0", "B" and "S" set an image, and any other single character leaves titleIv1
            // with whatever drawable it already had. This is the only branch that uses the
            // 4-suffixed drawables, which are the ones paired with the full 48dp width.
            when (items[position].title) {
                "0" -> holder.binding.titleIv1.setImageResource(R.drawable.rhythm_04)
                "B" -> holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b4)
                "S" -> holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s4)
            }
            // Moves the cursor past this title's single entry. The next bind recomputes beatIndex
            // from the titles before its own position, so the value left here is overwritten
            // rather than read by later binds. It equals the index where position + 1 starts, for
            // any code that reads beatIndex after this bind returns.
            beatIndex++
        } else if (items[position].title.length == 2) {
            // Exactly two slots show. Their widths are written only inside whichever duration
            // branch matches below. titleIv3 and titleIv4 keep any widths an earlier bind gave
            // them, which has no visible effect while they are GONE.
            holder.binding.titleIv1.visibility = View.VISIBLE
            holder.binding.titleIv2.visibility = View.VISIBLE
            holder.binding.titleIv3.visibility = View.GONE
            holder.binding.titleIv4.visibility = View.GONE
            // Only the entry at the cursor is compared, and the second of the title's two entries
            // is skipped by the cursor without being read. The three accepted values split the
            // 48dp between the two notes as 12+36, 24+24 or 36+12. An entry matching none of them
            // leaves images and widths unchanged for this row, and the cursor still advances by 2.
            if (list[beatIndex] == "0.25拍") {
                // Quarter split: 12dp for the first note, then 36dp for the second. For example,
                // with the cursor at 1, list[1] equal to "0.25拍" and title "0S", a pad sets 12dp
                // and 36dp here. The when below then puts rhythm_01 in titleIv1 and rhythm_s3 in
                // titleIv2.
                if (holder.binding.root.context.isPad()) {
                    holder.binding.titleIv1.layoutParams.width = 12.dpToPx().toInt()
                    holder.binding.titleIv2.layoutParams.width = 36.dpToPx().toInt()
                }
                // All nine pairs of "0", "B" and "S" are listed, and every one follows a single
                // rule. The character picks the family: 0 gives rhythm_0, B gives rhythm_b, S
                // gives rhythm_s. The slot's width in 12dp steps picks the trailing digit. Adding
                // or changing an entry here means keeping both the family and the digit in step
                // with the widths written just above.
                when (items[position].title) {
                    "00" -> {
                        // For "00" both slots use the 0 family, with digit 1 for the 12dp slot and
                        // digit 3 for the 36dp slot.
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_03)
                    }
                    "0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b3)
                    }
                    "0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s3)
                    }
                    "B0" -> {
                        // Compared with "0B" above, "B0" keeps the 12/36 digits in place and only
                        // the families change slots, because the widths depend on the entry, not
                        // on the characters.
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_03)
                    }
                    "S0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_03)
                    }
                    "BB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b3)
                    }
                    "BS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s3)
                    }
                    "SB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b3)
                    }
                    "SS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s3)
                    }
                }
            } else if (list[beatIndex] == "0.5拍") {
                // Even split, 24dp each, so 24dp plus 24dp still totals the 48dp of the
                // single-note branch.
                if (holder.binding.root.context.isPad()) {
                    holder.binding.titleIv1.layoutParams.width = 24.dpToPx().toInt()
                    holder.binding.titleIv2.layoutParams.width = 24.dpToPx().toInt()
                }
                // Both slots use digit 2 here, so swapping the two characters only swaps families.
                // For example, titles "B" then "SB" put this row's cursor at 1. If list[1] is
                // "0.5拍", titleIv1 gets rhythm_s2 and titleIv2 gets rhythm_b2, and beatIndex is
                // left at 3.
                when (items[position].title) {
                    "00" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                    }
                    "0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                    }
                    "0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                    }
                    "B0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                    }
                    "S0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                    }
                    "BB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                    }
                    "BS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                    }
                    "SB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                    }
                    "SS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                    }
                }
            } else if (list[beatIndex] == "0.75拍") {
                // Three-quarter split, the mirror of the 0.25 case: 36dp then 12dp, again 48dp in
                // all. An empty token, as produced by a doubled space in lineLength, reaches none
                // of these three duration branches.
                if (holder.binding.root.context.isPad()) {
                    holder.binding.titleIv1.layoutParams.width = 36.dpToPx().toInt()
                    holder.binding.titleIv2.layoutParams.width = 12.dpToPx().toInt()
                }
                // The first slot takes digit 3 and the second digit 1. For example, with the
                // cursor at 5, list[5] equal to "0.75拍" and title "S0", titleIv1 gets rhythm_s3
                // and titleIv2 gets rhythm_01, and beatIndex ends at 7.
                when (items[position].title) {
                    "00" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_03)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    }
                    "0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_03)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    }
                    "0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_03)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    }
                    "B0" -> {
                        // Compare "B0" under 0.25 (rhythm_b1 then rhythm_03). Here the families
                        // stay in place and only the digits swap, because the widths have swapped.
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b3)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    }
                    "S0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s3)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    }
                    "BB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b3)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    }
                    "BS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b3)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    }
                    "SB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s3)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    }
                    "SS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s3)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    }
                }
            }
            // Two entries are consumed whichever duration branch ran, or if none did, even though
            // only the first was compared. This keeps the value in step with the recomputation at
            // the top of the next bind, which counts this title as 2 whatever its entries hold.
            beatIndex += 2
        } else if (items[position].title.length == 3) {
            // Three slots show and titleIv4 is hidden. As in the two-note branch, widths are
            // written only once one of the duration checks below matches.
            holder.binding.titleIv1.visibility = View.VISIBLE
            holder.binding.titleIv2.visibility = View.VISIBLE
            holder.binding.titleIv3.visibility = View.VISIBLE
            holder.binding.titleIv4.visibility = View.GONE
            // A three-note title holds one 24dp note and two 12dp notes, and these checks find
            // which entry reads "0.5拍": the one at the cursor, then the next, then the one after.
            // The first match decides, so if the first two entries both read "0.5拍", the first
            // slot is the wide one. list[beatIndex + 1] and list[beatIndex + 2] are only indexed
            // when the earlier checks fail.
            if (list[beatIndex] == "0.5拍") {
                // First note wide: 24dp, then 12dp and 12dp, for a total of 48dp.
                if (holder.binding.root.context.isPad()) {
                    holder.binding.titleIv1.layoutParams.width = 24.dpToPx().toInt()
                    holder.binding.titleIv2.layoutParams.width = 12.dpToPx().toInt()
                    holder.binding.titleIv3.layoutParams.width = 12.dpToPx().toInt()
                }
                // All 27 combinations of "0", "B" and "S" appear, following the same
                // family-and-digit rule. The first slot takes digit 2 here and the other two take
                // digit 1. For example, "0BS" gives rhythm_02, rhythm_b1 and rhythm_s1.
                when (items[position].title) {
                    "000" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "00B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "00S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "0B0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "0BB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "0BS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "0S0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "0SB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "0SS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "B00" -> {
                        // The B-led cases start here. Only titleIv1 differs from the 0-led cases
                        // above, switching from rhythm_02 to rhythm_b2, while the second and third
                        // slots repeat the same nine patterns.
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "B0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "B0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "BB0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "BBB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "BBS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "BS0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "BSB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "BSS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "S00" -> {
                        // The S-led cases repeat the same nine patterns with rhythm_s2 in the wide
                        // first slot.
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "S0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "S0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "SB0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "SBB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "SBS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "SS0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "SSB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "SSS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                }
            } else if (list[beatIndex + 1] == "0.5拍") {
                // Reached only when the entry at the cursor is not "0.5拍" and the next one is. The
                // middle slot becomes the wide one: 12dp, 24dp and 12dp, again 48dp in all.
                if (holder.binding.root.context.isPad()) {
                    holder.binding.titleIv1.layoutParams.width = 12.dpToPx().toInt()
                    holder.binding.titleIv2.layoutParams.width = 24.dpToPx().toInt()
                    holder.binding.titleIv3.layoutParams.width = 12.dpToPx().toInt()
                }
                // For example, titles "0" and "BS" come before this row, so the cursor is 3. For
                // title "B0S", with list[3] equal to "0.25拍" and list[4] equal to "0.5拍", the
                // first check fails and this one matches. That gives rhythm_b1, rhythm_02 and
                // rhythm_s1, pad widths of 12, 24 and 12dp, and a final beatIndex of 6.
                when (items[position].title) {
                    "000" -> {
                        // For "000" only the middle slot uses digit 2, so even a title of one
                        // repeated character shows where the wide note falls.
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "00B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "00S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "0B0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "0BB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "0BS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "0S0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "0SB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "0SS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "B00" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "B0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "B0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "BB0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "BBB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "BBS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "BS0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "BSB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "BSS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "S00" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "S0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "S0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_02)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "SB0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "SBB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "SBS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                    "SS0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    }
                    "SSB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    }
                    "SSS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s2)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    }
                }
            } else if (list[beatIndex + 2] == "0.5拍") {
                // Reached only when neither of the first two entries reads "0.5拍" and the third
                // does; widths are then 12, 12 and 24dp. If none of the three entries matches,
                // this row gets no new images or widths, and the cursor still moves by 3.
                if (holder.binding.root.context.isPad()) {
                    holder.binding.titleIv1.layoutParams.width = 12.dpToPx().toInt()
                    holder.binding.titleIv2.layoutParams.width = 12.dpToPx().toInt()
                    holder.binding.titleIv3.layoutParams.width = 24.dpToPx().toInt()
                }
                // Third slot wide, so the digits run 1, 1, 2. For example, "SB0" gives rhythm_s1,
                // rhythm_b1 and rhythm_02.
                when (items[position].title) {
                    "000" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "00B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "00S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "0B0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "0BB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "0BS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "0S0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "0SB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "0SS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "B00" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "B0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "B0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "BB0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "BBB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "BBS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "BS0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "BSB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "BSS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "S00" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "S0B" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "S0S" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "SB0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "SBB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "SBS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                    "SS0" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_02)
                    }
                    "SSB" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b2)
                    }
                    "SSS" -> {
                        holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                        holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s2)
                    }
                }
            }
            // Three entries are consumed whichever check matched. Entries after the one that
            // matched are never read.
            beatIndex += 3
        } else if (items[position].title.length == 4) {
            // Four notes share the 48dp equally at 12dp each, so no entry needs to be read, and
            // this branch, like the one-note branch, never indexes list. Widths are written before
            // visibility here, the reverse of the other branches. The order does not matter,
            // because nothing is measured until the bind returns.
            if (holder.binding.root.context.isPad()) {
                holder.binding.titleIv1.layoutParams.width = 12.dpToPx().toInt()
                holder.binding.titleIv2.layoutParams.width = 12.dpToPx().toInt()
                holder.binding.titleIv3.layoutParams.width = 12.dpToPx().toInt()
                holder.binding.titleIv4.layoutParams.width = 12.dpToPx().toInt()
            }
            // This is the only branch that makes titleIv4 visible.
            holder.binding.titleIv1.visibility = View.VISIBLE
            holder.binding.titleIv2.visibility = View.VISIBLE
            holder.binding.titleIv3.visibility = View.VISIBLE
            holder.binding.titleIv4.visibility = View.VISIBLE
            // All 81 combinations are listed, and each slot simply takes its character's family
            // with digit 1. For example, "0BSB" gives rhythm_01, rhythm_b1, rhythm_s1 and
            // rhythm_b1 from left to right. A title containing any other character, such as a
            // lowercase letter, matches no case and keeps the previous images.
            when (items[position].title) {
                "0000" -> {
                    // "0000" uses rhythm_01 in all four slots; no four-note case uses a digit
                    // other than 1.
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "000B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "000S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "00B0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "00BB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "00BS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "00S0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "00SB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "00SS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "0B00" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "0B0B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "0B0S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "0BB0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "0BBB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "0BBS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "0BS0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "0BSB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "0BSS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "0S00" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "0S0B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "0S0S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "0SB0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "0SBB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "0SBS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "0SS0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "0SSB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "0SSS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "B000" -> {
                    // From here the B-led cases repeat the 27 patterns of the 0-led cases above,
                    // with titleIv1 switched to rhythm_b1.
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "B00B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "B00S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "B0B0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "B0BB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "B0BS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "B0S0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "B0SB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "B0SS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "BB00" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "BB0B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "BB0S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "BBB0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "BBBB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "BBBS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "BBS0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "BBSB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "BBSS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "BS00" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "BS0B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "BS0S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "BSB0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "BSBB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "BSBS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "BSS0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "BSSB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "BSSS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "S000" -> {
                    // The S-led cases repeat the same 27 patterns, with titleIv1 set to rhythm_s1.
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "S00B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "S00S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "S0B0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "S0BB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "S0BS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "S0S0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "S0SB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "S0SS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "SB00" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "SB0B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "SB0S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "SBB0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "SBBB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "SBBS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "SBS0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "SBSB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "SBSS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "SS00" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "SS0B" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "SS0S" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_01)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "SSB0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "SSBB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "SSBS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_b1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
                "SSS0" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_01)
                }
                "SSSB" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_b1)
                }
                "SSSS" -> {
                    holder.binding.titleIv1.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv2.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv3.setImageResource(R.drawable.rhythm_s1)
                    holder.binding.titleIv4.setImageResource(R.drawable.rhythm_s1)
                }
            }
            // Four entries are consumed without being read. For a row whose earlier titles total 5
            // characters, this title covers entries 5 to 8 and leaves beatIndex at 9.
            beatIndex += 4
        }
        // Forces the rhythmTitle assignment at the top of the method to be written to the views
        // now, in the same pass as the image and width changes. Without it, a recycled row could
        // briefly show the previous item's bound values until the next frame.
        holder.binding.executePendingBindings()
    }

    // viewType is not read, so every row uses one layout, and all differences between titles are
    // handled in onBindViewHolder.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRhythmChooseTitleLayoutBinding> {
        // Taking the inflater from the parent's context gives the row the RecyclerView's theme.
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself. Passing parent
        // still lets the inflater build the root's layout params for the parent's type.
        return DataBindingViewHolder(
            ItemRhythmChooseTitleLayoutBinding.inflate(
                inflater, parent, false
            )
        )
    }
}
