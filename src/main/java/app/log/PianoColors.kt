/*
 * Maps a note number to one of twelve display colours that repeat every twelve notes.
 */
package app.log

import android.graphics.Color

/**
 * 颜色与音符映射
 */
object PianoColors {

    val noteColors = intArrayOf(
        Color.parseColor("#F17172"), // 1
        Color.parseColor("#D4572E"), // 2
        Color.parseColor("#FD8D6E"), // 3
        Color.parseColor("#C9A01A"), // 4
        Color.parseColor("#FAD354"), // 5
        Color.parseColor("#B0D097"), // 6
        Color.parseColor("#3AB8DA"), // 7

        Color.parseColor("#86DCF4"), // 8
        Color.parseColor("#2A8BCC"), // 9
        Color.parseColor("#71BCEC"), // 10
        Color.parseColor("#A94EBA"), // 11
        Color.parseColor("#D495E0"), // 12
    )

    fun getNoteColor(note: Int):Int {
        // Adding 12 before the second modulo keeps negative notes in range. Note -1 gives (-1 +
        // 12) % 12 = 11, the last colour, and note 13 gives index 1, the second.
        return noteColors[(note % 12 + 12) % 12]
    }
}
