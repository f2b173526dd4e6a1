/*
 * Wraps a mutable message string, with companion constants giving the message values defined
 * alongside it.
 */
package cn.ixdalia.pianist.event

class ViewEvent(var msg: String) {

  companion object {
    const val SCREEN_PLAY = "screen_play"
    const val SOUND_RECIGNUZE = "sound_recognize"
    const val CHANGE_PIANO_TYPE = "change_piano_type"
    const val CHANGE_WATERFALL = "change_water_fall"
    const val DISPLAY_KEYBOARD_COLORFUL = "display_keyboard_color"
  }
}
