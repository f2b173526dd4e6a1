/*
 * Returns startTime minus the argument; for example, 5000 and 1200 give 3800.
 */
package cn.ixdalia.pianist.activity

class RemainingTimeCalculator(private val startTime: Long) : (Long) -> Long {
    override fun invoke(it: Long) = startTime - it
}
