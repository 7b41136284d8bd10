/*
 * Stores the first emitted value in a shared reference and aborts the flow at once, so collection
 * through it yields at most one value.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class StepCollector implements Collector {
    /**
     * Shared holder the caller reads after collection; only emit writes it.
     */
    public final ObjectRef firstValue;

    public StepCollector(ObjectRef firstValue) {
        this.firstValue = firstValue;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // Keep the value and stop the collection.
        this.firstValue.element=value;
            // The exception carries this collector so the catching code can recognise its own
            // abort.
            throw new AbortFlowException(this);

    }
}
