/*
 * Maps an elapsed tick count to what remains of 10, so tick 3 gives 7.
 */
package cn.ixdalia.pianist.fragment

class CountdownMapper() : Function1<Long, Long> {
    override fun invoke(it: Long): Long {
        return 10 - it
    }
}
