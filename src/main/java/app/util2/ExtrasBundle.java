/*
 * Wraps a Bundle of extras. Copying clones the given bundle, so later key changes stay separate,
 * and has() reports false for a null key.
 */
package app.util2;

import android.os.Bundle;

import app.util.Defaults;

public final class ExtrasBundle {
    public static final Defaults DEFAULTS = Defaults.create();
    public final Bundle bundle;

    public ExtrasBundle() {
        this.bundle = new Bundle();
    }

    public ExtrasBundle(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }

    public boolean has(String key) {
        return key != null && this.bundle.containsKey(key);
    }
}
