package throttle

import java.util.concurrent.Executor

/**
 * An Executor whose waiting tasks carry a priority and can be bumped or removed.
 */
interface Throttler: Executor {
    /** Called when the task with the given [tag] has been completed. */
    fun onTaskDone(tag: String)

    /** Adds [increment] to the priority of the queued task [r] found at [priority].
     @param [r] The task whose priority to increase.
     @param [priority] The existing priority for the given task.
     @param [increment] The amount of increase in priority for the given task.
     @return The new priority for the given task. */
    fun bumpPriority(r: Runnable, priority: Int, increment: Int): Int

    /**
     * [priority] must be the priority the task was queued at, as in bumpPriority.
     */
    fun remove(r: Runnable, priority: Int)

    /** Submits a task for execution. */
    fun submit(r: Runnable, tag: String, priority: Int = 0, onFinish: (String) -> Unit = {})
}
