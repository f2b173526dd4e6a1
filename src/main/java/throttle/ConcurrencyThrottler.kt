package throttle

/**
 * A [Throttler] over another one that, when [distinctKeys] is set, refuses a task whose tag is
 * already queued or running (the same download twice); otherwise it passes everything on.
 */
class ConcurrencyThrottler(
    private val delegate: Throttler,
    private val distinctKeys: Boolean
) : Throttler by delegate {
    private val active = HashSet<String>()

    override fun submit(r: Runnable, tag: String, priority: Int, onFinish: (String) -> Unit) {
        if (distinctKeys && tag.isNotEmpty()) {
            synchronized(active) { if (!active.add(tag)) return }
            delegate.submit(r, tag, priority) { done ->
                synchronized(active) { active.remove(done) }
                onFinish(done)
            }
        } else {
            delegate.submit(r, tag, priority, onFinish)
        }
    }
}
