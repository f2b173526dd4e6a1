package dispatch

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** The threads that throttled executors hand their tasks to: one shared, growing pool of daemon threads. */
object ExecutorHolder {
    private val shared: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue()) { r ->
            Thread(r, "throttled-task").apply { isDaemon = true }
        }
    }

    @JvmStatic
    fun sharedExecutor(): ThreadPoolExecutor = shared
}
