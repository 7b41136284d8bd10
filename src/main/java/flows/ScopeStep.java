/*
 * Runs collection as a hand-written suspend state machine. At label 0 it wraps the collector in a
 * FlowSource and calls collectSafely. If that suspends, the same SuspendStateA later returns as
 * completion with label 1, and its stored result is checked. The FlowSource is released whenever
 * collect returns or throws without suspending, so any later emit through it throws.
 */
package flows;

import app.coroutine.Collector;
import app.coroutine.Step;
import app.coroutine.SuspendStateA;

import flowinternal.FlowSource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Step whose body (collectSafely) feeds a FlowSource wrapped around the collector; the FlowSource is released
 * once the body has finished.
 */
public abstract class ScopeStep implements Step {

    @Override
    public final Object collect(Collector collector, Continuation completion) {
        SuspendStateA state;
        // A resumed call passes its own state with the sign bit set in label. Clearing that bit
        // reuses the state instead of starting over.
        if (completion instanceof SuspendStateA && (((SuspendStateA) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendStateA) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendStateA(this, completion);
        }
        boolean suspended = false;
        try {
            if (state.label == 0) {
                state.source = new FlowSource(collector);
                state.label = 1;
                // suspended is true only when the body parked, which stops the finally block from
                // releasing a source still in use.
                suspended = collectSafely(state.source, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (suspended) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            } else {
                // On resumption a failed result is rethrown here, and the finally block still
                // releases the source.
                ResultKt.throwOnFailure(state.result);
            }
        } finally {
            if (!suspended) {
                state.source.release();
            }
        }
        return Unit.INSTANCE;
    }

    protected abstract Object collectSafely(Collector collector, Continuation completion);
}
