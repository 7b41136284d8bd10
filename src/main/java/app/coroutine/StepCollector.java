package app.coroutine;

import continuations.Completion;

import flowinternal.AbortException;

import refs.ObjectHolder;

/**
 * Collector that keeps the first emitted value and then stops the flow.
 */
public final class StepCollector implements Collector {
    public final ObjectHolder flow;

    public StepCollector(ObjectHolder flow) {
        this.flow = flow;
    }

    @Override
    public final Object emit(Object value, Completion completion) {
        // Keep the value and stop the collection.
        this.flow.value=value;
            throw new AbortException(this);

    }
}
