package app.coroutine;

import continuations.Completion;

/**
 * Flow step that feeds values into the given collector.
 */
public interface Step {
    Object collect(Collector collector,Completion completion);

}
