package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Collector that relays each value to the next collector and keeps what that collector threw, so that a failure
 * coming from downstream can be told apart from one of the step itself.
 */
public final class RelayCollector implements Collector {
    private final Collector downstream;
    /**
     * This holds whatever downstream threw, including a failure passed in on resume. It is never
     * cleared.
     */
    public Throwable failure;

    public RelayCollector(Collector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        SuspendStateG state;
        if (completion instanceof SuspendStateG && (((SuspendStateG) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendStateG) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendStateG(this, completion);
        }
        try {
            if (state.label == 0) {
                state.step = this;
                // The label is set before the call, so a suspended downstream resumes into the
                // failure check below.
                state.label = 1;
                return downstream.emit(value, state);
            }
            ResultKt.throwOnFailure(state.result);
            return Unit.INSTANCE;
        } catch (Throwable t) {
            // The failure is recorded, then rethrown unchanged.
            state.step.failure = t;
            throw t;
        }
    }
}
