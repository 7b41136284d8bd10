/*
 * Skips the leading values of a stream until a suspending predicate returns false, then passes
 * values on to the next Collector without testing them again.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Collector that drops values while the suspending predicate holds, then forwards every value.
 */
public final class ForwardCollector implements Collector {
    private final Collector downstream;
    // (value, continuation) -> Boolean, or the suspended marker.
    private final Function2<Object, Continuation, Object> predicate;
    /**
     * Set once, by the first value the predicate rejects, and never cleared, so it lasts for this
     * collector's life.
     */
    private boolean forwarding;

    public ForwardCollector(Collector downstream, Function2<Object, Continuation, Object> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        SuspendStateI state;
        if (completion instanceof SuspendStateI && (((SuspendStateI) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendStateI) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendStateI(this, completion);
        }
        switch (state.label) {
            case 0:
                if (forwarding) {
                    state.label = 1;
                    // While forwarding, the predicate is not called; label 1 makes a resumption
                    // end in the default branch.
                    return downstream.emit(value, state);
                }
                // The step and value are saved in the state so that a resumed predicate can finish
                // with them.
                state.step = this;
                state.item = value;
                state.label = 2;
                state.value = predicate.invoke(value, state);
                if (state.value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 2:
                ResultKt.throwOnFailure(state.value);
                break;
            default:
                // Resumed after a forward.
                ResultKt.throwOnFailure(state.value);
                return Unit.INSTANCE;
        }
        // With the predicate x < 3 and the values 1, 2, 3, 1: 1 and 2 are dropped, 3 turns
        // forwarding on and is sent, and the final 1 is sent untested.
        if ((Boolean) state.value) {
            return Unit.INSTANCE;
        }
        state.step.forwarding = true;
        state.label = 1;
        return state.step.downstream.emit(state.item, state);
    }
}
