package throttle

import dispatch.ExecutorHolder
import queue.TaskQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.JvmOverloads

/**
 * A maxQueueSize of zero or below leaves the queue unbounded.
 */
open class ThrottledExecutor @JvmOverloads constructor(
    windowSize: Int,
    private val maxQueueSize: Int = -1,
    private val rejectedHandler: RejectedExecutionHandler = abortPolicy
): Throttler {
    companion object {
        /** Default handler, used to reject tasks when there is no more room in the work queue. */
        val abortPolicy = ThreadPoolExecutor.AbortPolicy()
    }

    private val taskQueue = TaskQueue<TaggedTask>()

    /**
     * Non-positive window sizes fall back to running one task at a time.
     */
    private val concurrency = if (windowSize <= 0) 1 else windowSize

    /**
     * Incremented in executeNow and decremented in onTaskDone. It can exceed concurrency because
     * tasks with Integer.MAX_VALUE priority skip the queue.
     */
    var pendingCount = 0

    /** Called when a task has finished; starts the next queued task if there is room for it. */
    @Synchronized
    override fun onTaskDone(tag: String) {
        // poll may give null when nothing is queued, and executeNow ignores null.
        if (--pendingCount < concurrency) {
            executeNow(taskQueue.poll())
        }
    }

    /** Adds [increment] to the priority of the queued [task] found at [existingPriority].
     *
     * @param [task] The task whose priority to increase.
     * @param [existingPriority] The existing priority for the given task.
     * @param [increment] The amount of increase in priority for the given task.
     *
     * @return The new priority, or [existingPriority] if the task isn't queued. */
    @Synchronized
    override fun bumpPriority(task: Runnable, existingPriority: Int, increment: Int): Int {
        val taggedTask = taskQueue.find(task, existingPriority)
        if (taggedTask != null) {
            val newPriority = existingPriority + increment
            taskQueue.insert(taggedTask, newPriority)
            return newPriority
        }

        return existingPriority
    }

    @Synchronized
    override fun remove(task: Runnable, existingPriority: Int) {
        taskQueue.find(task, existingPriority)
    }

    @Synchronized
    override fun submit(task: Runnable, tag: String, priority: Int, onFinish: (String) -> Unit) {
        // If it's a bounded queue and we're out of room, reject the task.
        if ((maxQueueSize > 0) && ((pendingCount + taskQueue.size()) >= maxQueueSize)) {
            // Running and queued tasks both count toward the bound. With a maximum of 10, four
            // running and six queued tasks cause the next submit to be rejected.
            rejectedHandler.rejectedExecution(task, ExecutorHolder.sharedExecutor())
            return
        }

        val taggedTask = TaggedTask(task, tag, onFinish)
        // A task with Integer.MAX_VALUE priority always starts at once, even when the window is
        // full.
        if ((pendingCount >= concurrency) && (priority != Integer.MAX_VALUE)) {
            taskQueue.insert(taggedTask, priority)
        } else {
            executeNow(taggedTask)
        }
    }

    fun executeNow(task: Runnable?) {
        if (task != null) {
            ++pendingCount
            ExecutorHolder.sharedExecutor().execute(task)
        }
    }

    override fun execute(task: Runnable) {
        // This uses an empty tag and priority 0, so onFinish is never called for such tasks.
        submit(task, "")
    }

    inner class TaggedTask(
        private val task: Runnable,
        private val tag: String,
        private val onFinish: (String) -> Unit
    ): Runnable {

        /**
         * Also equal to the wrapped Runnable by identity, so the queue can be searched with the
         * caller's original task.
         */
        override fun equals(other: Any?): Boolean {
            return (task === other) || (this === other)
        }

        override fun run() {
            try {
                task.run()
            } finally {
                // This runs in finally, so a task that throws still frees its slot. The slot is
                // released before onFinish runs.
                onTaskDone(tag)
                if (!tag.isEmpty()) {
                    onFinish(tag)
                }
            }
        }
    }
}
