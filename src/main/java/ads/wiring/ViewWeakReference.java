/*
 * Gives a named WeakReference type for an Android View, which does not keep the view alive.
 */
package ads.wiring;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakReference extends WeakReference<View> {
  public ViewWeakReference(View view) {
    super(view);
  }
}
