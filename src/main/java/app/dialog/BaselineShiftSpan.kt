/*
 * Moves text up or down by a fixed pixel amount by adding shift to the paint's baseline shift,
 * both when text is measured and when it is drawn.
 */
package app.dialog

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BaselineShiftSpan(private val shift: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += shift
    }
    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += shift
    }
}
