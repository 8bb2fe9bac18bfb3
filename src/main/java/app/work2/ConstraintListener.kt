package app.work2

/** Told of each new state of a ConstraintTracker. */
interface ConstraintListener {
    fun onConstraintsChanged(value: Any?)
}
