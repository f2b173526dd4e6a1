package cn.ixdalia.pianist.event

/** Asks the listening-course screens to reload. */
class ListenCourseEvent(var type: Int) {

    companion object {
        const val LISTEN_REFRESH = 1
    }
}
