// Stand-in for Google Play services' com.google.android.gms.tasks.Task (Google Maven only): the
// result of an asynchronous operation. Listeners run on the main thread, also when added after the
// task completed; a listener added with an Activity is skipped once that activity is destroyed.
package com.google.android.gms.tasks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException before completion, RuntimeExecutionException after a failure. */
    public abstract TResult getResult();

    @Nullable
    public abstract Exception getException();

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull OnCompleteListener<TResult> listener);
}
