/*
 * Picks a note's color from PianoColors.noteColors by pitch class, repeating every 12 notes.
 */
package render

import android.graphics.Canvas
import app.log.PianoColors

class NoteDrawer {
    private val colors = PianoColors.noteColors

    fun colorFor(note: Int): Int {
        // The double modulo keeps negatives in range: note -1 gives 11.
        val i = (note % 12 + 12) % 12
        return colors[i]
    }

    fun draw(canvas: Canvas, x: Float, y: Float, w: Float, h: Float, layer: Float, noteNumber: Int, pressed: Boolean, alpha: Float = 1.0f) {
    }
}
