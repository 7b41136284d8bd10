/*
 * Drives the flow steps by hand, without a coroutine runtime. Collectors and predicates return
 * COROUTINE_SUSPENDED and store their continuation in parked. resume() then feeds a value back
 * through it, so each test decides exactly when a step continues. root records the final result in
 * done, and null there means collection is still pending. items builds the nested pipeline used by
 * first and reduce.
 */
package app.coroutine;

import static org.junit.Assert.*;

import flows.ScopeStep;
import java.util.*;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;

public class FlowStepsTest {
    static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    final List<Object> got = new ArrayList<>();
    Continuation parked;
    Object done;
    final Continuation<Object> root = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) { done = result; }
    };
    // Takes each value, then suspends until the test resumes it.
    final Collector gate = (value, k) -> { got.add(value); parked = k; return SUSPENDED; };

    /**
     * parked is cleared before resuming, so a step that suspends again stores its new continuation
     * there.
     */
    void resume(Object value) {
        Continuation k = parked;
        parked = null;
        k.resumeWith(value);
    }

    // Items of a SourceStep, dropped by a ForwardCollector whose predicate suspends, inside a ScopeStep.
    Step items(Object... items) {
        return new ScopeStep() {
            protected Object collectSafely(Collector collector, Continuation k) {
                return new SourceStep(Arrays.asList(items).iterator())
                        .collect(new ForwardCollector(collector, (v, c) -> { parked = c; return SUSPENDED; }), k);
            }
        };
    }

    @Test
    public void firstValueAfterResume() {
        assertSame(SUSPENDED, Steps.first(items("a", "b"), root));
        // false stops dropping at the first item, so first takes a and completes root.
        resume(false);
        assertEquals("a", done);
        try {
            // An empty source fails at once with NoSuchElementException instead of suspending.
            Steps.first(new SourceStep(Collections.emptyIterator()), root);
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void reduceAfterResume() {
        // reduce combines left to right, so a, b and c give "abc" once the predicate is resumed.
        assertSame(SUSPENDED, Steps.reduce(root, items("a", "b", "c"), (a, b) -> "" + a + b));
        resume(false);
        assertEquals("abc", done);
        try {
            Steps.reduce(root, new SourceStep(Collections.emptyIterator()), (a, b) -> a);
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void forwardCollectorDropsWhilePredicateHolds() {
        Collector forward = new ForwardCollector(gate, (v, c) -> { parked = c; return SUSPENDED; });
        assertSame(SUSPENDED, new SourceStep(Arrays.asList("a", "b", "c").iterator()).collect(forward, root));
        // true drops a and false keeps b, which reaches gate and parks. The predicate is not asked
        // again, so c passes straight through.
        resume(true);
        resume(false);
        assertEquals(Arrays.asList("b"), got);
        resume(Unit.INSTANCE);
        assertEquals(Arrays.asList("b", "c"), got);
    }

    @Test
    public void sourceRelaysAfterEachResume() {
        RelayCollector relay = new RelayCollector(gate);
        assertSame(SUSPENDED, new SourceStep(Arrays.asList("a", "b").iterator()).collect(relay, root));
        assertEquals(Arrays.asList("a"), got);
        resume(Unit.INSTANCE);
        assertEquals(Arrays.asList("a", "b"), got);
        // Both values were taken, but the last emit is still parked, so root has not completed.
        assertNull(done);
        IllegalStateException failure = new IllegalStateException();
        // Resuming with a failure records it on the relay and completes root with that same
        // exception.
        resume(ResultKt.createFailure(failure));
        assertSame(failure, relay.failure);
        assertSame(failure, ((Result.Failure) done).exception);
    }

    @Test
    public void chainEmitsEachChange() {
        ChainStep chain = new ChainStep("a");
        // ChainStep emits its initial value a and parks.
        assertSame(SUSPENDED, chain.collect(gate, root));
        resume(Unit.INSTANCE);
        // Setting the value it already holds emits nothing, so only b is added.
        chain.setValue("a");
        chain.setValue("b");
        assertEquals(Arrays.asList("a", "b"), got);
        // first on a chain returns its current value b.
        assertEquals("b", Steps.first(chain, root));
    }
}
