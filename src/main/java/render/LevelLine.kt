/*
 * Mutable record of an index with a start and an end, all zero.
 */
package render

class LevelLine {

    var index: Int = 0
    var start: Int = 0
    var end: Int = 0
}
