/*
 * Holds a value that setValue replaces and that collect streams to a Collector. Each collection
 * registers a ChainState slot for setValue to wake, and it compares the current value with the
 * last one it emitted. Waking is conflated: if the value moves from "a" to "b" to "c" before a
 * collector waits again, that collector emits "c" and never "b".
 */
package app.coroutine;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Step holding one current (non-null) value: a collection gets the current value and then each change, until its
 * job is cancelled or its collector stops it.
 */
public final class ChainStep implements Step {
    /**
     * One slot per running collection; collect adds it and removes it when the collection throws.
     */
    private final ArrayList<ChainState> slots = new ArrayList<>();
    private Object value;

    public ChainStep(Object value) {
        this.value = value;
    }

    public void setValue(Object value) {
        ChainState[] waiting;
        synchronized (this) {
            // Equal values wake nobody; value.equals means a null argument throws
            // NullPointerException.
            if (value.equals(this.value)) {
                return;
            }
            this.value = value;
            // Slots are copied under the lock and woken after it, so a collection may add or
            // remove a slot in the meantime.
            waiting = slots.toArray(new ChainState[0]);
        }
        for (ChainState slot : waiting) {
            slot.wake();
        }
    }

    @Override
    public Object collect(Collector collector, Continuation completion) {
        SuspendStateM state;
        // A set high bit in label marks a resumed call; subtracting Integer.MIN_VALUE clears it
        // and keeps the saved label.
        if (completion instanceof SuspendStateM && (((SuspendStateM) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendStateM) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendStateM(this, completion);
        }
        // Only the first entry registers the slot and finds the Job of the caller's context.
        if (state.label == 0) {
            state.flow = this;
            state.collector = collector;
            state.slot = new ChainState();
            synchronized (this) {
                slots.add(state.slot);
            }
            state.job = state.getContext().get(Job.Key);
        }
        try {
            if (state.label != 0) {
                ResultKt.throwOnFailure(state.result);
            }
            while (true) {
                // Label 1 resumes after an emit, so it goes straight to the wait.
                if (state.label != 1) {
                    Object current;
                    synchronized (state.flow) {
                        current = state.flow.value;
                    }
                    if (state.job != null) {
                        JobKt.ensureActive(state.job);
                    }
                    // lastValue starts null and the held value is non-null, so the first pass
                    // always emits.
                    if (!current.equals(state.lastValue)) {
                        state.lastValue = current;
                        state.label = 1;
                        if (state.collector.emit(current, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                        }
                    }
                }
                state.label = 2;
                // Label 2 resumes through the same loop, which then rereads the value.
                if (state.slot.await(state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
        } catch (Throwable t) {
            // Cancellation from ensureActive, or a failure from the collector, removes the slot so
            // that setValue stops waking it.
            synchronized (state.flow) {
                state.flow.slots.remove(state.slot);
            }
            throw t;
        }
    }
}
