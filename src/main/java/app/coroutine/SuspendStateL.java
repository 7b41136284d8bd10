package app.coroutine;

import refs.ObjectHolder;

import resume.SuspendBlock;

/**
 * Continuation whose resume re-enters e_2.k with this as its state.
 */
public final class SuspendStateL extends SuspendBlock {
    public int label;
    public ObjectHolder flow;
    public StepCollector collector;
    public Object value;

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Mark the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // The null first argument marks a resume.
        return com.bumptech.glide.e_2.k(null, this);
    }

    protected SuspendStateL() {
        super(null);
    }
}
