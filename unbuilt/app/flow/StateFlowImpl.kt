package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

class StateFlowImpl(
        initialState: Any // T | NULL
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<Any?>, CollectableFlow<Any?> {

    @Volatile
    private var _state: Any? = initialState // T | NULL

    /**
     * Example: version 0, update A makes it 1; concurrent update B sets 3 and returns; A's loop
     * sees 3 != 1, wakes slots again, then sees 3 == 3 and sets 4.
     */
    private var version = 0 // serializes updates, value update is in process when version is odd

    public override var value: Any?
        get() = NULL.unbox(_state)
        set(value) { updateState(value ?: NULL) }

    private fun updateState(newState: Any) {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>? // snapshot of the collectors' slots taken under the lock
        synchronized(this) {
            val oldState = _state
            // An equal value wakes no collectors.
            if (oldState == newState) return // Don't do anything if value is not changing
            _state = newState
            curSequence = version
            if (curSequence and 1 == 0) { // even version means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                version = curSequence
            } else {
                // update is already in process, notify it, and return
                version = curSequence + 2 // change version to notify, keep it odd
                return
            }
            // The slot array is read under the lock; collectors that join later start from the
            // current value anyway.
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock to avoid deadlocks with unconfined coroutines.
           Loop until we're done firing all the changes. This is a sort of simple flat combining that
           ensures sequential firing of concurrent updates and avoids the storm of collector resumes
           when updates happen concurrently from many threads.
         */
        while (true) {
            // Benign race on element read from array
            curSlots?.forEach {
                it?.wakeup()
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                if (version == curSequence) { // nothing changed -- we are done
                    // Back to even, so the next update becomes the one that fires.
                    version = curSequence + 1 // make version even again
                    return // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = version
                curSlots = slots
            }
        }
    }

    override suspend fun emit(value: Any?) {
        // The value setter already maps null to NULL, so this only repeats that step.
        this.value = value ?: NULL // T | NULL
    }

    // StateFlow never completes
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            val collectorJob = coroutineContext[Job]
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = _state
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // Note: if await is cancelled, then it bails out of this loop and calls freeSlot
                if (slot.pendingAndSet(NONE) != PENDING) { // try fast-path without suspending first
                    slot.await() // only suspend for new values when needed
                }
            }
        } finally {
            // Runs on cancellation too, since the loop never ends normally.
            freeSlot(slot)
        }
    }

    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)
}
