package app.work2

import androidx.work.impl.model.WorkSpec
import constraints.ConstraintsState
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackers.ConstraintTracker

/** Robolectric: WorkSpec reads android.os.Build, which a plain JVM cannot load (and then fails for the later tests). */
@RunWith(RobolectricTestRunner::class)
class ConstraintControllerTest {
    /** Test-only controller: constrained while the tracked value is true ("battery low"); supports one worker. */
    private class BatteryNotLow(tracker: ConstraintTracker) : ConstraintController(tracker) {
        val seen = mutableListOf<Any?>()
        override fun getConcurrencyLimit() = 2
        override fun isValueConstrained(value: Any?) = (value == true).also { seen += value }
        override fun isWorkSpecSupported(workSpec: WorkSpec) = workSpec.workerClassName == "BatteryWorker"
    }

    @Test
    fun trackFollowsTheTrackerAndUnregistersOnCancel() {
        val tracker = ConstraintTracker(false)
        val controller = BatteryNotLow(tracker)
        val changes = ArrayDeque(listOf(true, false))
        // Each state received drives the tracker's next change; take(3) then cancels the flow.
        val states = runBlocking { controller.track().onEach { changes.removeFirstOrNull()?.let(tracker::setState) }.take(3).toList() }
        assertEquals(listOf(ConstraintsState.Unconstrained, ConstraintsState.Constrained(2), ConstraintsState.Unconstrained), states)

        controller.seen.clear()
        tracker.setState(true)
        assertEquals(emptyList<Any?>(), controller.seen)
        assertTrue(controller.isConstrained(WorkSpec("1", "BatteryWorker")))
        assertFalse(controller.isConstrained(WorkSpec("2", "OtherWorker")))
    }
}
