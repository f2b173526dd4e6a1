/*
 * Returns the base time minus the argument, so 1000 and 300 give 700.
 */
package cn.ixdalia.pianist.activity

class ElapsedTimeAction(private val baseTime: Long) : (Long) -> Long {
    override fun invoke(elapsedBeats: Long): Long {
        return baseTime - elapsedBeats
    }
}
