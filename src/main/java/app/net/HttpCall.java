/*
 * A single HTTP call on a Request that can run synchronously with execute, run asynchronously with
 * enqueue, or be cancelled; CallFactory creates RealCall instances from requests.
 */
package app.net;

import app.call.RealCall;

import com.google.firebase.perf.network.InstrumentOkHttpEnqueueCallback;

public interface HttpCall extends Cloneable {

    Response execute();

    void cancel();

    Request request();

    void enqueue(InstrumentOkHttpEnqueueCallback callback);

    boolean isCanceled();

    interface CallFactory {
        RealCall newCall(Request request);
    }
}
