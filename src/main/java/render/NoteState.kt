package render

import cn.ixdalia.pianist.midi.entity.PlayHand

class NoteState {
    var alpha: Float = 0.toFloat()
    var scale: Float = 0.toFloat()

    var lane: Int = 0
    // 列
    var column: Int = 0
    // 行
    var row: Int = 0

    var duration: Float = 0.toFloat()

    var offsetY: Float = 0.toFloat()

    var visible: Boolean = false

    /**
     * size starts at 1.0 while scale and the other floats start at 0.
     */
    var size: Float = 1.0f

    var highlighted: Boolean = false
    var pressed: Boolean = false

    var label: String? = null

    var text: String? = null

    var hand: PlayHand? = null
    /**
     * Starts at -1 rather than zero.
     */
    var state: Int = -1
    var flags: Int = 0
    var layer: Int = 0
    var level: Int = 0

    var enabled: Boolean = false
    var animating: Boolean = false

    var color: Int = 0

    var frames: Int = 0
    var startTime: Long = 0

    var width: Float = 0.toFloat()
    var height: Float = 0.toFloat()

    var iconName: String? = null

    /** The rhythm the editor put on this note (its id) and the rhythm row it chose; 0 for none. */
    var rhythmId: Int = 0
    var rhythmRow: Int = 0
}
