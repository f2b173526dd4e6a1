/*
 * Mutable record of one note's timing, place, velocity, type, hand and selection; hand stays null
 * until set.
 */
package render

import cn.ixdalia.pianist.midi.entity.PlayHand

class NotePosition {

    var tick: Int = 0
    var duration: Int = 0
    var measure: Int = 0
    var track: Int = 0
    var keyIndex: Int = 0
    //velocity音量
    var velocity: Float = 0.toFloat()
    var noteType: Byte = 0
    var hand: PlayHand? = null
    var timestamp: Long = 0
    var selected: Boolean = false

}
