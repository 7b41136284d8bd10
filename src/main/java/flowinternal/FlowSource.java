package flowinternal;

import app.coroutine.Collector;

import kotlin.coroutines.Continuation;

/**
 * Collector handed to a ScopeStep's body: passes values on to the real collector until the step releases it.
 */
public final class FlowSource implements Collector {
    private Collector downstream;

    public FlowSource(Collector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        // Null once released, so a value emitted after the step finished fails here instead of
        // reaching the collector.
        if (downstream == null) {
            throw new IllegalStateException("Emission after the step finished collecting");
        }
        return downstream.emit(value, completion);
    }

    /**
     * Called when the body completes or fails; any emit after this throws.
     */
    public void release() {
        downstream = null;
    }
}
