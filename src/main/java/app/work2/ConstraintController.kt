/*
 * Turns a tracker's raw value into a constraint decision for work specs a subclass supports.
 * isConstrained checks the current value once, while track emits a ConstraintsState for each value
 * the tracker reports to its listener until collection ends.
 */
package app.work2

import app.work2.ConstraintListener
import constraints.ConstraintsState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import androidx.work.impl.model.WorkSpec
import trackers.ConstraintTracker

abstract class ConstraintController(private val tracker: ConstraintTracker) {
    abstract fun getConcurrencyLimit(): Int
    abstract fun isValueConstrained(value: Any?): Boolean
    abstract fun isWorkSpecSupported(workSpec: WorkSpec): Boolean

    /**
     * Unsupported specs are never constrained, and the tracker is not read for them.
     */
    fun isConstrained(workSpec: WorkSpec): Boolean {
        return isWorkSpecSupported(workSpec) && isValueConstrained(tracker.readState())
    }

    fun track(): Flow<ConstraintsState> = callbackFlow {
        val listener = object : ConstraintListener {
            override fun onConstraintsChanged(value: Any?) {
                // trySend does not suspend, so it can be called from the tracker's callback; a
                // value is dropped if the channel cannot take it.
                channel.trySend(
                    if (isValueConstrained(value)) ConstraintsState.Constrained(getConcurrencyLimit()) else ConstraintsState.Unconstrained
                )
            }
        }
        tracker.addListener(listener)
        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose { tracker.removeListener(listener) }
    }
}
