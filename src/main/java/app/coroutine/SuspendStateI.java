/*
 * Continuation state for ForwardCollector.emit. It keeps an item and the resume value, and each
 * resume re-enters emit with itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateI extends ContinuationImpl {
    public int label;
    public final ForwardCollector collector;
    public ForwardCollector step;
    public Object item;
    /**
     * Holds the resume value passed to invokeSuspend.
     */
    public Object value;

    public SuspendStateI(ForwardCollector collector, Continuation completion) {
        super(completion);
        this.collector=collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
