/*
 * Continuation state for ScopeStep.collect. Each resume stores the result, sets the label's sign
 * bit and calls collect again with itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import flowinternal.FlowSource;

import flows.ScopeStep;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateA extends ContinuationImpl {
    /**
     * Suspension point index; invokeSuspend sets its sign bit before re-entering collect.
     */
    public int label;
    public final ScopeStep scope;
    public FlowSource source;
    public Object result;

    public SuspendStateA(ScopeStep scope, Continuation completion) {
        super(completion);
        this.scope=scope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever collect returns, which may again be the suspend marker.
        return scope.collect(null, this);
    }
}
