// Stand-in for Google Play services' Task implementation (package-private, behind
// TaskCompletionSource): keeps the outcome and hands it to the listeners on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one outcome, set once by complete, and posts each listener to the main looper, queuing it
 * until completion if it was added earlier. Unlike Play services, which removes an Activity-bound
 * listener when that activity stops, this skips the listener only once the activity is destroyed;
 * cancellation, continuations and Executor overloads are absent.
 */
final class CompletableTask<TResult> extends Task<TResult> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    void complete(TResult result, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            mainHandler.post(r);
        }
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @Nullable
    @Override
    public synchronized Exception getException() {
        return exception;
    }

    private void whenComplete(@Nullable Activity activity, Runnable listenerCall) {
        Runnable r = () -> {
            if (activity == null || !activity.isDestroyed()) {
                listenerCall.run();
            }
        };
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        mainHandler.post(r);
    }

    private Task<TResult> onSuccess(@Nullable Activity activity, OnSuccessListener<? super TResult> listener) {
        whenComplete(activity, () -> {
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
        return this;
    }

    private Task<TResult> onFailure(@Nullable Activity activity, OnFailureListener listener) {
        whenComplete(activity, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
        return this;
    }

    private Task<TResult> onComplete(@Nullable Activity activity, OnCompleteListener<TResult> listener) {
        whenComplete(activity, () -> listener.onComplete(this));
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        return onSuccess(null, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener) {
        return onSuccess(activity, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        return onFailure(null, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        return onFailure(activity, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        return onComplete(null, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull OnCompleteListener<TResult> listener) {
        return onComplete(activity, listener);
    }
}
