// Stand-in for GMS Tasks: completes a task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() { return task; }

    public void setResult(TResult result) { task.finish(result, null); }

    public void setException(Exception e) { task.finish(null, e); }

    public boolean trySetResult(TResult result) {
        if (task.isComplete()) return false;
        setResult(result);
        return true;
    }

    public boolean trySetException(Exception e) {
        if (task.isComplete()) return false;
        setException(e);
        return true;
    }
}
