/*
 * Continuation state for RelayCollector.emit. Each resume stores the result, sets the label's sign
 * bit and re-enters emit with this state.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateG extends ContinuationImpl {
    public int label;
    public final RelayCollector collector;
    /**
     * Saved across a suspension; nothing in this class sets it.
     */
    public RelayCollector step;
    public Object result;

    public SuspendStateG(RelayCollector collector, Continuation completion) {
        super(completion);
        this.collector=collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
