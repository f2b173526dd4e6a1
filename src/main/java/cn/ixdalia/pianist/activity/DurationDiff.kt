/*
 * Subtracts the given countdown value from the fixed base; base 5000 and 1200 give 3800.
 */
package cn.ixdalia.pianist.activity

class DurationDiff(private val base: Long) : (Long) -> Long {
    override fun invoke(countdownCurrent: Long): Long {
        return base - countdownCurrent
    }
}
