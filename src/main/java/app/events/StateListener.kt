/*
 * Receives a StateCodes value whenever its ListenerList notifies listeners.
 */
package app.events

interface StateListener {

    fun onState(state: Int)

}
