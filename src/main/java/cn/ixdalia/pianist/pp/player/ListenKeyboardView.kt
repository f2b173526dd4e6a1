package cn.ixdalia.pianist.pp.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.util.dpToPx
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.ListenUnitKey
import cn.ixdalia.pianist.pojo.ListenUnitKeyboard

/**
 * The ear-training keyboard: draws the keys of a [ListenUnitKeyboard] (positions and sizes in dp,
 * black keys over white ones, a key in its highlight colour while down). While enabled, a touch on
 * a key in the keyboard's touchable range presses it and tells the play-note listener, and lifting
 * the finger tells the stop-note listener. [playNote]/[stopNote] sound a note through the piano
 * and, when asked, show it on its key.
 */
class ListenKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var keyboard: ListenUnitKeyboard? = null
    private var keyboardEnabled = false
    private val downNotes = HashSet<Int>()
    private var touchedKey: ListenUnitKey? = null
    private var onPlayNote: ((ListenUnitKey) -> Unit)? = null
    private var onStopNote: ((ListenUnitKey) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setKeyboardData(keyboard: ListenUnitKeyboard) {
        this.keyboard = keyboard
        downNotes.clear()
        invalidate()
    }

    fun setKeyboardEnabled(enabled: Boolean) {
        keyboardEnabled = enabled
    }

    fun setOnPlayNoteListener(listener: (ListenUnitKey) -> Unit) {
        onPlayNote = listener
    }

    fun setOnStopNoteListener(listener: (ListenUnitKey) -> Unit) {
        onStopNote = listener
    }

    fun playNote(note: Int, velocity: Int, highlight: Boolean = true) {
        PPDeviceHolder.playNoteOn(note.toByte(), velocity.toByte(), 0.toByte())
        if (highlight && downNotes.add(note)) invalidate()
    }

    fun stopNote(note: Int, highlight: Boolean = true) {
        PPDeviceHolder.playNoteOff(note.toByte(), 0.toByte())
        if (highlight && downNotes.remove(note)) invalidate()
    }

    private fun keyRect(key: ListenUnitKey): RectF {
        rect.set(
            key.x.toFloat().dpToPx(), key.y.toFloat().dpToPx(),
            (key.x + key.width).toFloat().dpToPx(), (key.y + key.height).toFloat().dpToPx()
        )
        return rect
    }

    private fun keyAt(x: Float, y: Float): ListenUnitKey? {
        val keys = keyboard?.keys ?: return null
        // Black keys lie over the white ones, so they are tried first.
        return keys.filter { it.isBlackKey }.firstOrNull { keyRect(it).contains(x, y) }
            ?: keys.filter { !it.isBlackKey }.firstOrNull { keyRect(it).contains(x, y) }
    }

    private fun isTouchable(key: ListenUnitKey): Boolean {
        val board = keyboard ?: return false
        if (!board.touchable) return false
        return board.touchableNoteEnd <= 0 || key.note in board.touchableNoteStart..board.touchableNoteEnd
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!keyboardEnabled) return false
                val key = keyAt(event.x, event.y)?.takeIf { isTouchable(it) } ?: return false
                touchedKey = key
                downNotes.add(key.note)
                invalidate()
                onPlayNote?.invoke(key)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val key = touchedKey ?: return false
                touchedKey = null
                downNotes.remove(key.note)
                invalidate()
                onStopNote?.invoke(key)
                return true
            }
        }
        return touchedKey != null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val keys = keyboard?.keys ?: return
        for (key in keys.filter { !it.isBlackKey } + keys.filter { it.isBlackKey }) {
            val colour = if (key.note in downNotes) key.highlight else key.normal
            paint.style = Paint.Style.FILL
            paint.color = parseColour(colour, if (key.isBlackKey) Color.BLACK else Color.WHITE)
            canvas.drawRect(keyRect(key), paint)
            paint.style = Paint.Style.STROKE
            paint.color = Color.DKGRAY
            canvas.drawRect(keyRect(key), paint)
        }
    }

    private fun parseColour(colour: String, fallback: Int): Int =
        runCatching { Color.parseColor(colour) }.getOrDefault(fallback)
}
