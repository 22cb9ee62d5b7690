/*
 * A Future that also accepts a listener Runnable together with an Executor.
 */
package app.util.futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
