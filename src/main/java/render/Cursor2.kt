/*
 * Mutable holder pairing a float value with an int index, both zero.
 */
package render

class Cursor2 {
    var value: Float = 0.toFloat()
    var index: Int = 0
}
