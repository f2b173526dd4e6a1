/*
 * Keeps a list of state listeners held by weak references and sends a state code to them. Pause
 * and resume pass only when they flip the active flag. The list is iterated over a copy, so a
 * callback may add or remove listeners while a notification runs.
 */
package app.events

import java.lang.ref.WeakReference
import java.util.LinkedList

class ListenerList {

    var active = false

    val listeners = LinkedList<WeakReference<StateListener>>()

    fun addListener(listener: StateListener) {
        var contains = false
        val it = listeners.iterator()
        while (it.hasNext()) {
            val item = it.next()
            // Matching is by identity, so a distinct listener that is merely equal is still added,
            // and cleared references are not pruned here.
            if (item.get() === listener) {
                contains = true
                break
            }
        }
        if (!contains) {
            listeners.add(WeakReference(listener))
        }
    }

    fun removeListener(listener: StateListener) {
        val it = listeners.iterator()
        while (it.hasNext()) {
            val item = it.next()
            val localListener = item.get()
            // Entries whose referent has been collected are dropped along with the matching one.
            if (localListener == null || localListener === listener) {
                it.remove()
            }
        }
    }

    fun notifyListeners(state: Int) {
        val it = listeners.toList().iterator()
        while (it.hasNext()) {
            val item = it.next()
            val localListener = item.get()
            localListener?.onState(state)
        }
    }

    // Pause and resume only notify when the active flag actually changes.
    fun dispatchState(state: Int) {
        // Stop is always forwarded and leaves active untouched; since active starts false, a pause
        // before any resume is ignored.
        if (state == StateCodes.STATE_STOP) {
            notifyListeners(state)
        } else if (state == StateCodes.STATE_PAUSE) {
            if (active) {
                active = false
                notifyListeners(state)
            }
        } else if (state == StateCodes.STATE_RESUME) {
            if (!active) {
                active = true
                notifyListeners(state)
            }
        }
    }

}
