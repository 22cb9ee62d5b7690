/*
 * Receives a future's outcome: onSuccess with its value, or onFailure with a Throwable.
 */
package app.util.futures;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
