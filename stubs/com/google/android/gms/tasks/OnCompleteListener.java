// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener (Google Maven
// only): called with a Task once it has completed, successfully or not.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
