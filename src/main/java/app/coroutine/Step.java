/*
 * A collectable step that pushes values into a Collector under a continuation.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface Step {
    Object collect(Collector collector,Continuation completion);

}
