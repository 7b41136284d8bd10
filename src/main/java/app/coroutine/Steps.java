package app.coroutine;

import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.flow.internal.AbortFlowException;

/**
 * Terminal operations on a Step.
 */
public final class Steps {
    // Marks a cell that no value has reached yet (a step may emit null).
    private static final Object NONE = new Object();

    /**
     * Returns the first value the step emits; StepCollector stops the step with an AbortFlowException.
     */
    public static Object first(Step step, Continuation completion) {
        SuspendStateL state;
        if (completion instanceof SuspendStateL && (((SuspendStateL) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendStateL) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendStateL(completion);
        }
        try {
            if (state.label == 0) {
                state.firstValue = new ObjectRef();
                // NONE, rather than null, marks "no value yet", because the first value may itself
                // be null.
                state.firstValue.element = NONE;
                state.collector = new StepCollector(state.firstValue);
                state.label = 1;
                if (step.collect(state.collector, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            } else {
                // A failure on resume is rethrown here; StepCollector's abort also arrives this
                // way.
                ResultKt.throwOnFailure(state.value);
            }
        } catch (AbortFlowException e) {
            // Only the abort from this call's own collector ends the collection normally; any
            // other abort passes on.
            if (e.owner != state.collector) {
                throw e;
            }
        }
        // The step completed without emitting.
        if (state.firstValue.element == NONE) {
            throw new NoSuchElementException("Expected at least one element");
        }
        // This may be null if the step emitted null first.
        return state.firstValue.element;
    }

    /**
     * Reduces the step's values with operation, first value first. Unlike first() it keeps no collector, so the
     * collection always runs to the end instead of being stopped by an AbortFlowException.
     */
    public static Object reduce(Continuation completion, Step step, Function2<Object, Object, Object> operation) {
        SuspendStateF state;
        if (completion instanceof SuspendStateF && (((SuspendStateF) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendStateF) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendStateF(completion);
        }
        if (state.label == 0) {
            // The accumulator is kept in the state as well as captured by the collector, so the
            // result can still be read after a resume.
            ObjectRef accumulator = new ObjectRef();
            accumulator.element = NONE;
            state.accumulator = accumulator;
            state.label = 1;
            // The collector never suspends, so a suspension can only come from the step itself.
            Object outcome = step.collect((value, next) -> {
                // The first value is taken as it is. For example, with + over 1, 2, 3 the
                // accumulator is 1, then 3, then 6, and a single value is returned without calling
                // operation.
                accumulator.element = accumulator.element == NONE ? value : operation.invoke(accumulator.element, value);
                return Unit.INSTANCE;
            }, state);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else {
            ResultKt.throwOnFailure(state.result);
        }
        if (state.accumulator.element == NONE) {
            // The step completed without emitting.
            throw new NoSuchElementException("Empty flow can't be reduced");
        }
        return state.accumulator.element;
    }
}
