package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Collector that keeps the first emitted value and then stops the flow.
 */
public final class StepCollector implements Collector {
    public final ObjectRef flow;

    public StepCollector(ObjectRef flow) {
        this.flow = flow;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // Keep the value and stop the collection.
        this.flow.element=value;
            throw new AbortFlowException(this);

    }
}
