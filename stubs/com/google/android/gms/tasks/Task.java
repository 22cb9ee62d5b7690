// Stand-in for GMS Tasks: a task; the stand-ins complete theirs at once, and listeners added to a
// complete task run at once on the caller's thread.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {}

    public boolean isComplete() { return complete; }

    public boolean isSuccessful() { return complete && exception == null; }

    /**
     * Always false, as this stub has no cancellation; the SDK reports canceled tasks as true.
     */
    public boolean isCanceled() { return false; }

    public TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public Exception getException() { return exception; }

    void finish(TResult result, Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.result = result;
        this.exception = exception;
        this.complete = true;
        for (OnCompleteListener<TResult> l : new ArrayList<>(listeners)) l.onComplete(this);
        listeners.clear();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Pending listeners run on whichever thread calls finish, not on the main thread as in the
        // SDK.
        if (complete) listener.onComplete(this); else listeners.add(listener);
        return this;
    }

    /**
     * Ignores the activity; the SDK removes the listener when that activity stops.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(t -> { if (t.isSuccessful()) listener.onSuccess(t.result); });
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(t -> { if (t.exception != null) listener.onFailure(t.exception); });
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        addOnCompleteListener(t -> {
            try {
                source.setResult(continuation.then(t));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        addOnCompleteListener(t -> {
            if (t.exception != null) {
                source.setException(t.exception);
                return;
            }
            try {
                continuation.then(t.result).addOnCompleteListener(n -> {
                    if (n.getException() != null) source.setException(n.getException());
                    else source.setResult(n.getResult());
                });
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
