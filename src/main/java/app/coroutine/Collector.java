/*
 * Untyped flow collector: emit takes any value plus its continuation.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public interface Collector extends FlowCollector<Object> {
    Object emit(Object value, Continuation completion);

}
