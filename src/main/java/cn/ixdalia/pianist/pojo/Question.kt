/*
 * An immutable question holding a hint, an id, a keyboard, keyboard blocks and notes to play.
 */
package cn.ixdalia.pianist.pojo

data class Question(
  val hint: String,
  val id: Int,
  val keyboard: ListenUnitKeyboard,
  val keyboardBlocks: List<KeyboardBlock>,
  val playNotes: List<PlayNote>
)
