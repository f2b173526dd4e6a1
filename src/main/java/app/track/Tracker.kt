package app.track

/**
 * The page-view tracking hook of an analytics service, which isn't part of this build: a plain
 * stand-in that records nothing.
 */
object Tracker {
    fun track() {}
}
