/*
 * Contract for a suspended computation that exposes its coroutine context and receives the value
 * it resumes with as a plain Object.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public interface Continuation2<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
