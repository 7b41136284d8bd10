/*
 * Continuation state for SourceStep.collect. It keeps the label, the resume result and a saved
 * step and collector, and each resume re-enters collect with itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateD extends ContinuationImpl {
    public int label;
    public final SourceStep source;
    /**
     * Saved across a suspension; nothing in this class sets it.
     */
    public Collector next;
    public Object result;
    public SourceStep step;

    public SuspendStateD(SourceStep source, Continuation completion) {
        super(completion);
        this.source=source;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        return source.collect(null, this);
    }
}
