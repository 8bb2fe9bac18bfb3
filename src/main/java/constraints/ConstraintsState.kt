package constraints

/** What a constraint allows right now. */
sealed class ConstraintsState {
    data class Constrained(val concurrencyLimit: Int) : ConstraintsState()

    object Unconstrained : ConstraintsState()
}
