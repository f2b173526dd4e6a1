package cn.ixdalia.pianist.pojo

/**
 * 按键布局信息
 *
 * @property keyboardY 键盘Y轴位置
 * @property x 键盘X轴位置
 */
data class ListenUnitKeyboard(
    val bars: List<ListenUnitBar>,
    val beginNote: Int,
    val drawStyle: ListenUnitDrawStyle,
    val endNote: Int,
    val fullWidth: Float,
    val keyWidthBlack: Float,
    val keyWidthWhite: Float,
    val keyboardHeight: Float,
    val keyboardPixelHeight: Float,
    val keyboardY: Float,
    val keys: List<ListenUnitKey>,
    val sequenceHeight: Float,
    val sequenceY: Float,
    val sideGap: Int,
    val tickUnit: Int,
    val touchable: Boolean,
    val touchableNoteEnd: Int,
    val touchableNoteStart: Int,
    val width: Float,
    val x: Float
)
