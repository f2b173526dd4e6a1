/*
 * A process-wide registry maps an integer key to a ListenerList, and every entry point is
 * synchronized on the object. dispatch derives its key from System.identityHashCode of the entity.
 * Callers must register with that same value for the entity's listeners to be reached.
 */
package app.events

import android.util.SparseArray

object ListenerRegistry {

    private val listenerSets = SparseArray<ListenerList>()

    // Sets are keyed by the entity's identity hash code; a stop state also drops the set.
    @JvmStatic
    @Synchronized
    fun dispatch(entity: Any?, state: Int) {
        if (entity == null) {
            return
        }
        val hashCode = System.identityHashCode(entity)
        val index = listenerSets.indexOfKey(hashCode)
        if (index >= 0) {
            val listenerSet = listenerSets.valueAt(index)
            if (state == StateCodes.STATE_STOP) {
                // Removing the set before dispatching still delivers stop, but later dispatches
                // for this entity find nothing until someone registers again.
                listenerSets.removeAt(index)
            }
            listenerSet.dispatchState(state)
        }
    }

    @JvmStatic
    @Synchronized
    fun register(hashCode: Int, listener: StateListener?) {
        // A zero key or null listener is ignored rather than stored.
        if (hashCode == 0 || listener == null) {
            return
        }
        var listenerSet = listenerSets.get(hashCode)
        if (listenerSet == null) {
            listenerSet = ListenerList()
            listenerSets.put(hashCode, listenerSet)
        }
        listenerSet.addListener(listener)
    }

    @JvmStatic
    @Synchronized
    fun unregister(hashCode: Int, listener: StateListener?) {
        if (hashCode == 0 || listener == null) {
            return
        }
        val listenerSet = listenerSets.get(hashCode)
        listenerSet?.removeListener(listener)
    }

}
