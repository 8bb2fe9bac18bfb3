package trackers

import app.work2.ConstraintListener

/**
 * Holds a constraint's current state. A listener is told the current state when added and every
 * new state given to setState.
 */
open class ConstraintTracker(initialState: Any? = null) {
    private val listeners = LinkedHashSet<ConstraintListener>()
    private var state: Any? = initialState

    fun readState(): Any? = synchronized(listeners) { state }

    fun addListener(listener: ConstraintListener) {
        val current = synchronized(listeners) {
            if (!listeners.add(listener)) return
            state
        }
        listener.onConstraintsChanged(current)
    }

    fun removeListener(listener: ConstraintListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun setState(newState: Any?) {
        val toTell = synchronized(listeners) {
            state = newState
            listeners.toList()
        }
        toTell.forEach { it.onConstraintsChanged(newState) }
    }
}
