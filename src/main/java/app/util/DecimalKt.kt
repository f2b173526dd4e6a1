/*
 * Divides an Int by another into a one-decimal BigDecimal, rounding half down, so 1 divided by 4
 * gives 0.2.
 */
package app.util

import java.math.BigDecimal

fun Int.divideOneDecimal(divisor: Int): BigDecimal {
    return BigDecimal(this).divide(BigDecimal(divisor), 1, BigDecimal.ROUND_HALF_DOWN)
}
