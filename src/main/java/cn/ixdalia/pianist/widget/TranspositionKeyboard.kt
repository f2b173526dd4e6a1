/*
 * Draws a piano of selectable offsets from 0 to 24 and reports which key is picked. The keys are
 * built once in init. White keys go into one row. Black keys go into another row, with invisible
 * spacers where no black key falls, and each view carries a PianoKeyRow tag holding its offset. A
 * click on any key passes its offset to setSelectedNote, which restyles every key in keyViews and
 * invokes the listener for the matching key. keyViews is cleared on detach and refilled from both
 * rows on the next attach.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.dpToPx
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.SettingKeyboardLayoutBinding
import cn.ixdalia.pianist.databinding.SettingPianoKeyBlackLayoutBinding
import cn.ixdalia.pianist.databinding.SettingPianoKeyWhiteLayoutBinding
import cn.ixdalia.pianist.pojo.PianoKeyRow

class TranspositionKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every key view, spacers included. setSelectedNote walks this list, so a key missing from it
     * is never restyled.
     */
    private val keyViews = ArrayList<View>()

    /**
     * white key layout params
     */
    private val whiteKeyParams = LinearLayout.LayoutParams(40.dpToPx().toInt(), 150.dpToPx().toInt())

    /**
     * black key layout params
     */
    private val blackKeyParams = LinearLayout.LayoutParams(26.dpToPx().toInt(), 90.dpToPx().toInt())
    /**
     * Same size as blackKeyParams but with a 20dp instead of a 24dp left margin. It is given to
     * the ♭A and ♭B keys.
     */
    private val flatKeyParams = LinearLayout.LayoutParams(26.dpToPx().toInt(), 90.dpToPx().toInt())

    /**
     * 空键
     */
    private val emptyKeyParams = LinearLayout.LayoutParams(1.dpToPx().toInt(), 0.dpToPx().toInt())

    /**
     * Invoked from updateKeyState with the tag of the matching key, whether the selection came
     * from a click or a direct setSelectedNote call. It stays null until setOnNoteCheckedListener
     * is called.
     */
    private var noteListener: ((pianoKey: PianoKeyRow) -> Unit)? = null

    /**
     * Attaches the inflated layout to this view at once, so whiteKeyboardLl and blackKeyboardLl
     * exist before init adds keys to them.
     */
    private val binding = SettingKeyboardLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * The margins are set before addAllKeys because each key receives one of these shared params
     * objects by reference.
     */
    init {
        whiteKeyParams.leftMargin = 2.dpToPx().toInt()
        blackKeyParams.leftMargin = 24.dpToPx().toInt()
        flatKeyParams.leftMargin = 20.dpToPx().toInt()
        emptyKeyParams.leftMargin = 24.dpToPx().toInt()

        addAllKeys()
    }

    /**
     * The key whose offset equals note gets the chosen background and fires the listener, and
     * every other key reverts to normal. A note no key carries, e.g. 25, leaves all keys
     * unselected and calls no listener.
     */
    fun setSelectedNote(note: Int) {
        keyViews.forEach {
            updateKeyState(it, note)
        }
    }

    /**
     * Offsets count semitones above C3, so C3 is 0, C4 is 12 and C5 is 24. In the black row a
     * spacer sits between ♭E and ♯F, where E–F has no black key. The spacers' offsets, -100 and
     * -200, lie outside 0..24. Calling this again appends a second set of keys to both rows.
     */
    fun addAllKeys() {
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "C3", 0, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "D", 2, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "E", 4, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "F", 5, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "G", 7, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "A", 9, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "B", 11, layoutParams = whiteKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♯C", 1, layoutParams = blackKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♭E", 3, layoutParams = blackKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "", -100, empty = true, layoutParams = whiteKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♯F", 6, layoutParams = blackKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♭A", 8, layoutParams = flatKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♭B", 10, layoutParams = flatKeyParams))

        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "C4", 12, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "D", 14, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "E", 16, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "F", 17, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "G", 19, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "A", 21, layoutParams = whiteKeyParams))
        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "B", 23, layoutParams = whiteKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♯C", 13, layoutParams = blackKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♭E", 15, layoutParams = blackKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "", -200, empty = true, layoutParams = whiteKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♯F", 18, layoutParams = blackKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♭A", 20, layoutParams = flatKeyParams))
        binding.blackKeyboardLl.addView(createKey(isBlack = true, "♭B", 22, layoutParams = flatKeyParams))

        binding.whiteKeyboardLl.addView(createKey(isBlack = false, "C5", 24, layoutParams = whiteKeyParams))
    }

    fun createKey(
        isBlack: Boolean,
        label: String,
        note: Int,
        empty: Boolean = false,
        layoutParams: LinearLayout.LayoutParams = whiteKeyParams,
    ): View {
        // Each key is inflated without a parent, and addAllKeys adds it to a row.
        val pianoKey = if (isBlack) {
            SettingPianoKeyBlackLayoutBinding.inflate(LayoutInflater.from(context))
                .root
        } else {
            SettingPianoKeyWhiteLayoutBinding.inflate(LayoutInflater.from(context))
                .root
        }
        bindLabel(pianoKey, label, empty)
        pianoKey.tag = PianoKeyRow(isBlack, label, note)
        pianoKey.layoutParams = layoutParams
        // ♯C4, offset 13, gets its own params with a 50dp left margin instead of the shared 24dp
        // black-key margin.
        if (note == 13) {
            val layoutParams = LinearLayout.LayoutParams(26.dpToPx().toInt(), 90.dpToPx().toInt())
            layoutParams.leftMargin = 50.dpToPx().toInt()
            pianoKey.layoutParams = layoutParams
        }
        // Spacers end with emptyKeyParams, which are 1dp wide and 0 tall with a 24dp margin and
        // override whatever params the caller passed. They are also disabled.
        if (empty) {
            pianoKey.layoutParams = emptyKeyParams
            pianoKey.isEnabled = false
        }
        // The offset is read back from the tag. The click goes through setSelectedNote so that
        // every other key is cleared as well.
        pianoKey.setOnClickListener {
            val tag = it.tag as PianoKeyRow
            setSelectedNote(tag.note)
        }
        // During init the list is filled here, and onAttachedToWindow refills it only when it is
        // empty.
        keyViews.add(pianoKey)
        return pianoKey
    }

    fun bindLabel(pianoKey: View, text: String, empty: Boolean) {
        // Only the key labelled C3 gets the normal string resource in its chose_tv view.
        if (text == "C3") {
            val label = pianoKey.findViewById<TextView>(R.id.chose_tv)
            label.text = resources.getString(R.string.normal)
        }
        // A spacer gets a transparent background and no note label.
        if (empty) {
            pianoKey.setBackgroundResource(android.R.color.transparent)
        } else {
            pianoKey.findViewById<TextView>(R.id.note_tv).text = text
        }
    }

    /**
     * Only white keys change text colour, to white when chosen and to gray otherwise, while black
     * keys change only their background. The tag cast assumes the view was made by createKey.
     */
    fun updateKeyState(view: View, note: Int) {
        runSafely {
            val tag = view.tag as PianoKeyRow
            if (tag.note == note) {
                if (tag.isBlack) {
                    view.setBackgroundResource(R.drawable.shape_setting_piano_key_black_chose_bg)
                } else {
                    view.setBackgroundResource(R.drawable.shape_setting_piano_key_white_chose_bg)
                    view.findViewById<TextView>(R.id.note_tv).setTextColor(ContextCompat.getColor(context, R.color.white))
                }
                // Fires once for each matching key, which is once per call when the offset exists.
                noteListener?.invoke(tag)
            } else {
                if (tag.isBlack) {
                    view.setBackgroundResource(R.drawable.shape_setting_piano_key_black_normal_bg)
                } else {
                    view.setBackgroundResource(R.drawable.shape_setting_piano_key_white_normal_bg)
                    // 音名
                    view.findViewById<TextView>(R.id.note_tv).setTextColor(ContextCompat.getColor(context, R.color.textFontColorGray))
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach has cleared the list, keys are gathered from the white row first and then
        // the black row. This differs from creation order, but setSelectedNote does not depend on
        // order.
        if (keyViews.isEmpty()) {
            for (row in listOf(binding.whiteKeyboardLl, binding.blackKeyboardLl)) {
                for (i in 0 until row.childCount) {
                    keyViews.add(row.getChildAt(i))
                }
            }
        }
    }

    /**
     * The keys are collected again from both rows when the view is next attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        keyViews.clear()
    }

    /**
     * Replaces any previous listener. It is not called for the current selection until the next
     * click or setSelectedNote call.
     */
    fun setOnNoteCheckedListener(onNoteCheckedListener: (pianoKey: PianoKeyRow) -> Unit) {
        noteListener = onNoteCheckedListener
    }
}
