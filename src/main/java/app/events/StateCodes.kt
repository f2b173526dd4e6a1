/*
 * Integer state codes that ListenerList and ListenerRegistry dispatch to listeners.
 */
package app.events

object StateCodes {
    const val STATE_STOP = 0
    const val STATE_PAUSE = 1
    const val STATE_RESUME = 2
}
