package app.flow

import app.state.SafeState

/**
 * Drops values while the predicate holds; the skip flag lives in the shared state, not in this
 * collector.
 */
class SafeCollector(
    private val state: SafeState,
    private val collector: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Once the predicate has failed, every value is passed on unchecked
        if (state.skipChecks) return collector.emit(value)
        // Otherwise values are dropped until the predicate first returns false
        val result = predicate(value)
        if (!result) {
            // Don't check predicate from now on
            state.skipChecks = true
            // The first value that fails the predicate is passed on as well.
            collector.emit(value)
        }
    }

}
