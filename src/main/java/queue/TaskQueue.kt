package queue

/**
 * Tasks waiting for a slot, by priority: [poll] gives the highest priority first and, within one
 * priority, the earliest inserted. [find] takes a task out (matched with equals) from the given
 * priority, so a caller can re-insert it elsewhere or drop it.
 */
class TaskQueue<T> {
    private val byPriority = java.util.TreeMap<Int, ArrayDeque<T>>(compareByDescending { it })

    @Synchronized
    fun insert(task: T, priority: Int) {
        byPriority.getOrPut(priority) { ArrayDeque() }.addLast(task)
    }

    @Synchronized
    fun poll(): T? {
        val entry = byPriority.firstEntry() ?: return null
        val task = entry.value.removeFirst()
        if (entry.value.isEmpty()) byPriority.remove(entry.key)
        return task
    }

    @Synchronized
    fun find(task: Any, priority: Int): T? {
        val queue = byPriority[priority] ?: return null
        val index = queue.indexOfFirst { it == task }
        if (index < 0) return null
        val found = queue.removeAt(index)
        if (queue.isEmpty()) byPriority.remove(priority)
        return found
    }

    @Synchronized
    fun size(): Int = byPriority.values.sumOf { it.size }
}
