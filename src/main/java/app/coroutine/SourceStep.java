/*
 * Walks an iterator and hands each item to a Collector, suspending when the collector suspends and
 * picking up with the next item on resumption.
 */
package app.coroutine;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Step that emits the items still left in its iterator, one by one.
 */
public final class SourceStep implements Step {
    /**
     * Consumed as items are emitted, so a later collect emits only what is left.
     */
    private final Iterator<?> items;

    public SourceStep(Iterator<?> items) {
        this.items = items;
    }

    @Override
    public Object collect(Collector collector, Continuation completion) {
        SuspendStateD state;
        if (completion instanceof SuspendStateD && (((SuspendStateD) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendStateD) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendStateD(this, completion);
        }
        if (state.label == 0) {
            state.step = this;
            state.next = collector;
            // Label 1 is set before the loop, so any resumption rethrows a failure and otherwise
            // goes straight back to the loop.
            state.label = 1;
        } else {
            ResultKt.throwOnFailure(state.result);
        }
        while (state.step.items.hasNext()) {
            if (state.next.emit(state.step.items.next(), state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        // An empty iterator reaches here at once.
        return Unit.INSTANCE;
    }
}
