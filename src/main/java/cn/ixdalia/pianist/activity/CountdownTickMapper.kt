package cn.ixdalia.pianist.activity

object CountdownTickMapper : (Long) -> Long {
    // Counts down from 10 as ticks elapse
    override fun invoke(time: Long): Long {
        // Tick 3 gives 7 and tick 10 gives 0. Later ticks go negative.
        return 10 - time
    }
}
