package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation whose resume re-enters Steps.reduce with this as its state.
 */
public final class SuspendStateF extends ContinuationImpl {
    public int label;
    public ObjectRef accumulator;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // Both other arguments are null on resume; the state lives in this object.
        return Steps.reduce(this, null, null);

    }

    public SuspendStateF(Continuation completion) {
        super(completion);
    }
}
