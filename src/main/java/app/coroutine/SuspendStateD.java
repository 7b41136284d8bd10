package app.coroutine;

import continuations.Completion;

import resume.SuspendBlock;

/**
 * Continuation for SourceStep.collect; label holds the resume state.
 */
public final class SuspendStateD extends SuspendBlock {
    public int label;
    public final SourceStep source;
    public Collector next;
    public Object result;
    public SourceStep step;

    public SuspendStateD(SourceStep source, Completion completion) {
        super(completion);
        this.source=source;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters collect with this continuation instead of a new collector.
        return source.collect(null, this);
    }
}
