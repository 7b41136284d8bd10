package app.coroutine;

import continuations.Completion;

import resume.SuspendBlock;

/**
 * Continuation for RelayCollector.emit; label holds the resume state.
 */
public final class SuspendStateG extends SuspendBlock {
    public int label;
    public final RelayCollector collector;
    public RelayCollector step;
    public Object result;

    public SuspendStateG(RelayCollector collector, Completion completion) {
        super(completion);
        this.collector=collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // The null value signals a resume; the saved result is in this object.
        return collector.emit(null, this);
    }
}
