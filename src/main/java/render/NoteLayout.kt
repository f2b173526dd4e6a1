/*
 * Mutable box of integer layout measures (edges, center, size, offset, padding, spacing), all
 * zero; nothing keeps them consistent.
 */
package render

class NoteLayout {
    var leftX: Int = 0
    var topY: Int = 0
    var rightX: Int = 0
    var bottomY: Int = 0
    var centerX: Int = 0
    var centerY: Int = 0
    var width: Int = 0
    var height: Int = 0
    var offsetX: Int = 0
    var offsetY: Int = 0
    var paddingLeft: Int = 0
    var paddingTop: Int = 0
    var paddingRight: Int = 0
    var paddingBottom: Int = 0
    var spacing: Int = 0

}
