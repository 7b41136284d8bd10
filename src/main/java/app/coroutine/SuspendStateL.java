package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation whose resume re-enters Steps.first with this as its state.
 */
public final class SuspendStateL extends ContinuationImpl {
    public int label;
    public ObjectRef firstValue;
    public StepCollector collector;
    public Object value;

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // The null first argument marks a resume.
        return Steps.first(null, this);
    }

    public SuspendStateL(Continuation completion) {
        super(completion);
    }
}
