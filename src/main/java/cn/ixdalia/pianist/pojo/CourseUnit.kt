/*
 * Holds one unit's price, purchase state and progress; only checked can change after creation.
 */
package cn.ixdalia.pianist.pojo

data class CourseUnit(
        val isBought: Boolean,
        val price: Double,
        val tip: String,
        val title: String,
        val unitId: String,
        val process: Float = 0f,
        val processTitle: String?,
        var checked: Boolean = false
) {
    /**
     * Rebuilt on each read from the Double's default text, so 12.5 gives ￥12.5 and 12.0 gives
     * ￥12.0.
     */
    val priceString: String
        get() = "￥${price}"
}
