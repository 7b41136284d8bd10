package app.coroutine;

import continuations.Completion;

/**
 * Receives values emitted by a Step.
 */
public interface Collector {
    Object emit(Object value, Completion completion);

}
