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

    // The renderers read the property; the fingering editor calls getHand()/setHand().
    var hand: PlayHand? = null
        @JvmName("hand") get
        @JvmName("hand") set
    fun getHand(): PlayHand? = hand
    fun setHand(hand: PlayHand?) { this.hand = hand }

    // The fingering editor marks one note of a sheet: its index among the sheet's events, its
    // pitch, and the finger (1-5 left hand, 6-10 right hand; 0 = not marked).
    private var eventId: Int = -1
    private var note: Int = 0
    private var finger: Int = 0

    constructor()

    constructor(eventId: Int, note: Int) {
        this.eventId = eventId
        this.note = note
    }

    fun getEventId(): Int = eventId
    fun getPosition(): Int = eventId
    fun getNote(): Int = note
    fun setIndex(finger: Int) { this.finger = finger }
    fun getFinger(): Int = finger
    fun isMarked(): Boolean = finger > 0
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
