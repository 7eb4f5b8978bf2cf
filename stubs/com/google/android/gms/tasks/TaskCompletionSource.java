// Stand-in for Google Play services' com.google.android.gms.tasks.TaskCompletionSource (Google Maven
// only): makes a Task and completes it, once, with a result or an exception.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public class TaskCompletionSource<TResult> {

    private final CompletableTask<TResult> task = new CompletableTask<>();

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(@NonNull Exception e) {
        task.complete(null, e);
    }
}
