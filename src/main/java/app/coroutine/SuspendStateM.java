/*
 * Continuation state for ChainStep.collect. It keeps a job, collector, last value and chain slot
 * across suspensions, and each resume re-enters collect with itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateM extends ContinuationImpl {
    public int label;
    public Job job;
    public Collector collector;
    /**
     * Saved across a suspension; nothing in this class sets it.
     */
    public Object lastValue;
    public Object result;
    public ChainStep flow;
    public final ChainStep chain;
    public ChainState slot;

    public SuspendStateM(ChainStep chain, Continuation completion) {
        super(completion);
        this.chain=chain;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        return chain.collect(null, this);
    }
}
