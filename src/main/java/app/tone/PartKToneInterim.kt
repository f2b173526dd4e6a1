package app.tone

import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pp.OtherTsfGlue
import cn.ixdalia.pianist.pp.TsfGlue

/*
 * INTERIM, branch partK only: the members of SoundFontManager that the device layer calls, until
 * part G's app/tone/SoundFontManager.kt joins the build (it waits on app.download). Delete this
 * file when it does: part G's version wins.
 */
object SoundFontManager {
    private val tsfGlue = TsfGlue()
    private val otherTsfGlue = OtherTsfGlue()

    fun loadSoundFont(fileName: String, hand: PlayHand = PlayHand.right) {
        (if (hand == PlayHand.right) tsfGlue else otherTsfGlue).loadFile(fileName)
    }

    fun noteOn(note: Int, velocity: Int, hand: PlayHand = PlayHand.right) {
        (if (hand == PlayHand.right) tsfGlue else otherTsfGlue).noteOn(0, note, velocity)
    }

    fun noteOff(note: Int, hand: PlayHand = PlayHand.right) {
        tsfGlue.noteOff(0, note)
        otherTsfGlue.noteOff(0, note)
    }

    fun resetSynths() {
        tsfGlue.reset()
        otherTsfGlue.reset()
    }
}
